/*
 * A checked exception type with no fields or constructors of its own.
 */
package com.obnorio.howsexyareyou;

public class WrapperException extends Exception {
}
