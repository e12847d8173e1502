/*
 * Translates item ids between the app-level ids callers use and the source-level ids of the
 * wrapped billing service, using an IdMapper scoped by the wrapped service's provider name.
 * Outgoing calls map app ids to source ids before delegating. Results come back with both the map
 * keys and the contained ids mapped to app ids, by building new SdkItem and SdkPurchase objects.
 * Purchase callbacks are handed to the wrapped service inside an ItemIdMappingCallback. Calls not
 * overridden here pass straight through DelegatingBillingMediator.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.IdMapper;
import com.obnorio.howsexyareyou.SdkItem;
import com.obnorio.howsexyareyou.SdkPurchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A mediator that maps between the item ids in the application
 * 
 * All client-side procedures interact with app-level item IDs, whereas the server and clients
 * interact with source-level items IDs. 
 *
 */
public class ItemIdMappingMediator extends DelegatingBillingMediator {
	private final IdMapper idMapper;

	public ItemIdMappingMediator(BillingService decorated, IdMapper idMapper) {
		super(decorated);
		
		this.idMapper = idMapper;
	}

	
	private Item convertItem(Item item) {
		// getProviderName comes from the wrapped service through the superclass, so the mapping is
		// scoped to that provider; every other field is copied unchanged into a new SdkItem.
		String appId = idMapper.toAppId(item.getId(), getProviderName());
		
		return new SdkItem(appId, item.getType(), 
				item.getPrice(), item.getTitle(), item.getDescription(), item.getPriceAmountMicros(),
				item.getPriceCurrencyCode());
	}
	
	Purchase convertPurchase(Purchase purchase) {
		String appId = idMapper.toAppId(purchase.getItemId(), getProviderName());
		
		return new SdkPurchase(purchase.getItemType(), purchase.getOrderId(), 
				appId, purchase.getPurchaseTime(), purchase.getState(), 
				purchase.getDeveloperPayload(), purchase.getToken(), getSourceName(purchase));
	}
	
	
	private String getSourceName(Purchase purchase) {
		String source = "unknown";
		
		// Only SdkPurchase carries a provider name; any other Purchase implementation is reported
		// with the source "unknown".
		if (purchase instanceof SdkPurchase) {
			SdkPurchase sdkPurchase = (SdkPurchase) purchase; 
			
			source = sdkPurchase.getProvider();
		}
		
		return source;
	}
	
	@Override
	public Intent createPurchaseIntent(String appItemId, ItemType type, String 
			developerPayload, Map<String, String> extensionInfo, BillingCallback callback) 
					throws BillingFailureException {
		String sourceItemId = idMapper.toSourceId(appItemId, getProviderName());
		
		// The callback is wrapped, so results from the wrapped service reach the caller through
		// ItemIdMappingCallback rather than directly.
		return decorated.createPurchaseIntent(sourceItemId, type, developerPayload, extensionInfo, new ItemIdMappingCallback(this, callback));
	}
	
	
	@Override
	public Map<String, Purchase> getPurchaseDetails(ItemType type, List<String> appItemIds)
			throws BillingFailureException {
		List<String> sourceItemIds = idMapper.toSourceIds(appItemIds, getProviderName());
		Map<String, Purchase> sourcePurchases = decorated.getPurchaseDetails(type, sourceItemIds);
		// The map is sized to the result; if two source ids map to the same app id, the later
		// entry in iteration order replaces the earlier one.
		Map<String, Purchase> appPurchases = new HashMap<String, Purchase>(sourcePurchases.size());
		
		for(String key: sourcePurchases.keySet()) {
			String appItemId = idMapper.toAppId(key, getProviderName());
			
			appPurchases.put(appItemId, convertPurchase(sourcePurchases.get(key)));
		}
		
		return appPurchases;
	}
	
	
	
	@Override
	public Map<String, Item> getSkuDetails(ItemType type, List<String> appItemIds)
			throws BillingFailureException {
		List<String> sourceItemIds = idMapper.toSourceIds(appItemIds, getProviderName());
		Map<String, Item> sourceItems = decorated.getSkuDetails(type, sourceItemIds);
		Map<String, Item> appItems = new HashMap<String, Item>(sourceItems.size());
		
		for(String key: sourceItems.keySet()) {
			String appItemId = idMapper.toAppId(key, getProviderName());
			
			appItems.put(appItemId, convertItem(sourceItems.get(key)));
		}
		
		return appItems;
	}
	
}
