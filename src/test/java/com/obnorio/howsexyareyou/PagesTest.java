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
 * the wrapper's back key, and rotation.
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

		// with no trial time left, the offer's free trial shows the offer anew in place of the old one
		BillingComponentLocator.getComponent().getConfigReader().set(new IntSetting(ResultCodes.RESULT_269156354, 0));
		AppHost.tapLink(page, "Start free trial");
		WebView again = AppHost.page(wrapper);
		assertNotSame(page, again);
		assertSame(again, screen.getCurrent().getView());
		assertNull(page.getParent());
		assertSame(screen.getCallback().getInAnimation(), again.getAnimation());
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
