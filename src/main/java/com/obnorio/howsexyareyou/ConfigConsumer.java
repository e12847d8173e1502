package com.obnorio.howsexyareyou;

/**
 * Takes what it needs from the settings; ServiceDispatcher calls it for each object the registry
 * publishes.
 */
public interface ConfigConsumer {

	/**
	 * Implementations may keep the reader; CounterStepBase stores it for later use.
	 */
	void loadFrom(ConfigReader config);
}
