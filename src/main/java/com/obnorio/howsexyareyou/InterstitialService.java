package com.obnorio.howsexyareyou;

/**
 * The interstitial module's service for its host component; no member of it is used.
 */
public class InterstitialService {

	final BillingComponent host;

	public InterstitialService(BillingComponent host) {
		this.host = host;
	}
}
