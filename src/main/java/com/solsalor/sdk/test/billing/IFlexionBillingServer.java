package com.solsalor.sdk.test.billing;

import android.app.Activity;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;

import java.util.List;

/**
 * A simulated billing server: the calls of the billing service plus the outcomes the purchase
 * options screen can pick.
 */
interface IFlexionBillingServer {

	/**
	 * Each call throws BillingException when it cannot start, before any callback runs.
	 */
	void consumePurchase(String purchaseToken, OnConsumeFinishedCallback consumeListener) throws BillingException;

	void dispose();

	void getItemDetails(ItemType itemType, List<String> itemIds, OnQueryItemDetailsFinishedCallback itemDetailsFinishedCallback) throws BillingException;

	void getPurchases(ItemType itemType, List<String> itemIds, OnQueryGetPurchasesFinishedCallback purchaseFinishedCallback) throws BillingException;

	boolean hasPendingPurchase(Item item);

	void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback billingSupportListener) throws BillingException;

	void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload, OnPurchaseFinishedCallback callback) throws BillingException;

	/**
	 * These two settle an item's pending purchase, matching the PENDING_TO_PURCHASED and
	 * PENDING_TO_CANCELED options.
	 */
	void pendingPurchaseToCanceled(Item item);

	void pendingPurchaseToPurchased(Item item);

	/**
	 * The simulate methods deliver the outcome a tester picked on the options page to the purchase
	 * callback.
	 */
	void simulateBillingError(BillingError.ResponseType error, String message, OnPurchaseFinishedCallback callback);

	void simulatePendingPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback);

	void simulateSuccessfulPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback);
}
