/*
 * Holds the stateless rules the simulated server applies. Each operation first looks up a
 * configured response and, if that response is an error, delivers it through the callback's
 * onError and stops. Item and purchase queries then also check the billing-supported response for
 * the item type before filtering the data store by type and ids. A purchase is refused while the
 * item is already owned or pending; otherwise a new record is added to the store and a copy is
 * passed to onSuccess or onPending.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingCallback;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SimulatedFlexionServerLogic {

	private static SimulatedPurchase createValidPurchase(Item item, String developerPayload, PurchaseState state) {
		return SimulatedPurchase.create(item, developerPayload, state);
	}

	/**
	 * Returns a new map, so callers can remove entries without touching the store; null items give
	 * an empty map, null or empty ids give every entry, and unknown ids are skipped. For example
	 * items {a, b, c} and ids {a, x} give {a}.
	 */
	private static <T> Map<String, T> filter(Map<String, T> items, Set<String> itemIds) {
		Map<String, T> results = new HashMap<String, T>();

		if (items != null) {
			if (itemIds != null && itemIds.size() > 0) {
				for (String itemId : itemIds) {
					T item = items.get(itemId);

					if (item != null) {
						results.put(itemId, item);
					}
				}
			} else {
				results.putAll(items);
			}
		}

		return results;
	}

	/**
	 * The type narrows the store first, then the filter's ids narrow the result.
	 */
	private static Map<String, Item> getFilteredItems(IData.IItemsTestData items, OnQueryItemFilter filter) {
		return filter(items.getAll(filter.type), filter.itemIds);
	}

	private static Map<String, Purchase> getFilteredPurchases(IData.IPurchasesTestData purchases, OnQueryItemFilter filter) {
		return filter(purchases.getAll(filter.type), filter.itemIds);
	}

	public static Item getItem(IData.IItemsTestData items, ItemType itemType, String itemId) {
		return items.get(itemType, itemId);
	}

	/**
	 * Same lookup as the overload above, with the arguments in a different order.
	 */
	public static Item getItem(String itemId, ItemType itemType, IData.IItemsTestData items) {
		return items.get(itemType, itemId);
	}

	public static void launchPurchaseFlow(IFlexionBillingServer flexionBillingService, Activity activity, Item item, 
			String developerPayload, OnPurchaseFinishedCallback callback) {	
		// Nothing is stored here; the outcome depends on what triggerPurchase does with the
		// server, item, payload and callback it is given.
		new PurchaseOptionsUIManager(activity, flexionBillingService, item, developerPayload, callback).triggerPurchase(); 
	}

	private static void log(String message) {
		FSdkTestLog.debug("SimulatedFlexionServerLogic: " + message);
	}

	private static void removePendingPurchases(Map<String, Purchase> purchases) {
		// Removes through the iterator so entries can be dropped during iteration without a
		// ConcurrentModificationException.
		for (Iterator<Map.Entry<String, Purchase>> it = purchases.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Purchase> entry = it.next();
			if (entry.getValue().getState() == PurchaseState.PENDING) {
				it.remove();
			}
		}
	}

	public static void simulateBillingError(BillingError.ResponseType error, String message, FlexionBillingCallback callback) {		
		// Wraps the response type and message in a TestBillingErrorImpl and reports it via
		// onError.
		callback.onError(new TestBillingErrorImpl(error, message));
	}

	public static void simulateConsumePurchase(String purchaseToken, 
			IResponses.IOnConsumePurchaseResponses onConsumeFinishedResponses,
			IData.IPurchasesTestData purchases,
			OnConsumeFinishedCallback consumeListener
			) {
		// The configured consume response is looked up by purchase token, so one token can be set
		// to fail while others succeed.
		OutputResponse response = onConsumeFinishedResponses.getResponse(purchaseToken);
		log("simulateConsumePurchase(): USER DEFINED RESPONSE IN XML: " + response);

		if (!throwBillingErrorIfApplicable(response, consumeListener)) {
			// Reached only when no error response applies; a token with no stored purchase gives
			// ITEM_NOT_OWNED.
			Purchase purchase = purchases.get(purchaseToken);

			if (purchase != null) {
				purchases.consume(purchase);
				consumeListener.onSuccess();
			} else {
				simulateBillingError(
						BillingError.ResponseType.ITEM_NOT_OWNED, 
						"Purchase " + purchaseToken + " cannot be consumed because the item is not owned", 
						consumeListener);
			}
		}
	}

	public static void simulateGetItemDetails(ItemType itemType, List<String> itemIds, 
			IResponses.IOnQueryItemFilterResponses onQueryItemDetailsFinishedResponses, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses,
			IData.IItemsTestData items,
			OnQueryItemDetailsFinishedCallback itemDetailsFinishedCallback) {
		// The same filter object keys the configured response and then selects the data, so
		// responses can be set per type and id list.
		OnQueryItemFilter filter = new OnQueryItemFilter(itemType, itemIds);
		OutputResponse response = onQueryItemDetailsFinishedResponses.getResponse(filter);

		log("simulateGetItemDetails(): USER DEFINED RESPONSE IN XML: " + response);


		if (!throwBillingErrorIfApplicable(response, itemDetailsFinishedCallback)) {
			// The billing-supported response is checked second, so an item-details error
			// configured in the test data takes precedence over an unsupported type.
			if(!throwItemNotSupportedErrorIfApplicable(itemType, onQueryBillingSupportedResponses, itemDetailsFinishedCallback)){
				log("All items: " + items);
				log("Using filter with itemids: " + itemIds);

				Map<String, Item> result = getFilteredItems(items, filter);

				log("Filtered items: " + (result != null ? result.values() : null));
				
				itemDetailsFinishedCallback.onSuccess(itemType, result);
			}
		}
	}

	public static void simulateGetPurchases(ItemType itemType, List<String> itemIds,  
			IResponses.IOnQueryItemFilterResponses onQueryPurchasedFinishedResponses, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses,
			IData.IPurchasesTestData purchases,
			OnQueryGetPurchasesFinishedCallback purchaseFinishedCallback) {
		OnQueryItemFilter filter = new OnQueryItemFilter(itemType, itemIds);
		OutputResponse response = onQueryPurchasedFinishedResponses.getResponse(filter);

		log("simulateGetPurchases(): USER DEFINED RESPONSE IN XML: " + response);

		if (!throwBillingErrorIfApplicable(response, purchaseFinishedCallback)) {
			if (!throwItemNotSupportedErrorIfApplicable(itemType, onQueryBillingSupportedResponses, purchaseFinishedCallback)) {
				log("All purchases: " + purchases);
				log("Using filter with itemids: " + itemIds);

				Map<String, Purchase> result = getFilteredPurchases(purchases, filter);
				// Pending purchases are dropped from the returned copy only; they stay in the
				// store, where token lookups and hasPendingPurchase still find them.
				removePendingPurchases(result);

				log("Filtered purchases: " + (result != null ? result.values() : null));
				
				purchaseFinishedCallback.onSuccess(itemType, result);
			}
		}
	}

	public static void simulateIsBillingSupported(ItemType itemType, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses,
			OnQueryBillingSupportedCallback billingSupportListener) {
		// Unlike the other query helpers, this checks only the configured response; with none
		// configured, the type is reported as supported.
		OutputResponse response = onQueryBillingSupportedResponses.getResponse(itemType);

		log("simulateIsBillingSupported(): USER DEFINED RESPONSE IN XML: " + response);

		if (!throwBillingErrorIfApplicable(response, billingSupportListener)) {
			billingSupportListener.onSuccess(itemType);
		}
	}

	public static void simulatePendingPurchase(Item item, String developerPayload, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses, IData.IPurchasesTestData purchases,
			OnPurchaseFinishedCallback callback) {
		simulatePurchaseCompletion(PurchaseState.PENDING, item, developerPayload, onQueryBillingSupportedResponses, purchases, callback);
	}

	private static void simulatePurchaseCompletion(PurchaseState state, Item item, String developerPayload, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses, IData.IPurchasesTestData purchases,
			OnPurchaseFinishedCallback callback) {
		// The supported check comes first, so an unsupported type fails before the store is read
		// or changed.
		if (!throwItemNotSupportedErrorIfApplicable(item.getType(), onQueryBillingSupportedResponses, callback)) {
			Purchase existingPurchase = purchases.get(item.getType(), item.getId());
			// A new purchase is allowed when none exists for this type and id, or when the
			// existing one is neither PURCHASED nor PENDING.
			if (existingPurchase == null || (PurchaseState.PURCHASED != existingPurchase.getState() 
					&& PurchaseState.PENDING != existingPurchase.getState())) {

				SimulatedPurchase purchase = createValidPurchase(item, developerPayload, state);

				purchases.add(purchase);

				// The callback gets a clone, not the instance just added to the store.
				SimulatedPurchase purchaseCallbackCopy = purchase.clone();
				if (state == PurchaseState.PENDING) {
					callback.onPending(purchaseCallbackCopy);
				} else {
					callback.onSuccess(purchaseCallbackCopy);
				}
			} else {
				if (PurchaseState.PENDING == existingPurchase.getState()) {
					simulateBillingError(BillingError.ResponseType.ITEM_UNAVAILABLE, "Item " + item.getId() + " is not available due to pending purchase", callback);
				} else {
					simulateBillingError(BillingError.ResponseType.ITEM_ALREADY_OWNED, "Item " + item.getId() + " is already owned", callback);
				}
			}
		}
	}

	public static void simulateSuccessfulPurchase(Item item, String developerPayload, 
			IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses, IData.IPurchasesTestData purchases,
			OnPurchaseFinishedCallback callback) {
		simulatePurchaseCompletion(PurchaseState.PURCHASED, item, developerPayload, onQueryBillingSupportedResponses, purchases, callback);
	}

	/**
	 * Returns true once it has sent an error, telling the caller to stop; a null or OK response
	 * returns false and lets the operation proceed.
	 */
	private static boolean throwBillingErrorIfApplicable(OutputResponse response, FlexionBillingCallback callback) {
		if (response != null) { // this will be null when the corresponding response is not configured
			if (!response.isOk()) {
				BillingError error = response.getBillingError();
				callback.onError(error);
				return true;
			}
		}
		
		return false;
	}

	private static boolean throwItemNotSupportedErrorIfApplicable(ItemType itemType, 
	                                                              IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses,
			                                                      FlexionBillingCallback callback) {
		// Reads the same per-type response as isBillingSupported, so marking a type unsupported
		// there also makes item details, purchase queries and purchases for that type fail.
		OutputResponse response = onQueryBillingSupportedResponses.getResponse(itemType);

		if (!response.isOk()) {
			BillingError error = response.getBillingError();
			callback.onError(error);
			return true;
		}
		
		return false;
	}
}
