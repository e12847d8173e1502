/*
 * Captures a result code and Intent so that running it later forwards both, unchanged, to the
 * delegate's handleResult.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

class ActivityResultRunnable implements Runnable {
	final PurchaseActivityDelegate listener;
	final int resultCode;
	final Intent data;

	ActivityResultRunnable(PurchaseActivityDelegate listener, int resultCode,
			Intent data) {
		this.listener = listener;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void run() {
		listener.handleResult(resultCode, data);
	}
}
