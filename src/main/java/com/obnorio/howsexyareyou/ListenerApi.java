package com.obnorio.howsexyareyou;

/**
 * Hands a result to a ResultListener.
 */
public interface ListenerApi {

	/**
	 * May call cb at any time, or never, as DefaultListenerApi does.
	 */
	void onResult(ResultListener cb);
}
