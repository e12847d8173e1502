package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.webkit.WebView;

import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.test.billing.BillingCalls;
import com.solsalor.sdk.test.billing.SimulatedFlexionBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The README's billing example: mvn -B -q test -Dtest=BillingHost. A game gets its billing
 * service, calls each method on the test data of assets/flexion.xml, buys an item on the purchase
 * options page (tapping "Purchase succeeds") and prints what each callback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHost {

	@Test
	public void play() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		FlexionBillingService billing = new SimulatedFlexionBillingService(game);
		BillingCalls calls = new BillingCalls();
		// The same empty list is passed to both getPurchases calls, so the two printed results
		// differ only by what the purchase and the consumes in between changed.
		List<String> all = Collections.emptyList();
		List<String> skus = Arrays.asList("coins_100", "no_ads", "gems_50");

		// Each call gets a fresh callback from calls, and calls.next() is read right after it, so
		// every print shows the result of the call just above it.
		billing.isBillingSupported(ItemType.IN_APP, calls.supported());
		System.out.println("isBillingSupported(IN_APP) -> " + calls.next());
		billing.getItemDetails(ItemType.IN_APP, skus, calls.items());
		System.out.println("getItemDetails(IN_APP, " + skus + ") -> " + calls.next() + " " + calls.items.values());
		billing.getPurchases(ItemType.IN_APP, all, calls.purchases());
		System.out.println("getPurchases(IN_APP) -> " + calls.next());

		billing.launchPurchaseFlow(game, "coins_100", ItemType.IN_APP, "level-3", calls.purchase());
		WebView page = BillingCalls.optionsPage();
		System.out.println("launchPurchaseFlow(coins_100) shows " + BillingCalls.buttons(page));
		// This is the link behind the "Purchase succeeds" button. The purchase callback only gets
		// its answer once the page is tapped.
		BillingCalls.tap(page, "action://OK");
		System.out.println("  tap Purchase succeeds -> " + calls.next());

		// The token handed to the purchase callback is consumed first. "token_no_ads" is then
		// consumed as given, and the last getPurchases shows what is left after both.
		billing.consumePurchase(calls.purchase.getToken(), calls.consume());
		System.out.println("consumePurchase(" + calls.purchase.getToken() + ") -> " + calls.next());
		billing.consumePurchase("token_no_ads", calls.consume());
		System.out.println("consumePurchase(token_no_ads) -> " + calls.next());
		billing.getPurchases(ItemType.IN_APP, all, calls.purchases());
		System.out.println("getPurchases(IN_APP) -> " + calls.next());
		// The service is disposed only after every callback has been read.
		billing.dispose();
	}
}
