package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.sdk.billing.BillingError.ResponseType;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.solsalor.sdk.billing.spi.impl.BillingProviderFactory;
import com.solsalor.sdk.billing.spi.impl.CheckedBillingProvider;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingProvider;
import com.solsalor.sdk.billing.spi.impl.SubscriptionSafeBillingService;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.SdkException;
import com.solsalor.wrapper3.BillingComponentLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The billing chain's rules, on the chain the billing component builds, with the stand-in
 * platform's offer of the item "game".
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

	private BillingComponent billing;
	private BillingService chain;
	private PurchaseCache cache;

	@Before
	public void setUp() throws Exception {
		// Each test starts from a new process state, so cached purchases or a purchase left under
		// way by an earlier test don't carry over.
		AppHost.newProcess();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		billing = BillingComponentLocator.create(activity);
		chain = billing.getBillingService();
		// This is the cache the chain answers from, so purchases added here show up in the chain's
		// results.
		cache = FortumoCredentials.getCredentials().getCache();
	}

	@Test
	public void aPurchaseNeedsAnOfferedItemNotOwnedAndNoOtherPurchaseUnderWay() throws Exception {
		assertFails(ResponseType.ITEM_UNAVAILABLE, () -> buy("nothing"));
		// the failed purchase released the purchase under way, so the offered item can be bought
		assertTrue(buy("game").getComponent().getClassName().endsWith("PurchaseResultHandlerActivity"));
		// A second purchase while the first is still under way is aborted, not queued.
		assertFails(ResponseType.ABORT_DURING_PURCHASE_CALL, () -> buy("game"));

		// Completing the held flow releases the purchase under way. The next failure then comes
		// from ownership alone.
		FortumoCredentials.getCredentials().getPurchaseFlowHolder().onComplete();
		cache.add(new SdkPurchase(ItemType.IN_APP, "7", "game", new Date(), PurchaseState.PURCHASED, "", "7", "fortumo"));
		assertFails(ResponseType.ITEM_ALREADY_OWNED, () -> buy("game"));
	}

	@Test
	public void itemsAndPurchasesComeFromTheCacheAndOnlyAHeldTokenIsConsumed() throws Exception {
		assertEquals("How Sexy Are You? The full game",
				((com.solsalor.sdk.billing.Item) chain.getSkuDetails(ItemType.IN_APP, null).get("game")).getTitle());
		// An item that isn't offered gives an empty map, not a failure.
		assertTrue(chain.getSkuDetails(ItemType.IN_APP, Arrays.asList("other")).isEmpty());
		Purchase bought = new SdkPurchase(ItemType.IN_APP, "8", "game", new Date(), PurchaseState.PURCHASED, "", "8", "fortumo");
		cache.add(bought);
		assertEquals(bought, chain.getPurchaseDetails(ItemType.IN_APP, Arrays.asList("game")).get("game"));

		// Only a token held in the cache can be consumed. Consuming "8" removes the only purchase,
		// so the null query that follows finds nothing.
		assertFails(ResponseType.ITEM_NOT_OWNED, () -> chain.consume("unknown"));
		chain.consume("8");
		assertTrue(chain.getPurchaseDetails(ItemType.IN_APP, null).isEmpty());
	}

	@Test
	public void aTypeTheStoreDoesNotSupportFailsUnlessSubscriptionsAreSafe() throws Exception {
		BillingService noSubscriptions = new DefaultBillingProvider() {
			@Override
			public String getId() {
				return "test";
			}

			@Override
			public boolean isSupported(ItemType itemType) throws BillingFailureException {
				if (itemType == ItemType.SUBSCRIPTION) {
					throw new BillingFailureException(BillingErrorInfo.ofItemType(itemType));
				}
				return true;
			}
		};
		// The provider fails for SUBSCRIPTION. The checks run outside the subscription-safe layer,
		// which wraps the provider.
		BillingService checked = new CheckedBillingProvider(new SubscriptionSafeBillingService(noSubscriptions));
		billing.getClassRegistry().publish(checked);

		assertTrue(checked.getSkuDetails(ItemType.IN_APP, null).isEmpty());
		// The provider's item-type error reaches the caller as BILLING_UNAVAILABLE.
		assertFails(ResponseType.BILLING_UNAVAILABLE, () -> checked.getSkuDetails(ItemType.SUBSCRIPTION, null));
		// Once this setting is true, subscriptions count as supported and get an empty answer,
		// even though the provider throws for them.
		billing.getConfigReader().set(new BooleanSetting(ResultCodes.RESULT_458825, true));
		assertTrue(checked.isSupported(ItemType.SUBSCRIPTION));
		assertTrue(checked.getSkuDetails(ItemType.SUBSCRIPTION, null).isEmpty());
	}

	@Test
	public void theLazyLayersInitialiseOnceAndTryAgainAfterAFailure() throws Exception {
		final List<String> calls = new ArrayList<String>();
		// The platform records every call made on it and fails only the first one, with a server
		// error.
		BillingRegistry platform = (BillingRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { BillingRegistry.class }, (p, m, a) -> {
					calls.add(m.getName());
					if (calls.size() == 1) {
						throw new SdkException(SdkException.ERROR_CODE_SERVER);
					}
					return null;
				});
		BillingService lazy = new BillingProviderFactory(billing.getClassRegistry(), new DefaultServiceLoader(),
				new ProviderLoader(), cache, platform).createProvider();
		// Building the provider calls nothing on the platform. Initialisation waits for the first
		// use.
		assertEquals(new ArrayList<String>(), calls);

		// The failed first initialise is reported as REQUEST_FAILED. The next use initialises
		// again and registers, and the third call adds no platform call.
		assertFails(ResponseType.REQUEST_FAILED, () -> lazy.isSupported(ItemType.IN_APP));
		assertTrue(lazy.isSupported(ItemType.IN_APP));
		assertTrue(lazy.isSupported(ItemType.IN_APP));
		assertEquals(Arrays.asList("initialise", "initialise", "register"), calls);
	}

	private android.content.Intent buy(String itemId) throws BillingFailureException {
		// Every purchase goes through with an empty payload, no extras and a null last argument.
		return chain.createPurchaseIntent(itemId, ItemType.IN_APP, "", new HashMap<String, String>(), null);
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only when a BillingFailureException of this response type is thrown. Success fails
	 * the test, and any other exception propagates.
	 */
	private static void assertFails(ResponseType type, Call call) throws Exception {
		try {
			call.run();
			fail("no " + type);
		} catch (BillingFailureException e) {
			assertEquals(type, e.getError().getResponseType());
		}
	}
}
