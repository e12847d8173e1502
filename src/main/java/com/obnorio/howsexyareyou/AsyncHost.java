package com.obnorio.howsexyareyou;

/**
 * What an AsyncInvocation runs on its own thread.
 */
interface AsyncHost {

	/**
	 * Called on the AsyncInvocation's own thread, not the caller's.
	 */
	void invoke(int index, String key, String value);
}
