/*
 * Builds the purchase parameters for an item by checking it against the session cache and then
 * issuing a numbered purchase request. buildPurchaseParams rejects items with no cached
 * PurchaseRequest or with a cached PURCHASED purchase. It then starts the request through
 * executePurchase and hands the returned request id to the subclass's buildPurchase to produce the
 * Parcelable. executePurchase records the item number and sub-choice on the result holder's state,
 * publishes a PurchaseTicketRecord to the activity provider's settings, then takes the result from
 * that state.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.Parcelable;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.PurchaseTicketRecord;
import com.obnorio.howsexyareyou.PurchaseRequest;

import java.util.Map;

public abstract class TicketPurchaseFlow extends BasePurchaseFlow {

	@Override
	public Parcelable buildPurchaseParams(String itemKey, ItemType type,
			String packageName, Map<String, String> extensionInfo)
			throws BillingFailureException {
		Parcelable intent;
		Map<String, PurchaseRequest> map = 
				billingSession.getCache().getRequests(type);

		PurchaseRequest request = map.get(itemKey);

		if (request == null) {
			throw new BillingFailureException(new BillingErrorInfo(BillingError.ResponseType.ITEM_UNAVAILABLE,
					"Item " + itemKey + " not found!") );
		}

		if (isAlreadyPurchased(type, itemKey)) {
			throw new BillingFailureException(new BillingErrorInfo(BillingError.ResponseType.ITEM_ALREADY_OWNED,
					"Item " + itemKey + " is already purchased!"));
		}

		// With a "subChoiseId" extension, its value is sent as the item number with sub-choice -1,
		// so "7" gives executePurchase(-1, 7, pkg). Without it, the request's sub-choice is used,
		// so "3" gives executePurchase(3, -1, pkg). Integer.valueOf throws NumberFormatException
		// on non-numeric text.
		String subChoiceId = extensionInfo.get("subChoiseId");
		int requestId;
		if (subChoiceId != null) {
			requestId = executeItemPurchase(subChoiceId, packageName);
		} else {
			requestId = executeSubChoicePurchase(request.getSubChoiceId(), packageName);
		}
		intent = buildPurchase(requestId, request);
		return intent;
	}

	private boolean isAlreadyPurchased(ItemType itemType, String itemKey) {
		Map<String, Purchase> purchases = billingSession.getCache()
				.getPurchases(itemType);
		boolean result = false;
		if (purchases.containsKey(itemKey)) {
			Purchase purchase = purchases.get(itemKey);
			// Only PURCHASED blocks a repeat purchase; cached purchases in other states pass.
			result = purchase.getState() == PurchaseState.PURCHASED;
		}
		return result;
	}

	private int executeItemPurchase(String itemNumber, String packageName)
			throws BillingFailureException {
		return executePurchase(-1, Integer.valueOf(itemNumber), packageName);
	}

	private int executeSubChoicePurchase(String purchaseString, String packageName)
			throws BillingFailureException {
		return executePurchase(Integer.valueOf(purchaseString), -1, packageName);
	}

	private int executePurchase(int subChoice, int itemNumber, String packageName)
			throws BillingFailureException {
		billingSession.getResultHolder().getState().setItemNumber(itemNumber);
		billingSession.getResultHolder().getState().setSubChoice(subChoice);
		try {
			ItemRecord purch = createRequest(subChoice, itemNumber, packageName);
			activityProvider.getSettings().publish(purch);
		} catch (SdkException e) {
			throw billingSession.getErrorMapper().mapError(e);
		}
		// takeResult is read after publish returns; null means no request id was produced, which
		// is reported as REQUEST_FAILED.
		Integer result = billingSession.getResultHolder().getState().takeResult();
		if (result == null) {
			throw new BillingFailureException(new BillingErrorInfo(BillingError.ResponseType.REQUEST_FAILED,
					"Unable to initiate purchase"));
		}
		return result;
	}

	protected abstract Parcelable buildPurchase(
			int result, PurchaseRequest request);

	protected ItemRecord createRequest(int subChoiceId, int itemNumber,
			String itemId) {
		PurchaseTicketRecord purch = new PurchaseTicketRecord();
		// executePurchase passes the package name here, so the record's itemId holds the package
		// name.
		purch.itemId = itemId;
		purch.itemNumber = itemNumber;
		purch.subChoiceId = subChoiceId;
		return purch;
	}
}
