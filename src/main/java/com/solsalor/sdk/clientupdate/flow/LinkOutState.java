/*
 * Runs after the user chooses to update. It reads the update URL, launches the download-started
 * screen, registers a DownloadCompleteReceiver, enqueues the APK download and schedules a delayed
 * EXIT. The receiver uses this instance's downloadManager and downloadId to recognise the finished
 * download and install it. If the URL is unusable, EXIT is dispatched right away and no download
 * starts.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.solsalor.util.StringUtil;
import com.obnorio.howsexyareyou.BillingComponent;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.Screen;

import java.io.File;

/* Downloads the update APK and starts its installation once the download completes. */
public class LinkOutState implements FlowState {

	private static final String LOG_TAG = "FlexionState - LinkOutState";

	/**
	 * How long to wait after enqueueing before EXIT is dispatched; ExitDelayThread reads it.
	 */
	protected static final long delayMs = 3000;
	
	/**
	 * Assigned in execute; DownloadCompleteReceiver reads it when a completion broadcast arrives.
	 */
	DownloadManager downloadManager;
	/**
	 * Stays 0 until execute enqueues a download; cancelDownload removes whatever id was stored
	 * last.
	 */
	long downloadId;
	
		
	private DownloadManager getDownloadManager(Activity activity) {
		return (DownloadManager) activity.getSystemService(activity.DOWNLOAD_SERVICE);
	}

	/**
	 * Builds the directory that setDestinationInExternalPublicDir targets for DIRECTORY_DOWNLOADS,
	 * with a trailing slash so a file name can be appended directly.
	 */
	String getDownloadDir() {
		return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
	}
	
	private void scheduleExit(final IdentityProvider listener) {
		new ExitDelayThread(this, listener).start();
	}

	
	private boolean fileExists(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}
	
	private boolean deleteFile(String fileName) {
		File file = new File(fileName);
		return file.delete();
		
	}
	/**
	 * Returns the text after the last slash, so "a/b/app.apk" gives "app.apk"; null, text with no
	 * slash, or text ending in a slash gives "", which execute rejects.
	 */
	public String fileNameOf(String url) {
		return (url != null && url.contains("/")) ? url.substring(url.lastIndexOf("/") + 1) : "";
	}

	@Override
	public void execute(Activity activity, NetworkClient networkClient,
			ModuleResources resources, IdentityProvider identityProvider, Object... params) {
		Log.d(LOG_TAG, "exec called");
		String urlToDownload = (String) resources.getResource("updateUrl");		
		final String fileName = fileNameOf(urlToDownload);
		
		// A null URL already yields a blank fileName, because fileNameOf returns "" for null.
		if(StringUtil.isBlank(fileName) || StringUtil.isBlank(urlToDownload)) {
			Log.d(LOG_TAG, "Update config is invalid!");
			identityProvider.dispatch(InterstitialEvent.EXIT);
			return;
		}
		
		
		BillingComponent ctx = BillingComponentLocator.getComponent();
		Screen screen = ctx.getCoreModule().getScreen(InterstitialScreen.DOWNLOAD_STARTED);
		
		ctx.getScreenLauncher().launch(screen, identityProvider, resources, activity);
		
		
		// Registered on the billing component's context before the download is enqueued, so a
		// completion that arrives quickly is not missed.
		DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this, fileName, activity);
		
		Context billingCtx = ctx.getContext();
		billingCtx.registerReceiver(receiver, new IntentFilter(
		        DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		downloadManager = getDownloadManager(activity);

		Request request = new Request(Uri
				.parse(urlToDownload))
			.setMimeType("application/vnd.android.package-archive")
			.setDescription("Apk Update")
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		
		// Deletes any leftover file at the path the receiver will later open, so the installer
		// gets the new download.
		if(fileExists(getDownloadDir() + fileName)) {
			deleteFile(getDownloadDir() + fileName);
		}
		
		Log.d(LOG_TAG, "Download enqueued!");
		downloadId = downloadManager.enqueue(request);
		// The exit timer starts as soon as the download is enqueued and does not wait for it to
		// finish.
		scheduleExit(identityProvider);
	}

	public void onStop(Activity activity, NetworkClient networkClient,
	        IdentityProvider identityProvider) {
		Log.d(LOG_TAG, "onStop called");
	}

	public void cancelDownload(Activity activity, NetworkClient networkClient,
			IdentityProvider identityProvider) {
		DownloadManager downloadMgr = getDownloadManager(activity);
		downloadMgr.remove(downloadId);
	}
	
}
