package com.obnorio.howsexyareyou;

/**
 * Takes the billing session; BillingBinder hands it over.
 */
public interface ItemDetailsProvider {

	void setSession(BillingSession session);
}
