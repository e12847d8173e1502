package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.solsalor.sdk.interstitial.FacadeAware;
import com.solsalor.sdk.interstitial.InterstitialModule;
import com.solsalor.sdk.interstitial.InterstitialModuleImpl;
import com.solsalor.wrapper3.BillingComponentLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class InterstitialTest {

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@Test
	public void thePlatformsInterstitialMessageShowsAPlaceholderAdThatCloses() throws Exception {
		Activity wrapper = AppHost.launch();
		// Without the "de" qualifier, the start-up shows the language selector first. Picking a
		// language leads on to the interstitial.
		AppHost.tap(wrapper, "Fran\u00e7ais");
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertTrue(AppHost.texts(ad.getWindow().getDecorView()).contains("Ad (inmobi placeholder)"));
		// The ad must be closed before the offer page can be reached.
		AppHost.tap(ad.getWindow().getDecorView(), "Close");
		assertFalse(ad.isShowing());
		AppHost.page(wrapper);
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
	}

	@Test
	public void anAdNetworkPublishedThroughTheRegistryGetsTheModuleAndNoAdvertisingIdWithoutPlayServices()
			throws Exception {
		AppHost.launch();
		final Object[] given = new Object[2];
		// One object implements both interfaces, so a single publish delivers both the module and
		// the advertising id.
		class Network implements FacadeAware, AdvertisingIdReceiver {
			public void accept(InterstitialModule module) {
				given[0] = module;
			}

			public void setAdvertisingId(String advertisingId) {
				given[1] = advertisingId;
			}
		}
		// Published after launch(), it still gets the current module at once.
		BillingComponentLocator.getComponent().getClassRegistry().publish(new Network());
		assertSame(InterstitialModuleImpl.getCurrent(), given[0]);
		// Without Play Services the id is an empty string, not null.
		assertEquals("", given[1]);
	}
}
