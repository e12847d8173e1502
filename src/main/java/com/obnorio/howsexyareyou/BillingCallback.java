package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;

/**
 * Receives the outcome of one purchase: bought, pending, cancelled by the user, or failed. Only a
 * purchase and a failure must be taken; the other events are optional.
 */
public interface BillingCallback {

	void onPurchase(Purchase purchase);

	/**
	 * The defaults do nothing, so an implementer who leaves them out ignores those events.
	 */
	default void onPending(Purchase purchase) {
	}

	default void onCancel() {
	}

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
