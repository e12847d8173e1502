// Stand-in for the Flexion test data app's billing service (that app is not in this tree): a bound
// service answering FlexionSdkTestAIDLActions.REMOTE_TEST_BILLING_SERVICE that keeps the items and
// purchases of each app package, for as long as the process lives.
package com.solsalor.sdk.test.service.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TestDataBillingService extends Service {

	private static final Map<String, List<ParcelableItem>> items = new ConcurrentHashMap<String, List<ParcelableItem>>();

	private static final Map<String, List<ParcelablePurchase>> purchases = new ConcurrentHashMap<String, List<ParcelablePurchase>>();

	private final FlexionSdkTestBillingApi.Stub api = new FlexionSdkTestBillingApi.Stub() {

		@Override
		public List<ParcelablePurchase> getPurchases(String packageName) {
			return copy(purchases.get(packageName));
		}

		@Override
		public void setPurchases(String packageName, List<ParcelablePurchase> list) {
			purchases.put(packageName, copy(list));
		}

		@Override
		public List<String> getAppsWithPurchases() {
			return new ArrayList<String>(purchases.keySet());
		}

		@Override
		public List<ParcelableItem> getItems(String packageName) {
			return copy(items.get(packageName));
		}

		@Override
		public void setItems(String packageName, List<ParcelableItem> list) {
			items.put(packageName, copy(list));
		}

		@Override
		public List<String> getAppsWithItems() {
			return new ArrayList<String>(items.keySet());
		}
	};

	private static <T> List<T> copy(List<T> list) {
		return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return api;
	}
}
