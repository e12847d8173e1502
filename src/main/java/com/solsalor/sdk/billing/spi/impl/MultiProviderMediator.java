/*
 * Routes billing calls across several provider services loaded at construction. The constructor
 * loads every service of type "billing" and requires each to report the FLEXION_MANAGED_ITEMS
 * session. It registers each provider name, wraps the service in CheckedBillingProvider, publishes
 * it and keeps it in a map keyed by provider name. Purchases and consumes are routed by the
 * provider recorded in the PurchaseCache for the item or token, while catalog and purchase queries
 * go to a single default service. Readiness, support and availability are true if any service
 * reports true.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.ClassRegistry;
import com.solsalor.util.LogTag;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.ProviderLoader;
import com.obnorio.howsexyareyou.PurchaseCache;
import com.obnorio.howsexyareyou.PurchaseRequest;
import com.obnorio.howsexyareyou.SdkPurchase;
import com.obnorio.howsexyareyou.StoreType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Billing Mediator that maps Requests to the correct Billing Provider
 */
public class MultiProviderMediator implements BillingService {
	private static final String SERVICE_TYPE = "billing";

	private final ProviderLoader providerRegistry;
	private final ClassRegistry registry;
	private final ServiceLoader serviceLoader;
	private final PurchaseCache purchaseStore;
	private final Map<String, BillingService> services;
	private final String tag = LogTag.SDK.getTag(this);
	
	public MultiProviderMediator(ClassRegistry registry, ServiceLoader serviceLoader,
			ProviderLoader providerRegistry, PurchaseCache purchaseStore) {
		this.registry = registry;
		this.serviceLoader = serviceLoader;
		this.providerRegistry = providerRegistry;
		this.purchaseStore = purchaseStore;
		services = new HashMap<String, BillingService>();
		// Loading happens in the constructor, so a failing provider set aborts construction.
		loadServices();
	}

	private void loadServices() {
		try {
			Log.i(tag, "Initializing BillingMediator");
			
			// This local set shadows the services field, which is written through this.services
			// below.
			Set<BillingService> services = serviceLoader.loadAll(SERVICE_TYPE);
			
			for (BillingService service : services) {
				StoreType session = service.getSession();
				String providerName = service.getProviderName();
					
				// One unmanaged service aborts the whole load with IllegalStateException, after
				// earlier services in the set were already registered and published.
				if (session != StoreType.FLEXION_MANAGED_ITEMS) {
					throw new IllegalStateException("This BillingMediator implementation cannot manage service '" + 
							providerName + "'");
				}

				providerRegistry.registerProvider(providerName);
				
				CheckedBillingProvider checkedService = new CheckedBillingProvider(service);
				
				registry.publish(checkedService);
				// A second service with the same provider name replaces the first in the map,
				// though both were registered and published.
				this.services.put(providerName, checkedService);
			}
		} catch (ServiceLoaderException e) {
			Log.e(tag, "Couldn't load service providers: " + e.getMessage(), e);
			// The loader's exception is logged and replaced by a BillingException that carries
			// only a short message.
			throw new BillingException("Couldn't load service providers");
		}
		
	}

	@Override
	public Map<String, Item> getSkuDetails(ItemType itemType, List<String> ids)
			throws BillingFailureException {
		BillingService service = getDefaultService();
		
		return service.getSkuDetails(itemType, ids);
	}

	private BillingService getDefaultService() {
		// HashMap iteration order is unspecified, so which provider serves as default is not fixed
		// by load order; with no services, next() throws NoSuchElementException.
		return services.values().iterator().next();
	}

	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType,
			String developerPayload, Map<String, String> extensionInfo, 
			BillingCallback callback) throws BillingFailureException {
		// The item must have a PurchaseRequest cached for this type, and its provider decides
		// which service builds the intent. For example, a request naming provider A sends the call
		// to the service registered as A.
		Map<String, PurchaseRequest> requests = purchaseStore.getRequests(itemType);
		
		if (!requests.containsKey(itemId)) {
			throw new BillingFailureException(BillingErrorInfo.withMessage("Couldn't find item with id '" 
					+ itemId + "' for type '" + itemType + "'"));
		}
		
		PurchaseRequest request = requests.get(itemId);
		String providerName = request.getProvider();
		BillingService service = getService(providerName);
		
		return service.createPurchaseIntent(itemId, itemType, developerPayload, extensionInfo, 
				callback);
	}


	/**
	 * Turns an unknown provider name into a BillingFailureException instead of a null service.
	 */
	private BillingService getService(String providerName) throws BillingFailureException {
		if (!services.containsKey(providerName)) {
			throw new BillingFailureException(BillingErrorInfo.withMessage("Couldn't find service for provider '" + 
					providerName + "'"));
		}
		
		return services.get(providerName);
	}

	@Override
	public Map<String, Purchase> getPurchaseDetails(ItemType itemType, List<String> ids)
			throws BillingFailureException {
		BillingService service = getDefaultService();
		
		return service.getPurchaseDetails(itemType, ids);
	}
	
	@Override
	public void consume(String token) throws BillingFailureException {
		// The cast assumes the cache holds SdkPurchase objects, which carry the provider name
		// needed for routing.
		SdkPurchase purchase = (SdkPurchase) purchaseStore.getPurchase(token);
		
		if (purchase == null) {
			throw new BillingFailureException(BillingErrorInfo.withMessage("Couldn't find purchase with token '" + token + "'"));
		}
		
		BillingService service = getService(purchase.getProvider());
		
		service.consume(token);
	}

	@Override
	public String getId() {
		return getProviderName();
	}

	@Override
	public String getProviderName() {
		return "";
	}
	
	@Override
	public boolean isReady() {
		boolean isReady = false;
		
		for (BillingService service : services.values()) {
			// The non-short-circuit |= queries every service even after one returns true; with no
			// services the result stays false.
			isReady |= service.isReady();
		}
		
		return isReady;
	}
	
	@Override
	public boolean isSupported(ItemType itemType) throws BillingFailureException {
		boolean isSupported = false;
		
		for (BillingService service : services.values()) {
			// An exception from any service propagates and ends the loop.
			isSupported |= service.isSupported(itemType);
		}
		
		return isSupported;
	}
	
	@Override
	public boolean isBillingAvailable() {
		boolean isAvailable = false;
		
		for (BillingService service : services.values()) {
			isAvailable |= service.isBillingAvailable();
		}
		
		return isAvailable;
	}

	@Override
	public void disconnect() {
		for (BillingService service : services.values()) {
			service.disconnect();
		}
	}

	@Override
	public StoreType getSession() {
		return StoreType.FLEXION_MANAGED_ITEMS;
	}
	
}
