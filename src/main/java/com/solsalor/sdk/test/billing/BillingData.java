package com.solsalor.sdk.test.billing;

/**
 * The &lt;billing&gt; section of flexion.xml.
 */
class BillingData {

	private BillingTestData billingTestData;

	public BillingTestData getBillingTestData() {
		return billingTestData;
	}

	public void setBillingTestData(BillingTestData billingTestData) {
		this.billingTestData = billingTestData;
	}
}
