/*
 * Adapts purchase data that crosses a process boundary as a flat list of ParcelablePurchase into
 * the map form held in data, keyed by item type and then by item id, and converts it back to a
 * list with toParcelablePurchases. Persisting writes nothing here; it only raises a flag that
 * callers read through needToPersist.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.test.service.billing.ParcelablePurchase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SimulatedPurchasesDataRemote extends SimulatedPurchasesData {
	
	/**
	 * Set by persist and read through needToPersist; volatile so a flag set on one thread is seen
	 * on another.
	 */
	private volatile boolean needToPersist;

	public SimulatedPurchasesDataRemote(List<ParcelablePurchase> data) {
		super(null);
		// The converted list is assigned after the superclass constructor has run; a null list
		// leaves data null.
		this.data = convertToPurchases(data);
	}
	
	/**
	 * Flattens the nested map into one list with one entry per item id; the list order follows
	 * HashMap iteration, not any input order, and a null map gives null rather than an empty list.
	 */
	private static List<ParcelablePurchase> convertToParcelable(HashMap<ItemType, Map<String, Purchase>> from) {
		List<ParcelablePurchase> result = null;
		if (from != null) {
			result = new ArrayList<ParcelablePurchase>();
			// construct purchases list
			for (ItemType itemType : from.keySet()) {
				for (String itemId : from.get(itemType).keySet()) {
					ParcelablePurchase purchase = toParcelablePurchase(
							from.get(itemType).get(itemId));
					result.add(purchase);
				}
			}
		}
		return result;
	}
	
	private static HashMap<ItemType, Map<String, Purchase>> convertToPurchases(List<ParcelablePurchase> from) {
		HashMap<ItemType, Map<String, Purchase>> result = null;
		if (from != null) {
			result = new HashMap<ItemType, Map<String, Purchase>>();
			// construct purchases map grouped by item type
			for (ParcelablePurchase parcelable : from) {
				Purchase purchase = toPurchase(parcelable);
				if (!result.containsKey(purchase.getItemType())) {
					// initialize purchases storage for given item type
					result.put(purchase.getItemType(), new HashMap<String, Purchase>());
				}
				// A later purchase with the same type and item id replaces the earlier one, so ids
				// a, a, b of one type leave two entries in the inner map.
				result.get(purchase.getItemType()).put(purchase.getItemId(), purchase);
			}
		}
		return result;
	}
	
	private static ParcelablePurchase toParcelablePurchase(Purchase purchase) {
		ParcelablePurchase result = new ParcelablePurchase();
		// Type and state travel as strings and are read back with valueOf in toPurchase, so these
		// strings must be names that valueOf accepts.
		result.typeStr = purchase.getItemType().toString();
		result.itemId = purchase.getItemId();
		result.orderId = purchase.getOrderId();
		result.purchaseTime = purchase.getPurchaseTime();
		result.stateStr = purchase.getState().toString();
		result.devPayload = purchase.getDeveloperPayload();
		result.token = purchase.getToken();
		return result;
	}
	
	private static Purchase toPurchase(ParcelablePurchase parcelable) {
		return new SimulatedPurchase(
				parcelable.typeStr != null ? ItemType.valueOf(parcelable.typeStr) : null,
				parcelable.orderId,
				parcelable.itemId,
				parcelable.purchaseTime,
				parcelable.stateStr != null ? PurchaseState.valueOf(parcelable.stateStr) : null,
				parcelable.devPayload, 
				parcelable.token);
	}

	public boolean needToPersist() {
		return needToPersist;
	}
	
	@Override
	void persist() {
		needToPersist = true;
	}

	@Override
	void restore() {
		// do nothing
	}
	
	public List<ParcelablePurchase> toParcelablePurchases() {
		return convertToParcelable(data);
	}
}
