package com.obnorio.howsexyareyou;

/**
 * Something the start-up can start, such as the wrapper's activity on the legacy path.
 */
public interface Launchable {

	/**
	 * LegacyWrapper.reset calls this to start the wrapper over.
	 */
	void launch();
}
