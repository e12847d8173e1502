package com.solsalor.sdk.test.billing;

/**
 * What flexion.xml describes; only its billing section is read.
 */
class FlexionDescriptor {

	private BillingData billingData;

	public BillingData getBillingData() {
		return billingData;
	}

	public void setBillingData(BillingData billingData) {
		this.billingData = billingData;
	}
}
