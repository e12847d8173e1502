package com.solsalor.sdk.test.billing;

interface IBackPressedHandler {

	/**
	 * PurchaseOptionsDialog calls this in place of the dialog's default cancel on Back.
	 */
	void onBackPressed();
}
