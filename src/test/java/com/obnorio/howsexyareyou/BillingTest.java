package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.fortumo.FortumoPaymentProcessor;
import com.solsalor.sdk.billing.fortumo.FortumoPaymentStatusService;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;
import com.solsalor.wrapper3.BillingComponentLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;

import mp.PaymentActivity;

/**
 * Buying the game from the wrapper's offer: the platform's purchase message goes through the
 * billing chain to the payment library's screen, whose answer comes back to the purchase's callback.
 */
@RunWith(RobolectricTestRunner.class)
// The device speaks a language the platform supports, so the start-up asks for no selector.
@Config(shadows = PageLoadingWebView.class, qualifiers = "de")
public class BillingTest {

	// The platform's text RESULT_983044, a failed purchase's error.
	private static final String FAILED = "The purchase did not go through. Please try again.";

	private final Application app = RuntimeEnvironment.getApplication();
	private Activity wrapper;
	private Activity purchase;

	@Before
	public void start() throws Exception {
		// Each test starts from a new process state, so a purchase or cached item from another
		// test doesn't carry over.
		AppHost.newProcess();
		wrapper = AppHost.launch();
	}

	@Test
	public void aCancelledPaymentLeavesTheOfferShownAndTheGameLocked() throws Exception {
		WebView offer = AppHost.page(wrapper);
		Activity payment = buy();
		assertTrue(AppHost.texts(payment).contains("How Sexy Are You? The full game"));
		assertTrue(AppHost.texts(payment).contains("0.99 EUR"));

		answer(payment, "Cancel");
		// Cancelling keeps the very same offer page, not a reloaded one.
		assertSame(offer, AppHost.page(wrapper));
		assertFalse(AppHost.texts(wrapper).contains(FAILED));
		assertFalse(LegacyWrapper.getInstance().isPurchased());
		// While the game is locked, this link starts no activity.
		AppHost.tapLink(AppHost.page(wrapper), "Play the bought game");
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aPaymentAnsweredPaidBuysTheGameWhosePurchaseIsConsumedAndWhichStarts() throws Exception {
		// Without this, "Pay" ends refused, as in the refused-payment test.
		PaymentActivity.answerPaid(true);
		answer(buy(), "Pay");
		assertTrue(LegacyWrapper.getInstance().isPurchased());
		assertEquals(HowSexyAreYou.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The bought purchase is consumed at once, so no IN_APP purchase stays cached.
		assertTrue(FortumoCredentials.getCredentials().getCache().getPurchases(ItemType.IN_APP).isEmpty());
		assertNull(AppHost.find(wrapper, ProgressBar.class));
	}

	@Test
	public void anItemAlreadyOwnedIsNotBoughtOrConsumedAgain() throws Exception {
		answer(buy(), "Cancel");
		PurchaseCache cache = FortumoCredentials.getCredentials().getCache();
		// An owned "game" purchase with token "77". Buying again only shows "Purchase pending" and
		// leaves this token in the cache.
		cache.add(new SdkPurchase(ItemType.IN_APP, "77", "game", new Date(), PurchaseState.PURCHASED, "offer", "77", "fortumo"));
		AppHost.tapLink(AppHost.page(wrapper), "Buy the game");
		assertEquals("Purchase pending", toast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals("77", cache.getPurchase("game", ItemType.IN_APP).getToken());
	}

	@Test
	public void aPaidPaymentWhoseStatusIsNotYetWithThePlatformShowsTheOfferWhichStartsTheGame() throws Exception {
		PaymentActivity.answerPaid(true);
		Activity payment = buy();
		// Holding the processor's private static LOCK blocks it while "Pay" is answered, so the
		// wrapper's wait for the status runs out. The field name must match the processor's, or
		// this throws NoSuchFieldException.
		java.lang.reflect.Field lock = FortumoPaymentProcessor.class.getDeclaredField("LOCK");
		lock.setAccessible(true);
		synchronized (lock.get(null)) {
			answer(payment, "Pay");
			// past the three seconds the wrapper waits for the platform to have the status
			assertEquals("Purchase pending", toast());
		}
		// Once the lock is released, settling lets the status through, and the offer's play link
		// starts the game.
		AppHost.settle();
		AppHost.tapLink(AppHost.page(wrapper), "Play the bought game");
		assertEquals(HowSexyAreYou.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedPaymentShowsTheErrorOverTheOfferAndItsBroadcastSendsTheStatusToThePlatform() throws Exception {
		// Without answerPaid(true), "Pay" is refused.
		answer(buy(), "Pay");
		AppHost.settle();
		assertTrue(AppHost.texts(wrapper).contains(FAILED));
		assertTrue(AppHost.texts(wrapper).contains("Buy the game"));
		// The refusal starts the status service with its intent. Running it as sent leaves the
		// game locked.
		Intent broadcast = shadowOf(app).getNextStartedService();
		assertEquals(FortumoPaymentStatusService.class.getName(), broadcast.getComponent().getClassName());
		// Flags 0 and start id 1. The second run below uses start id 2.
		Robolectric.buildService(FortumoPaymentStatusService.class, broadcast).startCommand(0, 1);
		AppHost.settle();
		assertFalse(LegacyWrapper.getInstance().isPurchased());

		// the payment library's broadcast of a payment that went through after all
		broadcast.putExtra("billing_status", 2);
		Robolectric.buildService(FortumoPaymentStatusService.class, broadcast).startCommand(0, 2);
		AppHost.settle();
		assertTrue(LegacyWrapper.getInstance().isPurchased());
	}

	@Test
	public void thePlatformsConsumeAndRestoreMessagesReachTheirHandlers() throws Exception {
		PaymentActivity.answerPaid(true);
		answer(buy(), "Pay");
		BillingComponent billing = BillingComponentLocator.getComponent();
		// The consume message goes through the settings queue, after which no IN_APP purchase is
		// cached.
		billing.getSettings().enqueue(new ConsumeRequest(Map.of("itemType", "IN_APP", "token", "1001")));
		assertTrue(FortumoCredentials.getCredentials().getCache().getPurchases(ItemType.IN_APP).isEmpty());

		billing.getSettings().enqueue(new RestorePurchasesRequest(Map.of("itemType", "IN_APP", "token", "1001")));
		// The restore handler writes the token into wrapper.log in the app's files directory,
		// which is how its arrival is seen.
		assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getFilesDir(), "wrapper.log").toPath()))
				.contains("1001"));
	}

	// Taps the offer's buy link; the wrapper starts the purchase, which starts the payment screen.
	private Activity buy() throws Exception {
		AppHost.tapLink(AppHost.page(wrapper), "Buy the game");
		// The purchase handler starts before the payment screen, so the two next() calls must stay
		// in this order.
		purchase = AppHost.next();
		assertTrue(purchase instanceof PurchaseResultHandlerActivity);
		Activity payment = AppHost.next();
		assertTrue(payment instanceof PaymentActivity);
		return payment;
	}

	private void answer(Activity payment, String button) throws Exception {
		AppHost.tap(payment, button);
		// The result goes to the handler kept by the last buy(), so answer() must follow a buy().
		AppHost.returnResult(purchase, payment);
	}

	// The latest toast, waited for while the wrapper waits up to three seconds for the platform.
	private static String toast() throws Exception {
		// At most 20 settles. The result is null if no toast has shown by then.
		for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
			AppHost.settle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
