package com.solsalor.wrapper3.flow;

/**
 * The flow that drives the wrapper's screens.
 */
public interface Flow {

	/**
	 * Starts the wrapper's flow over from its first screen.
	 */
	void reset();
}
