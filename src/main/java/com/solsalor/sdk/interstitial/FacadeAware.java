/*
 * Contract for objects that want the interstitial module passed to them by FacadeInjector.
 */
package com.solsalor.sdk.interstitial;

public interface FacadeAware {
	void accept(InterstitialModule module);
}
