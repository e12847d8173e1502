/*
 * Wraps a billing service and rejects purchase and item-detail requests before they reach it when
 * the store is unavailable or the item type is unsupported. Purchase details, consume and support
 * queries pass straight through. Purchases go through both checks in order, while item details go
 * only through the item-type check.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.ItemType;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.StoreType;

import java.util.List;
import java.util.Map;

/**
 * {@link BillingService} decorator which checks whether billing is supported or not
 */
public final class CheckedBillingProvider extends DelegatingBillingMediator {

	public CheckedBillingProvider(BillingService delegate) {
		super(delegate);
	}

	private void checkBillingSupported(ItemType itemType) throws BillingFailureException {
		// Availability is looked up by store name in the context's registry; the item type is used
		// only to build the error.
		if (!context.getStoreRegistry().isAvailable(getStoreName())) {
			throw new BillingFailureException(BillingErrorInfo.ofItemType(itemType));
		}
	}

	private void checkItemType(ItemType itemType) throws BillingFailureException {
		BillingService service = decorated;
		// isSupported here goes through this decorator to the delegate, and may itself throw
		// BillingFailureException.
		if (service.getSession() != StoreType.EXTERNAL_STORE && !isSupported(itemType)) {
			throw new BillingFailureException(BillingErrorInfo.ofItemType(itemType));
		}
	}

	@Override
	public Intent createPurchaseIntent(String sku, ItemType itemType, String payload,
	                                   Map extraParams, BillingCallback callback) throws BillingFailureException {
		// Store availability is checked before item type, so an unavailable store fails without
		// making a support query.
		checkBillingSupported(itemType);
		checkItemType(itemType);

		return decorated.createPurchaseIntent(sku, itemType, payload, extraParams, callback);
	}


	@Override
	public Map getPurchaseDetails(ItemType itemType, List skus) throws BillingFailureException {
		return decorated.getPurchaseDetails(itemType, skus);
	}

	@Override
	public void consume(String token) throws BillingFailureException {
		decorated.consume(token);
	}

	@Override
	public boolean isSupported(ItemType itemType) throws BillingFailureException {
		return decorated.isSupported(itemType);
	}

	@Override
	public Map getSkuDetails(ItemType itemType, List skus) throws BillingFailureException {
		checkItemType(itemType);
		return decorated.getSkuDetails(itemType, skus);
	}
}
