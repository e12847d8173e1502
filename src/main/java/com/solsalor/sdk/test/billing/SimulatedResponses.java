package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

/**
 * The canned responses of the test data; an item type with no billing-supported response is
 * supported.
 */
class SimulatedResponses {

	public final IResponses.IOnConsumePurchaseResponses onConsumeFinishedResponses;

	public final IResponses.IOnQueryItemFilterResponses onQueryItemDetailsFinishedResponses;

	public final IResponses.IOnQueryItemFilterResponses onQueryPurchasedFinishedResponses;

	public final IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses;

	public SimulatedResponses(BillingTestData data) {
		// The four tables come straight from the test data; only the billing-supported responses
		// get defaults.
		onConsumeFinishedResponses = data.getConsumeResponses();
		onQueryItemDetailsFinishedResponses = data.getItemDetails();
		onQueryPurchasedFinishedResponses = data.getOwnedItems();
		onQueryBillingSupportedResponses = data.getBillingSupportedResponses();
		// Only missing responses are filled in, so an error response from the test data is kept.
		for (ItemType type : ItemType.values()) {
			if (onQueryBillingSupportedResponses.getResponse(type) == null) {
				onQueryBillingSupportedResponses.setOkResponse(type);
			}
		}
	}
}
