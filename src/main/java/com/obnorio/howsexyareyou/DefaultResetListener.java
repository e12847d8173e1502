package com.obnorio.howsexyareyou;

/**
 * ResetListener.DEFAULT: a reset that has nothing to reset.
 */
class DefaultResetListener implements ResetListener {

	/**
	 * There is nothing to undo, so reset may be called any number of times.
	 */
	@Override
	public void reset() {
	}
}
