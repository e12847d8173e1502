/*
 * Wraps the Play Services advertising-ID lookup so that callers see either an ID string or an
 * AdvertisingIdUnavailableException, never a raw library error.
 */
package com.solsalor.sdk.interstitial;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.obnorio.howsexyareyou.AdvertisingIdUnavailableException;

public class GooglePlayServicesAdsFacade {
	
	private final Context context;

	public GooglePlayServicesAdsFacade(Context context) {
		this.context = context;
	}

	public String fetchAdvertisingId() throws AdvertisingIdUnavailableException {
		try {
			int googlePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			// Play Services being unavailable is only logged. The lookup is still attempted, and
			// any failure it causes is caught below.
			if (googlePlayServicesAvailable != ConnectionResult.SUCCESS) {
				// Google Play Services is not available entirely.
				Log.i(getClass().getSimpleName(), "Google Play Services not available, error code: " + googlePlayServicesAvailable);
			}
			// getAdvertisingIdInfo is a blocking call. Errors it raises, including the library's
			// rejection of calls made on the main thread, land in the Exception branch.
			return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Couldn't retireve Advertising ID: " + e.getMessage());
			throw new AdvertisingIdUnavailableException();
		} catch (NoClassDefFoundError e) {
			Log.w(getClass().getSimpleName(), "Advertiser ID API is not present");
			throw new AdvertisingIdUnavailableException();
		}
	}
}
