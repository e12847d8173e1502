package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
// The device speaks a language the platform supports, so the start-up asks for no selector.
@Config(shadows = PageLoadingWebView.class, qualifiers = "de")
public class ClientUpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The installed app is older than the platform's newest version, so the start-up offers the
	 * update (an optional one, as the stand-in's data has it).
	 */
	@Before
	public void olderApp() throws Exception {
		AppHost.newProcess();
		// This must be set before launch(), because the start-up compares the installed version
		// when it launches.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
	}

	@Test
	public void theUpdateDownloadsTheAppExitsAndTheDownloadIsInstalled() throws Exception {
		Activity wrapper = AppHost.launch();
		assertTrue(AppHost.texts(wrapper).contains("A new version of the app is out."));
		Button update = AppHost.find(wrapper, Button.class);
		assertEquals("Update", update.getText().toString());
		update.performClick();
		AppHost.settle();

		assertTrue(AppHost.texts(wrapper).contains("The update is downloading. It installs when the download is done."));
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// Exactly one download is requested per update tap.
		assertEquals(1, downloads.getRequestCount());
		assertEquals("https://updates.invalid/howsexyareyou.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
		assertFalse(wrapper.isFinishing());
		// ExitDelayThread waits its 3 s on the clock
		for (int i = 0; i < 50 && !wrapper.isFinishing(); i++) {
			// Real sleeps, because the exit waits on the clock. 50 rounds of 100 ms allow 5 s for
			// the 3 s wait.
			Thread.sleep(100);
			AppHost.settle();
		}
		assertTrue(wrapper.isFinishing());

		// The status must be successful before the completion broadcast. Id 0 is the id of the
		// request read by getRequest(0).
		shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		AppHost.settle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void closingTheOptionalUpdateGoesOnToTheOffer() throws Exception {
		Activity wrapper = AppHost.launch();
		// The image button closes the optional update, after which the start-up goes on to the
		// offer.
		AppHost.find(wrapper, ImageButton.class).performClick();
		AppHost.page(wrapper);
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
	}
}
