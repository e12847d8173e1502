package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

/**
 * Receives the outcome of one purchase: bought, pending, cancelled by the user, or failed. The
 * other events are optional.
 */
public interface BillingCallback {

	void onPurchase(Purchase purchase);

	void onPending(Purchase purchase);

	void onCancel();

	void onError(BillingError error);

	default void onComplete() {
	}

	default void onPurchaseRemoved(Purchase purchase) {
	}

	default void onStarted() {
	}

	default void onExistingPurchase(Purchase purchase) {
	}
}
