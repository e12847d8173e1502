/*
 * Checked exception that carries a billing error; getError returns BillingErrorInfo.defaultError()
 * in place of a null error.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;

public class BillingFailureException extends Exception {

	private static final long SERIAL_VERSION = 5867214125981961155L;
	private final BillingError error;

	public BillingFailureException(BillingError error) {
		this.error = error;
	}

	public BillingError getError() {
		return (error == null ? BillingErrorInfo.defaultError() : error);
	}
}
