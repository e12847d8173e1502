package com.obnorio.howsexyareyou;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String field whose value BaseAction.toString must not print in full: obfuscated to the
 * given number of leading characters, or left out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Sensitive {

	boolean isObfuscated();

	/**
	 * Example: a level of 3 keeps the first three characters of the value.
	 */
	int obfuscationLevel();
}
