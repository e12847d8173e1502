package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.StoreType;

import java.util.List;
import java.util.Map;

/**
 * An implementation of a mediator that mediates between an SPI billing implementation and the
 * decorated component of the implementing subclass.
 * 
 * Billing mediators provide convenient ways to inject functionality into an existing billing
 * implementation and are based on the decorator pattern.
 *
 */
public abstract class DelegatingBillingMediator extends DefaultBillingProvider {
	/**
	 * Subclasses override single methods and call this to pass the rest straight through.
	 */
	protected final BillingService decorated;

	public DelegatingBillingMediator(BillingService decorated) {
		// Checked here so every delegated call can rely on decorated being present.
		if (decorated == null) {
			throw new IllegalArgumentException("decorated cannot be null");
		}
		
		this.decorated = decorated;
	}

	@Override
	public Intent createPurchaseIntent(String itemId, ItemType itemType,
			String developerPayload, Map<String, String> extensionInfo, BillingCallback callback) 
					throws BillingFailureException {
		return decorated.createPurchaseIntent(itemId, itemType, developerPayload, extensionInfo, 
				callback);
	}

	@Override
	public Map<String, Purchase> getPurchaseDetails(ItemType itemType, List<String> ids)
			throws BillingFailureException {
		return decorated.getPurchaseDetails(itemType, ids);
	}
	
	@Override
	public void setContext(BillingComponent context) {
		super.setContext(context);
		
		// Publishes the wrapped service to the registry's handlers as well, not only this mediator.
		context.getClassRegistry().publish(decorated);
	}
	
	@Override
	public void consume(String token) throws BillingFailureException {
		decorated.consume(token);
	}

	@Override
	public boolean isReady() {
		return decorated.isReady();
	}

	@Override
	public boolean isSupported(ItemType itemType) throws BillingFailureException {
		return decorated.isSupported(itemType);
	}

	@Override
	public String getId() {
		return decorated.getId();
	}

	@Override
	public String getProviderName() {
		// The wrapped service's provider name is reported, so a chain of mediators keeps the
		// innermost provider's name.
		return decorated.getProviderName();
	}

	@Override
	public Map<String, Item> getSkuDetails(ItemType itemType, List<String> ids)
			throws BillingFailureException {
		return decorated.getSkuDetails(itemType, ids);
	}

	@Override
	public boolean isBillingAvailable() {
		return decorated.isBillingAvailable();
	}

	@Override
	public void disconnect() {
		decorated.disconnect();
	}
	
	@Override
	public StoreType getSession() {
		return decorated.getSession();
	}
	
	

}
