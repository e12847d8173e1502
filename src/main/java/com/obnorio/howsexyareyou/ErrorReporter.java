package com.obnorio.howsexyareyou;

/**
 * Takes the errors of a page's actions.
 */
public interface ErrorReporter {

	/**
	 * Takes the text of one failed action per call.
	 */
	void reportError(String message);
}
