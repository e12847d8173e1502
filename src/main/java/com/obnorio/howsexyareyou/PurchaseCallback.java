/*
 * Billing callback for one SKU. On a new purchase it consumes the purchase token through the
 * owning controller, then starts a PurchaseWorker on a new thread. On an existing purchase it
 * skips the consume and starts the worker directly. On an error it shows an error code on the
 * owner's screen.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.ResultCodes;

class PurchaseCallback implements BillingCallback {
	final BillingController owner;
	private final String sku;

	public PurchaseCallback(BillingController owner, String sku) {
		this.owner = owner;
		this.sku = sku;
	}

	@Override
	public void onPurchase(Purchase purchase) {
		this.owner.host.getProgress().show();
		try {
			this.owner.consume(sku, purchase.getToken());
		} catch (BillingFailureException ignored) {
			// a failed consume does not stop the worker from running
		} finally {
			// The progress indicator is hidden in finally, so it also goes away when consume
			// throws.
			this.owner.host.getProgress().hide();
		}
		// It runs after the try block, so the worker starts whether or not consume succeeded.
		startWorker();
	}

	@Override
	public void onError(BillingError error) {
		this.owner.screen.getErrorView().showError(ResultCodes.RESULT_983044.intValue());
	}

	@Override
	public void onStarted() {
	}

	@Override
	public void onExistingPurchase(Purchase purchase) {
		startWorker();
	}

	private void startWorker() {
		// The progress indicator is shown before the thread starts and is not hidden here.
		this.owner.host.getProgress().show();
		new Thread(new PurchaseWorker(this)).start();
	}
}
