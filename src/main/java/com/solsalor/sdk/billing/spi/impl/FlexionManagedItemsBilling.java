/*
 * Serves item and purchase queries from the session cache while passing purchase intents on to the
 * decorated BillingService. createPurchaseIntent wraps the caller's callback in a CachingCallback
 * bound to the session cache. The query methods then read that cache through the session's item
 * filter. consume removes a cached purchase, queues a confirm request with the order id and
 * application id, and persists the cache. Requested SKUs absent from the filtered result are
 * reported by posting a MissingItemsRequest on the event bus.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.SdkException;
import com.solsalor.util.LogTag;
import com.obnorio.howsexyareyou.IntSetting;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.TextSetting;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.ConfirmRequest;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.StoreType;
import com.obnorio.howsexyareyou.MissingItemsRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlexionManagedItemsBilling extends DelegatingBillingMediator {
    
	private final String tag = LogTag.SDK.getTag(this);
	 
	public FlexionManagedItemsBilling(BillingService decorated) {
		super(decorated);	
	}
	
	/**
	 * Acts only when ids were requested and the filtered result has a different count, since only
	 * the set sizes are compared. The missing set is requested minus received: requested {a, b, c}
	 * with received {a} posts {b, c}. The request carries the text setting read as appSecret, the
	 * application id and the item type's string form.
	 */
	private void reportMissingItems(ItemType itemType, Set receivedItems, Set requestedItems) {
		// report requested items that were not found in the cache
		
		if(requestedItems != null && receivedItems.size() != requestedItems.size()) {									
				Set missingItems = new HashSet(requestedItems);
				missingItems.removeAll(receivedItems);
				
				int appId = getApplicationId();
				String appSecret = context.getConfigReader().get(ResultCodes.RESULT_655361, TextSetting.DEFAULT).getValue();
				Log.d(tag, "Missing Items in cache: " + missingItems);
				MissingItemsRequest itemsRequest = new MissingItemsRequest(appSecret, appId, missingItems, itemType.toString());
				context.getEventBus().post(itemsRequest);
		}
	}
	
	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extras, BillingCallback callback) throws BillingFailureException {	
		BillingCallback cachingReceiver = new CachingCallback(callback, session.getCache());
		return this.decorated.createPurchaseIntent(itemId, itemType, developerPayload, extras, cachingReceiver);
	}
	
	
	
	private int getApplicationId() {
		return context.getConfigReader().get(ResultCodes.RESULT_720913, IntSetting.DEFAULT).getValue();
	}

	private ConfirmRequest createConfirmRequest(String orderId) {
		ConfirmRequest result = new ConfirmRequest();		
		result.orderId = orderId;
		result.applicationId = getApplicationId();
		return result;
	}
	
	@Override
	public final Map getPurchaseDetails(ItemType itemType, List itemIds) {	
		// A null id list stays null and is passed to the filter as is.
		Set requestedItemIdsSet = itemIds != null ? new HashSet(itemIds) : null;		
		Map items = this.session.getCache().getPurchases(itemType);
		return session.getItemFilter().filter(items, requestedItemIdsSet);	
	}
	
	@Override
	public final Map getSkuDetails(ItemType itemType, List itemIds) {
		Set requestedItemIdsSet = itemIds != null ? new HashSet(itemIds) : null;		
		Map items = this.session.getCache().getItems(itemType);
		items = session.getItemFilter().filter(items, requestedItemIdsSet); 
		reportMissingItems(itemType,items.keySet(), requestedItemIdsSet);					
		return items;					
	}
	
	@Override
	public void consume(String orderId) throws BillingFailureException {
		if(!this.session.getCache().removePurchase(orderId)) {
			throw new BillingFailureException(BillingErrorInfo.purchaseNotFound());				
		}
		
		try {															
			context.getSettings().enqueue(createConfirmRequest(orderId));			
		} catch(SdkException exception) {
			// Flexion platform could not be contacted, issue message in log and carry on
			Log.d(tag, "There was a problem connecting Flexion Platform when sending confirm request", exception);
		} finally {
			this.session.getCache().persist();
		}
	}
	
	/**
	 * True when the session cache holds at least one item of the given type.
	 */
	public final boolean hasCachedItems(ItemType itemType) {
		return hasItems(itemType);
	}
	
	private boolean hasItems(ItemType itemType) {
		return this.session.getCache().getItems(itemType).size() > 0;
	}
	
	@Override
	public StoreType getSession() {
		return StoreType.FLEXION_MANAGED_ITEMS;
	}
}
