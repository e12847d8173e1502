package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.Collection;
import java.util.Map;

/**
 * Test data kept per item type and id.
 */
interface IData<T> {

	void add(T element);

	void addAll(Collection<T> elements);

	/**
	 * Keyed by type and id, so the same id under two types names two entries.
	 */
	T get(ItemType type, String id);

	Map<String, T> getAll(ItemType type);

	interface IItemsTestData extends IData<Item> {
	}

	interface IPurchasesTestData extends IData<Purchase> {

		boolean consume(Purchase purchase);

		Purchase get(String token);

		Purchase remove(String token);
	}
}
