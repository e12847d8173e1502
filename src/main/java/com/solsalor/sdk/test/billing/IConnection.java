package com.solsalor.sdk.test.billing;

interface IConnection {

	/**
	 * RemoteBillingServiceConnection also drops its shared instance here, so the next request
	 * reconnects.
	 */
	void closeConnection();
}
