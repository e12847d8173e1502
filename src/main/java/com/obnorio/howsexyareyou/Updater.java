package com.obnorio.howsexyareyou;

/**
 * The installed version of the app, which the client-update module reports.
 */
public interface Updater {

	/**
	 * This is an int, so versions compare in numeric order.
	 */
	int getVersionCode();
}
