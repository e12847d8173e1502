/*
 * Runs the billing operations in-process against data built from the test configuration. The
 * constructor loads BillingTestData, logs it, and builds a SimulatedDatabase of items and
 * purchases plus a SimulatedResponses set of configured replies. Each query method logs, sleeps to
 * mimic latency, then hands its arguments to the static helpers in SimulatedFlexionServerLogic,
 * together with the matching response table and data store; those helpers invoke the callback. The
 * purchase flow passes this server to the purchase UI, and the pending-purchase methods change the
 * shared PURCHASES store that later getPurchases and consumePurchase calls read.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.List;

class SimulatedFlexionServerLocal implements IFlexionBillingServer {

	/**
	 * Delay in milliseconds applied before each simulated operation; 500L makes each of them take
	 * at least half a second.
	 */
	private static final long RESPONSE_DELAY = 500L;

	private final SimulatedDatabase simulatedDatabase;
	private final SimulatedResponses simulatedResponses;

	public SimulatedFlexionServerLocal(Context context) {
		BillingTestData testData = BillingTestData.newInstance(context);

		log("*************************************************");
		log("*********** XML CONFIG START ******************");
		// Guards against a null result, so the dump prints {empty} instead of throwing.
		log((testData != null ? testData.toString() : "{empty}"));
		log("*********** XML CONFIG END ********************");
		log("*************************************************");

		// Both objects are built from the same test data instance and live as long as this server;
		// the operation methods read and write these two.
		simulatedDatabase = new SimulatedDatabase(context, testData);
		simulatedResponses = new SimulatedResponses(testData);		
	}

	private static void log(String message) {
		FSdkTestLog.debug("Simulated Server (Local): " + message);
	}

	private static void simulateNetworkDelay() {
		// simulating local processing delay/network delay
		try {
			// Sleeps on the calling thread, so a caller on the UI thread is blocked for the whole
			// delay before the logic helper runs.
			Thread.sleep(RESPONSE_DELAY);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared, so code higher up
			// can still see the interruption; the operation then continues without the remaining
			// delay.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void consumePurchase(String purchaseToken, OnConsumeFinishedCallback consumeListener) 
			throws BillingException {
		log("consumePurchase(" + purchaseToken  + ", " + consumeListener + ")"); 
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateConsumePurchase(purchaseToken, 
				simulatedResponses.onConsumeFinishedResponses,
				simulatedDatabase.PURCHASES,
				consumeListener);
	}

	@Override
	public void dispose() {
	}

	public SimulatedDatabase getDatabase() {
		return simulatedDatabase;
	}

	@Override
	public void getItemDetails(ItemType itemType, List<String> itemIds, OnQueryItemDetailsFinishedCallback itemDetailsFinishedCallback) 
			throws BillingException {
		log("getItemDetails(" + itemType  + ", " + itemIds + ", " + itemDetailsFinishedCallback + ")");
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateGetItemDetails(itemType, itemIds, 
				simulatedResponses.onQueryItemDetailsFinishedResponses,
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.ITEMS,
				itemDetailsFinishedCallback);
	}

	@Override
	public void getPurchases(ItemType itemType,
			List<String> itemIds, OnQueryGetPurchasesFinishedCallback purchaseFinishedCallback) 
					throws BillingException {
		log("getPurchases(" + itemType  + ", " + itemIds + ", " + purchaseFinishedCallback + ")"); 
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateGetPurchases(itemType, itemIds, 
				simulatedResponses.onQueryPurchasedFinishedResponses,
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.PURCHASES,
				purchaseFinishedCallback);
	}

	public SimulatedResponses getResponses() {
		return simulatedResponses;
	}

	@Override
	public boolean hasPendingPurchase(Item item) {
		// Looks up by the item's type and id rather than by token; true only when such a purchase
		// exists and is still PENDING.
		Purchase purchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		return purchase != null && purchase.getState() == PurchaseState.PENDING;
	}

	@Override
	public void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback billingSupportListener) 
			throws BillingException {
		log("isBillingSupported(" + itemType  + ", " + billingSupportListener + ")"); 
		simulateNetworkDelay();
		SimulatedFlexionServerLogic.simulateIsBillingSupported(itemType, 
				simulatedResponses.onQueryBillingSupportedResponses,
				billingSupportListener);
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType,
			String developerPayload, OnPurchaseFinishedCallback callback) 
					throws BillingException {
		// The delay comes before the item lookup, so an unknown item also waits before getting
		// ITEM_UNAVAILABLE, and in that case the call is not logged.
		simulateNetworkDelay();

		Item item = SimulatedFlexionServerLogic.getItem(itemId, itemType, simulatedDatabase.ITEMS);

		if (item != null) {
			log("launchPurchaseFlow("
					+ Utils.className(activity)  + ", "
					+ itemId  + ", "
					+ itemType  + ", "
					+ developerPayload + ", "
					+ callback + ")");

			// Passes this server as the IFlexionBillingServer, so the purchase UI can reach the
			// simulate and pending-purchase methods below, which share this server's database.
			SimulatedFlexionServerLogic.launchPurchaseFlow(this, activity, item, developerPayload, callback);

		} else {
			// A missing item is reported through the callback's onError rather than by throwing;
			// e.g. itemId "coins" gives the message "Item NOT FOUND {ItemId: coins, itemType:
			// ...}".
			SimulatedFlexionServerLogic.simulateBillingError(
					BillingError.ResponseType.ITEM_UNAVAILABLE, 
					"Item NOT FOUND {ItemId: " +  itemId + ", " 
							+ "itemType: " + itemType + "}", 
							callback);
		}
	}

	@Override
	public void pendingPurchaseToCanceled(Item item) {
		Purchase purchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		// Only a pending purchase is dropped; a purchased or absent one is left untouched.
		if (purchase != null && purchase.getState() == PurchaseState.PENDING) {
			simulatedDatabase.PURCHASES.remove(purchase.getToken());
		}
	}

	@Override
	public void pendingPurchaseToPurchased(Item item) {
		Purchase purchase = simulatedDatabase.PURCHASES.get(item.getType(), item.getId());
		if (purchase != null && purchase.getState() == PurchaseState.PENDING) {
			// The new record copies every field of the pending one except the state, which becomes
			// PURCHASED; the token is kept, so consumePurchase can still find it by that token.
			SimulatedPurchase newPurchase = new SimulatedPurchase(purchase.getItemType(), 
					purchase.getOrderId(), 
					purchase.getItemId(), 
					purchase.getPurchaseTime(), 
					PurchaseState.PURCHASED, 
					purchase.getDeveloperPayload(), 
					purchase.getToken());

			// The old entry is removed by token before the replacement is added, so the pending
			// record does not remain next to it.
			simulatedDatabase.PURCHASES.remove(purchase.getToken());
			simulatedDatabase.PURCHASES.add(newPurchase);
		}
	}

	@Override
	public void simulateBillingError(BillingError.ResponseType error, String message, OnPurchaseFinishedCallback callback) {
		log("simulateBillingError(" + error + ", " + message + ", " + callback + ")"); 
		SimulatedFlexionServerLogic.simulateBillingError(error, message, callback);		
	}

	@Override
	public void simulatePendingPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback) {
		log("simulatePendingPurchase(" + item + ", " + developerPayload +  ", " + callback + ")"); 
		// Pending and successful purchases share one logic path, which also consults the
		// billing-supported responses for the item's type.
		SimulatedFlexionServerLogic.simulatePendingPurchase(item, developerPayload,
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.PURCHASES,
				callback);
	}

	@Override
	public void simulateSuccessfulPurchase(Item item, String developerPayload, OnPurchaseFinishedCallback callback) {
		log("simulateSuccessfulPurchase(" + item + ", " + developerPayload +  ", " + callback + ")"); 
		SimulatedFlexionServerLogic.simulateSuccessfulPurchase(item, developerPayload,
				simulatedResponses.onQueryBillingSupportedResponses,
				simulatedDatabase.PURCHASES,
				callback);
	}
}
