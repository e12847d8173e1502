package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.io.File;
import java.nio.file.Files;

/**
 * The offer page's links send the platform a record; the platform's answer goes to the handler
 * registered for its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class PlatformMessagesTest {

	private Activity wrapper;
	private WebView page;

	@Before
	public void start() throws Exception {
		AppHost.newProcess();
		wrapper = AppHost.launch();
		page = AppHost.page(wrapper);
	}

	@Test
	public void helpOpensTheHelpAddress() throws Exception {
		AppHost.tapLink(page, "Help");
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://help.invalid/howsexyareyou", view.getDataString());
	}

	@Test
	public void settingsAndTaskLinksChangeTheSettingsTheWrapperReads() throws Exception {
		ConfigReader configReader = BillingComponentLocator.getComponent().getConfigReader();
		AppHost.tapLink(page, "Use English");
		assertEquals("en", new LanguageSetting(configReader).getLanguage());
		AppHost.tapLink(page, "Wait 2 seconds at start");
		assertEquals(2, configReader.get(ResultCodes.RESULT_983069, IntSetting.DEFAULT).getValue());
	}

	@Test
	public void clearTheLogClearsTheWrapperLog() throws Exception {
		FlagMasks.getContext().getLogger().log("IN_APP", "token", false);
		File log = new File(wrapper.getFilesDir(), "wrapper.log");
		assertTrue(Files.readString(log.toPath()).contains("token"));
		AppHost.tapLink(page, "Clear the log");
		assertFalse(log.exists());
	}
}
