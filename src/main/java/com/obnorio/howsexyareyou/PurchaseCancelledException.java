package com.obnorio.howsexyareyou;

/**
 * The user cancelled the payment.
 */
public class PurchaseCancelledException extends BillingException2 {

	public PurchaseCancelledException() {
		super(BillingErrorInfo.generalError("Purchase cancelled"));
	}
}
