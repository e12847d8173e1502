package com.obnorio.howsexyareyou;

/**
 * The user cancelled the payment.
 */
public class PurchaseCancelledException extends BillingFailureException {

	public PurchaseCancelledException() {
		// Reported as a general billing error whose message says the purchase was cancelled.
		super(BillingErrorInfo.generalError("Purchase cancelled"));
	}
}
