/*
 * Exposes the interstitial service and the Play Services ads facade that registered handlers and
 * FacadeAware objects reach through the module.
 */
package com.solsalor.sdk.interstitial;

import com.obnorio.howsexyareyou.InterstitialService;

public interface InterstitialModule
{
	public InterstitialService getService();
	public GooglePlayServicesAdsFacade getAdsFacade();
}
