package com.solsalor.sdk.test.billing;

import android.content.Context;

/**
 * The local server's items and purchases, kept in the app's private files. Items are taken from
 * the test data on every start; its purchases only seed a store that holds none yet.
 */
class SimulatedDatabase {

	public final IData.IItemsTestData ITEMS;

	public final IData.IPurchasesTestData PURCHASES;

	public SimulatedDatabase(Context context, BillingTestData data) {
		SimulatedItemsData items = new SimulatedItemsData(context);
		items.populateWith(data.getItems());
		SimulatedPurchasesData purchases = new SimulatedPurchasesData(context);
		// Checking first keeps the purchases and consumptions made in earlier runs.
		if (purchases.data == null) {
			purchases.populateWith(data.getPurchases());
		}
		ITEMS = items;
		PURCHASES = purchases;
	}
}
