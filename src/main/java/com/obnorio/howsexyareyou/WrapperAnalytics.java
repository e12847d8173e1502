package com.obnorio.howsexyareyou;

/**
 * Tracks the wrapper's events with the platform (WrapperContext.getAnalytics).
 */
public interface WrapperAnalytics {

	/**
	 * The outcome of the tracking request goes to the provider.
	 */
	void track(String eventName, String payload, ResultProvider provider);
}
