package com.solsalor.sdk.interstitial;

import android.app.Activity;

import com.solsalor.client.spi.ServiceProvider;

/**
 * An ad network that DefaultServiceLoader loads under "interstitial": it shows one interstitial ad
 * over the activity.
 */
public interface InterstitialProvider extends ServiceProvider {

	/**
	 * Needs an Activity, not just a Context, to show over.
	 */
	void show(Activity activity);
}
