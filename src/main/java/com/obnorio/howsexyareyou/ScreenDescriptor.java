package com.obnorio.howsexyareyou;

/**
 * Names one screen of one module.
 */
public interface ScreenDescriptor {

	/**
	 * Module name and screen name together name one screen.
	 */
	String getModuleName();

	String getScreenName();
}
