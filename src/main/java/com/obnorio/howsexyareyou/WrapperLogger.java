package com.obnorio.howsexyareyou;

/**
 * The wrapper's log (WrapperContext.getLogger): a purchase restore is logged in it, and a
 * log-clear message from the platform clears it.
 */
public interface WrapperLogger {

	void log(String itemType, String token, boolean restored);

	void clear();
}
