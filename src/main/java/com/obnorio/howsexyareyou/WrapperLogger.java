package com.obnorio.howsexyareyou;

/**
 * The wrapper's log (WrapperContext.getLogger): its pages' errors go to it, a purchase restore is
 * logged in it, and a log-clear message from the platform clears it.
 */
public interface WrapperLogger extends ErrorReporter {

	/**
	 * Records a purchase restore for the item type and its token.
	 */
	void log(String itemType, String token, boolean restored);

	void clear();
}
