package com.obnorio.howsexyareyou;

/**
 * Takes the billing component; BillingBinder hands it over.
 */
public interface BillingProvider {

	/**
	 * BillingBinder calls this for each published object that implements the interface.
	 */
	void setContext(BillingComponent context);
}
