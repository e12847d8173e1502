package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.spi.impl.ErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowHolder;

/**
 * What the billing layers share: the purchase cache (which also takes the platform's offers), the
 * purchase under way, the platform's answer to it, and the error mapping.
 */
public class BillingSession {

	private final PurchaseCache cache;
	private final PurchaseFlowHolder purchaseFlowHolder;
	private final BillingRegistry resultHolder;
	/**
	 * Each session makes its own ErrorMapper and ItemFilter.
	 */
	private final ErrorMapper errorMapper = new ErrorMapper();
	private final ItemFilter itemFilter = new ItemFilter();

	public BillingSession(BillingComponent component, PurchaseCache cache) {
		this.cache = cache;
		this.purchaseFlowHolder = new PurchaseFlowHolder(component);
		// The component's settings is the BillingRegistry that sends requests and keeps the
		// platform's answer.
		this.resultHolder = component.getSettings();
	}

	public PurchaseCache getCache() {
		return cache;
	}

	/**
	 * Same object as getCache: the cache also takes the platform's offers.
	 */
	public PurchaseCache getListener() {
		return cache;
	}

	public PurchaseFlowHolder getPurchaseFlowHolder() {
		return purchaseFlowHolder;
	}

	public BillingRegistry getResultHolder() {
		return resultHolder;
	}

	public ErrorMapper getErrorMapper() {
		return errorMapper;
	}

	public ItemFilter getItemFilter() {
		return itemFilter;
	}
}
