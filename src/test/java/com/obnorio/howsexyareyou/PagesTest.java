package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.ui.View;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.solsalor.wrapper3.FlagMasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;

/**
 * The wrapper's pages: the offer page made by WebViewFactory and shown through the ViewRegistry,
 * updated in place when it shows again, the wrapper's back key, and rotation.
 */
@RunWith(RobolectricTestRunner.class)
// The device speaks a language the platform supports, so the start-up asks for no selector.
@Config(shadows = PageLoadingWebView.class, qualifiers = "de")
public class PagesTest {

	private static final Integer OFFER = Integer.valueOf(1);
	private static final Integer ORIENTATION = Integer.valueOf(285147139);

	private Activity wrapper;
	private WrapperUi screen;

	@Before
	public void start() throws Exception {
		AppHost.newProcess();
		wrapper = AppHost.launch();
		screen = FlagMasks.getContext().getUi();
	}

	@Test
	public void theOfferPageIsMadeByTheFactoryAndSlidesInThroughTheRegistry() throws Exception {
		WebView page = AppHost.page(wrapper);
		assertSame(page, screen.getWebViewWrapper(OFFER).getView());
		assertSame(screen.getCurrent(), screen.getWrapper(OFFER));
		assertSame(screen.getRootView(), screen.getCurrent().getParent());
		assertTrue(shadowOf(page).getWebViewClient() instanceof ActionWebViewClient);
		assertEquals(WebSettings.LOAD_NO_CACHE, page.getSettings().getCacheMode());
		assertEquals(0xff1d2b53, shadowOf(page).getBackgroundColor());

		// with no trial time left, the offer's free trial shows the offer again: the page shown takes
		// its new flags in its place
		BillingComponentLocator.getComponent().getConfigReader().set(new IntSetting(ResultCodes.RESULT_269156354, 0));
		WebViewWrapper shown = screen.getWebViewWrapper(OFFER);
		shown.setFlags(Integer.valueOf(1 << 29));
		AppHost.tapLink(page, "Start free trial");
		assertSame(page, AppHost.page(wrapper));
		assertSame(shown, screen.getCurrent());
		assertEquals(Integer.valueOf(0), shown.getFlags());
	}

	@Test
	public void aPageShownAgainIsReplacedOnlyWhenLockedAndLoadedAgainOnlyWhenNotShown() throws Exception {
		WebViewWrapper shown = screen.getWebViewWrapper(OFFER);
		View offer = new View(OFFER, "offer", 0, true);

		// locked but the cached page asked for, and its request shows: it only takes the flags
		shown.setFlags(Integer.valueOf(1 << 30));
		shown.getWebView().loadDataWithBaseURL(null, "old", "text/html", "utf-8", null);
		assertNull(update(true, offer));
		assertEquals(Integer.valueOf(0), shown.getFlags());
		assertEquals("old", AppHost.pageData(shown.getWebView()));

		// a page that is not to show has its request loaded again, hidden
		assertNull(update(false, new View(OFFER, "offer", 0, false)));
		assertTrue(AppHost.pageData(shown.getWebView()).contains("Buy the game"));
		assertEquals(android.view.View.INVISIBLE, shown.getWebView().getVisibility());

		// a locked page is replaced by a new one under its id, which slides in
		shown.setFlags(Integer.valueOf(1 << 30));
		WebViewWrapper created = update(false, offer);
		assertNotSame(shown, created);
		assertSame(created, screen.getWebViewWrapper(OFFER));
		AppHost.settle();
		assertSame(created, screen.getCurrent());
		assertNull(shown.getWebView().getParent());
		assertSame(screen.getCallback().getInAnimation(), created.getWebView().getAnimation());
		assertTrue(screen.getCallback() instanceof SlideAnimations);
	}

	@Test
	public void theBackKeyGoesBackInThePageUnlessItIsLocked() throws Exception {
		WebViewWrapper page = (WebViewWrapper) screen.getCurrent();
		// at its first page the page does not take the key, so the system's back closes the wrapper
		assertFalse(back());

		shadowOf(page.getWebView()).pushEntryToHistory("about:blank");
		shadowOf(page.getWebView()).pushEntryToHistory("about:next");
		page.setFlags(Integer.valueOf(1 << 30));
		assertTrue(page.isLocked());
		assertTrue(back());
		assertEquals(0, shadowOf(page.getWebView()).getGoBackInvocations());

		page.setFlags(Integer.valueOf(1 << 29));
		assertFalse(page.isLocked());
		assertTrue(back());
		assertEquals(1, shadowOf(page.getWebView()).getGoBackInvocations());
	}

	@Test
	public void rotationIsRecordedAndWithNoPageShownTheFlowIsLaunched() throws Exception {
		assertEquals(1, orientation());
		rotate("+land");
		assertEquals(2, orientation());
		assertSame(AppHost.page(wrapper), screen.getCurrent().getView());

		screen.clear();
		assertNull(screen.getCurrent());
		rotate("+port");
		assertEquals(1, orientation());
		assertNotNull(AppHost.page(wrapper));
		assertSame(AppHost.page(wrapper), screen.getCurrent().getView());
	}

	private WebViewWrapper update(boolean cached, View view) {
		BillingController pages = TrialOffer.create(false, BillingComponentLocator.getComponent(), FlagMasks.getContext()).controller();
		return (WebViewWrapper) new PurchaseTask(pages, wrapper, OFFER, cached, view).perform();
	}

	private boolean back() {
		return wrapper.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void rotate(String qualifiers) throws Exception {
		RuntimeEnvironment.setQualifiers(qualifiers);
		wrapper.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		AppHost.settle();
	}

	/**
	 * The orientation code saved in the settings.
	 */
	private static int orientation() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BillingComponentLocator.getComponent().getConfigReader().get(ORIENTATION, (ViewItem) null)
				.writeFields(new DataOutputStream(bytes));
		return ByteBuffer.wrap(bytes.toByteArray()).getInt(4);
	}
}
