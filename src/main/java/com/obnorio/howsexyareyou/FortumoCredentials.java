package com.obnorio.howsexyareyou;

/**
 * Holds the billing session that the payment provider's flow and status service work in.
 */
public final class FortumoCredentials {

	private static BillingSession session;

	private FortumoCredentials() {
	}

	public static synchronized void setCredentials(BillingSession billingSession) {
		session = billingSession;
	}

	public static synchronized BillingSession getCredentials() {
		return session;
	}

	/**
	 * True once a session is set; setting null makes it false again.
	 */
	public static synchronized boolean isConfigured() {
		return session != null;
	}
}
