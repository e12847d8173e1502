/*
 * Gives any object it is handed that implements AdvertisingIdReceiver an advertising ID fetched
 * through the Play Services facade. When the ID cannot be obtained, the receiver is handed an
 * empty string instead. Other objects are ignored.
 */
package com.solsalor.sdk.interstitial;

import com.solsalor.shared.ObjectHandler;
import com.obnorio.howsexyareyou.AdvertisingIdReceiver;
import com.obnorio.howsexyareyou.AdvertisingIdUnavailableException;

public class AdvertisingIdHandler implements ObjectHandler {

	private final GooglePlayServicesAdsFacade facade;

	public AdvertisingIdHandler(GooglePlayServicesAdsFacade facade) {
		this.facade = facade;
	}

	@Override
	public void handle(Object object) {
		if (object instanceof AdvertisingIdReceiver) {
			// Starting from an empty string means every receiver gets a setAdvertisingId call,
			// even when the fetch throws.
			String value = "";
			try {
				value = facade.fetchAdvertisingId();
			} catch (AdvertisingIdUnavailableException e) {
				/* advertisingId remains empty */
			}

			AdvertisingIdReceiver receiver = (AdvertisingIdReceiver) object;
			receiver.setAdvertisingId(value);
		}
	}

}
