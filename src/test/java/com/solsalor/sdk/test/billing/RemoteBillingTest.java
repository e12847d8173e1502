package com.solsalor.sdk.test.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.solsalor.sdk.billing.BillingError.ResponseType;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.test.service.FlexionSdkTestAIDLActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/**
 * The simulated billing with useRemoteTestDataService="true": items and purchases live in the test
 * data app's service.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteBillingTest extends BillingGame {

	@Before
	public void start() throws Exception {
		// The activity is set up before the billing is built for it.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		billing = remote(BillingCalls.asset("flexion.xml"));
	}

	/**
	 * The simulated billing on the given test data, with the test data app.
	 */
	private static SimulatedFlexionBillingService remote(String xml) throws Exception {
		// The replace only matches the exact attribute text with double quotes. Any other spelling
		// leaves the file as it was, and the billing then does not use the test data app.
		return new SimulatedFlexionBillingService(BillingCalls.withAssets(xml
				.replace("useRemoteTestDataService=\"false\"", "useRemoteTestDataService=\"true\""),
				BillingCalls.asset("store_items.csv")));
	}

	@Test
	public void theTestDataAppKeepsItemsAndPurchases() throws Exception {
		billing.getItemDetails(ItemType.IN_APP, Arrays.asList("coins_100", "stars_10"), calls.items());
		// next() gives the next callback as text, such as "onSuccess()".
		calls.next();
		assertEquals("100 coins", calls.items.get("coins_100").getTitle());
		// 3990000 micros is 3.99 in the item's currency.
		assertEquals(Long.valueOf(3990000), calls.items.get("stars_10").getPriceAmountMicros());

		assertTrue(buy("stars_10", "OK").startsWith("onSuccess"));
		assertEquals(Set.of("stars_10"), owned().keySet());
		billing.consumePurchase(calls.purchase.getToken(), calls.consume());
		assertEquals("onSuccess()", calls.next());
		assertNull(owned().get("stars_10"));

		assertTrue(buy("coins_100", "PENDING").startsWith("onPending"));
		buy("coins_100", "PENDING_TO_CANCELED");
		// The sleeps give the state change time to land before the next step reads it. They assume
		// it lands within 300 ms.
		Thread.sleep(300);
		assertTrue(buy("coins_100", "PENDING").startsWith("onPending"));
		WebView page = launch("coins_100");
		assertTrue(BillingCalls.buttons(page).containsKey("action://PENDING_TO_PURCHASED"));
		BillingCalls.tap(page, "action://PENDING_TO_PURCHASED");
		calls.next();
		Thread.sleep(300);
		assertEquals(PurchaseState.PURCHASED, owned().get("coins_100").getState());
	}

	@Test
	public void itemsTheTestDataAppHoldsAreAnsweredFromIt() throws Exception {
		billing.getItemDetails(ItemType.IN_APP, Arrays.asList("coins_100"), calls.items());
		calls.next();
		billing.dispose();
		// The first billing already put the items into the test data app. The changed title in the
		// new file must not replace them, so the old title is expected.
		billing = remote(BillingCalls.asset("flexion.xml").replace("title=\"100 coins\"", "title=\"Coins\""));
		billing.getItemDetails(ItemType.IN_APP, Arrays.asList("coins_100"), calls.items());
		calls.next();
		assertEquals("100 coins", calls.items.get("coins_100").getTitle());
	}

	@Test
	public void withoutTheTestDataAppTheGameGetsRequestFailed() throws Exception {
		// Binding to the service's action now fails, so the billing cannot reach the test data
		// app.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(FlexionSdkTestAIDLActions.REMOTE_TEST_BILLING_SERVICE);
		billing.getPurchases(ItemType.IN_APP, Collections.<String>emptyList(), calls.purchases());
		calls.next();
		// The failure comes through the error callback, not as an empty purchase list.
		assertEquals(ResponseType.REQUEST_FAILED, calls.error.getResponseType());
	}
}
