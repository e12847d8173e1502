package com.obnorio.howsexyareyou;

/**
 * Takes the device's advertising id, or "" when it cannot be had.
 */
public interface AdvertisingIdReceiver {

	/**
	 * An empty string means no id could be had.
	 */
	void setAdvertisingId(String advertisingId);
}
