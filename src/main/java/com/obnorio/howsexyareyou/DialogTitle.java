package com.obnorio.howsexyareyou;

/**
 * The title of a dialog built in code.
 */
public interface DialogTitle {

	/**
	 * Returns a DialogTitle, so the call can chain.
	 */
	DialogTitle setTitle(String title);
}
