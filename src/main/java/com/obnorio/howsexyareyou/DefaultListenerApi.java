package com.obnorio.howsexyareyou;

/**
 * NullListenerHolder's shared ListenerApi: it has no result, so the listener gets nothing.
 */
class DefaultListenerApi implements ListenerApi {

	/**
	 * The callback is never called, so a caller must not count on a result arriving.
	 */
	@Override
	public void onResult(ResultListener cb) {
	}
}
