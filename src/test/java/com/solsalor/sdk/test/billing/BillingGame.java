package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.webkit.WebView;

import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import org.junit.After;

import java.util.Collections;
import java.util.Map;

/**
 * A game on the simulated billing, for the tests: it buys on the purchase options page as a tester
 * would and asks for what it owns.
 */
abstract class BillingGame {

	protected Activity game;
	protected FlexionBillingService billing;
	protected final BillingCalls calls = new BillingCalls();

	@After
	public void stop() {
		// Runs after every test, even a failed one. A subclass must set billing in its @Before.
		billing.dispose();
	}

	protected WebView launch(String itemId) throws Exception {
		// "level-3" is the developer payload that a purchase must carry back.
		billing.launchPurchaseFlow(game, itemId, ItemType.IN_APP, "level-3", calls.purchase());
		return BillingCalls.optionsPage();
	}

	protected String buy(String itemId, String action) throws Exception {
		BillingCalls.tap(launch(itemId), "action://" + action);
		return calls.next();
	}

	protected Map<String, Purchase> owned() throws Exception {
		billing.getPurchases(ItemType.IN_APP, Collections.<String>emptyList(), calls.purchases());
		// If an error comes instead, purchases still holds the earlier map or null.
		calls.next();
		return calls.purchases;
	}
}
