package com.obnorio.howsexyareyou;

import android.util.Log;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The platform's offers (the purchase requests, by item id) and the purchases made, which persist
 * keeps in a file across starts of the app.
 */
public class PurchaseCache {

	/**
	 * Property suffixes in the order of the values array in persist; load reads the same names.
	 */
	private static final String[] FIELDS = {"itemType", "itemId", "time", "state", "payload", "token", "provider"};

	/**
	 * Offers grouped by item type, then by item id; a later offer for the same id replaces the
	 * earlier one.
	 */
	private final Map<ItemType, Map<String, PurchaseRequest>> requests = new HashMap<ItemType, Map<String, PurchaseRequest>>();
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
	private final File file;

	public PurchaseCache(File file) {
		this.file = file;
		// The file is read only here; purchases added later reach the file only through persist.
		load();
	}

	/**
	 * Takes an offer of the platform.
	 */
	public synchronized void onPurchase(PurchaseRequest request) {
		ItemType type = request.getItemDetails().getType();
		if (!requests.containsKey(type)) {
			requests.put(type, new HashMap<String, PurchaseRequest>());
		}
		requests.get(type).put(request.getItemDetails().getId(), request);
	}

	public synchronized Map<String, PurchaseRequest> getRequests(ItemType type) {
		Map<String, PurchaseRequest> offers = requests.get(type);
		// A copy, so callers can change it without touching the cache; an unknown type gives an
		// empty map.
		return offers == null ? new HashMap<String, PurchaseRequest>() : new HashMap<String, PurchaseRequest>(offers);
	}

	public synchronized Map<String, Item> getItems(ItemType type) {
		Map<String, Item> items = new HashMap<String, Item>();
		for (PurchaseRequest request : getRequests(type).values()) {
			items.put(request.getItemDetails().getId(), request.getItemDetails());
		}
		return items;
	}

	public synchronized void add(Purchase purchase) {
		// Keyed by order id, so a purchase with an order id already held replaces it.
		purchases.put(purchase.getOrderId(), purchase);
	}

	/**
	 * The purchases of the type, by item id.
	 */
	public synchronized Map<String, Purchase> getPurchases(ItemType type) {
		Map<String, Purchase> result = new HashMap<String, Purchase>();
		for (Purchase purchase : purchases.values()) {
			if (purchase.getItemType() == type) {
				// When two purchases share an item id, the one iterated last wins, in HashMap
				// order.
				result.put(purchase.getItemId(), purchase);
			}
		}
		return result;
	}

	public synchronized Purchase getPurchase(String itemId, ItemType type) {
		return getPurchases(type).get(itemId);
	}

	public synchronized Purchase getPurchase(String token) {
		for (Purchase purchase : purchases.values()) {
			// token must not be null; a purchase with a null token never matches.
			if (token.equals(purchase.getToken())) {
				return purchase;
			}
		}
		return null;
	}

	public synchronized boolean removePurchase(String orderId) {
		return purchases.remove(orderId) != null;
	}

	public synchronized void persist() {
		Properties data = new Properties();
		for (Purchase p : purchases.values()) {
			// Only an SdkPurchase carries a provider; any other purchase is saved without one.
			String provider = p instanceof SdkPurchase ? ((SdkPurchase) p).getProvider() : null;
			Object[] values = {p.getItemType(), p.getItemId(), p.getPurchaseTime().getTime(), p.getState(),
					p.getDeveloperPayload(), p.getToken(), provider};
			for (int i = 0; i < FIELDS.length; i++) {
				// Null values are left out, and load reads a missing key back as null.
				if (values[i] != null) {
					// Example: order "A1" with token "t" writes A1.itemType, A1.itemId, A1.time,
					// A1.state and A1.token=t.
					data.setProperty(p.getOrderId() + "." + FIELDS[i], values[i].toString());
				}
			}
		}
		try {
			// The whole file is rewritten, so afterwards it holds exactly the purchases in memory.
			FileOutputStream out = new FileOutputStream(file);
			try {
				data.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only logged; the purchases in memory stay as they are.
			Log.w(getClass().getSimpleName(), "Purchases not saved", e);
		}
	}

	private void load() {
		if (!file.exists()) {
			return;
		}
		Properties data = new Properties();
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				data.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// The entries read before the error are still turned into purchases below.
			Log.w(getClass().getSimpleName(), "Purchases not read", e);
		}
		for (Iterator i = data.stringPropertyNames().iterator(); i.hasNext();) {
			String name = (String) i.next();
			// Each purchase is found through its itemType entry; its other fields are looked up by
			// the same order id.
			if (name.endsWith(".itemType")) {
				// 9 is the length of ".itemType": "A1.itemType" gives order id "A1".
				String orderId = name.substring(0, name.length() - 9);
				// time must parse as a long and state must name a PurchaseState, or loading throws
				// here.
				purchases.put(orderId, new SdkPurchase(ItemType.valueOf(data.getProperty(name)), orderId,
						data.getProperty(orderId + ".itemId"),
						new Date(Long.parseLong(data.getProperty(orderId + ".time"))),
						PurchaseState.valueOf(data.getProperty(orderId + ".state")),
						data.getProperty(orderId + ".payload"), data.getProperty(orderId + ".token"),
						data.getProperty(orderId + ".provider")));
			}
		}
	}
}
