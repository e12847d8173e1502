/*
 * Hands out one shared DefaultListenerApi, and ignores any callback passed to its own onResult.
 */
package com.obnorio.howsexyareyou;

public class NullListenerHolder implements ListenerApi {

	private static final ListenerApi INSTANCE = new DefaultListenerApi();

	NullListenerHolder() {
	}

	public static ListenerApi getInstance() {
		return INSTANCE;
	}

	@Override
	public void onResult(ResultListener cb) {
	}

}
