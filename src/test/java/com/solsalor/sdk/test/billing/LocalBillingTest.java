package com.solsalor.sdk.test.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingError.ResponseType;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.PurchaseState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * The simulated billing as a game gets it, on the shipped test data and the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBillingTest extends BillingGame {

	@Before
	public void start() {
		// A plain activity stands as the game.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		billing = new SimulatedFlexionBillingService(game);
	}

	private void restart() throws Exception {
		Thread.sleep(300);
		// The new service on the same activity must still see what was bought before.
		billing = new SimulatedFlexionBillingService(game);
	}

	@Test
	public void gameGetsItsBillingOnTheTestData() throws Exception {
		billing.isBillingSupported(ItemType.SUBSCRIPTION, calls.supported());
		assertEquals("onSuccess(SUBSCRIPTION)", calls.next());

		// An unknown id is left out of the result instead of causing an error.
		billing.getItemDetails(ItemType.IN_APP, Arrays.asList("coins_100", "gems_50", "unknown"), calls.items());
		calls.next();
		assertEquals(Set.of("coins_100", "gems_50"), calls.items.keySet());
		assertEquals("£0.99", calls.items.get("coins_100").getPrice());
		assertEquals("50 gems 1.49", calls.items.get("gems_50").getTitle() + " " + calls.items.get("gems_50").getPrice());

		// The shipped data owns no_ads from the start.
		assertEquals(Set.of("no_ads"), owned().keySet());
	}

	@Test
	public void aCallbackOfSeveralKindsGetsTheResultOfItsCall() throws Exception {
		final OnQueryItemDetailsFinishedCallback items = calls.items();
		// The callback implements two interfaces with an onSuccess each. Its empty onSuccess()
		// would queue nothing, so next() returns only if the item-details result comes.
		abstract class ItemsAndConsume implements OnQueryItemDetailsFinishedCallback, OnConsumeFinishedCallback {
		}
		billing.getItemDetails(ItemType.IN_APP, Arrays.asList("coins_100"), new ItemsAndConsume() {
			public void onSuccess(ItemType type, Map<String, Item> details) {
				items.onSuccess(type, details);
			}

			public void onSuccess() {
			}

			public void onError(BillingError error) {
				items.onError(error);
			}
		});
		assertEquals("onSuccess(IN_APP, [coins_100])", calls.next());
	}

	@Test
	public void purchasesAreKeptAcrossRestarts() throws Exception {
		buy("coins_100", "OK");
		String token = calls.purchase.getToken();
		restart();
		assertEquals(Set.of("no_ads", "coins_100"), owned().keySet());

		billing.consumePurchase(token, calls.consume());
		assertEquals("onSuccess()", calls.next());
		restart();
		assertEquals(Set.of("no_ads"), owned().keySet());
	}

	@Test
	public void ownershipErrorsAndCannedResponses() throws Exception {
		// no_ads is already owned, so buying it fails.
		buy("no_ads", "OK");
		assertEquals(ResponseType.ITEM_ALREADY_OWNED, calls.error.getResponseType());

		billing.launchPurchaseFlow(game, "unknown", ItemType.IN_APP, "level-3", calls.purchase());
		calls.next();
		assertEquals(ResponseType.ITEM_UNAVAILABLE, calls.error.getResponseType());

		billing.consumePurchase("unknown", calls.consume());
		calls.next();
		assertEquals(ResponseType.ITEM_NOT_OWNED, calls.error.getResponseType());

		// Consuming no_ads is refused with a message from the test data.
		billing.consumePurchase("token_no_ads", calls.consume());
		assertEquals("onError({ERROR: No ads is bought once and kept})", calls.next());
	}

	@Test
	public void eachOptionGivesItsResultToTheGame() throws Exception {
		assertEquals("onUserCanceled()", buy("coins_100", "CANCEL"));

		launch("coins_100");
		// Back needs both key down and key up to count as a press.
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("onUserCanceled()", calls.next());

		buy("coins_100", "BILLING_UNAVAILABLE");
		assertEquals(ResponseType.BILLING_UNAVAILABLE, calls.error.getResponseType());
		// A failed purchase adds nothing to what is owned.
		assertNull(owned().get("coins_100"));

		assertTrue(buy("coins_100", "OK").startsWith("onSuccess"));
		assertEquals(PurchaseState.PURCHASED, calls.purchase.getState());
		assertEquals("level-3", calls.purchase.getDeveloperPayload());
		assertEquals(calls.purchase.getToken(), owned().get("coins_100").getToken());
	}

	@Test
	public void aPendingPurchaseOffersThePendingOptions() throws Exception {
		assertTrue(buy("coins_100", "PENDING").startsWith("onPending"));
		// A pending purchase is not owned.
		assertNull(owned().get("coins_100"));

		WebView page = launch("coins_100");
		// While the item's purchase is pending, the page offers only the pending transitions and
		// cancel.
		assertEquals(Set.of("action://PENDING_TO_PURCHASED", "action://PENDING_TO_CANCELED", "action://CANCEL"),
				BillingCalls.buttons(page).keySet());
		BillingCalls.tap(page, "action://PENDING_TO_CANCELED");
		calls.next();
		// Cancelling the pending purchase reaches the game as ERROR.
		assertEquals(ResponseType.ERROR, calls.error.getResponseType());
		restart();

		// The cancel ended the pending state, so OK is offered again.
		assertTrue(BillingCalls.buttons(launch("coins_100")).containsKey("action://OK"));
		// Taps the page just opened, making the purchase pending again.
		BillingCalls.tap(BillingCalls.optionsPage(), "action://PENDING");
		calls.next();
		buy("coins_100", "PENDING_TO_PURCHASED");
		// Completing the pending purchase from a new flow reports ERROR to that flow, yet the item
		// becomes PURCHASED.
		assertEquals(ResponseType.ERROR, calls.error.getResponseType());
		assertEquals(PurchaseState.PURCHASED, owned().get("coins_100").getState());
	}
}
