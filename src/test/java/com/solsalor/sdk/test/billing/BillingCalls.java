package com.solsalor.sdk.test.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A game's billing callbacks: each records what it gets, and next() waits for it while the main
 * looper runs. Also reads and taps the purchase options page as a tester would.
 */
public final class BillingCalls {

	/**
	 * Holds results in arrival order. The queue is unbounded, so a callback on any thread adds
	 * without blocking.
	 */
	private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();

	/**
	 * These fields are volatile because callbacks may run on another thread than the waiting test.
	 * Each holds the latest value and is never cleared, so a stale error stays until a newer one
	 * replaces it.
	 */
	public volatile BillingError error;
	public volatile Map<String, Item> items;
	public volatile Map<String, Purchase> purchases;
	public volatile Purchase purchase;

	private void got(String result) {
		results.add(result);
	}

	public void onError(BillingError error) {
		// The field is set before the result is queued, so it is current once next() returns this
		// result.
		this.error = error;
		got("onError(" + error + ")");
	}

	public OnQueryBillingSupportedCallback supported() {
		return new OnQueryBillingSupportedCallback() {
			public void onSuccess(ItemType type) {
				got("onSuccess(" + type + ")");
			}

			public void onError(BillingError error) {
				BillingCalls.this.onError(error);
			}
		};
	}

	public OnQueryItemDetailsFinishedCallback items() {
		return new OnQueryItemDetailsFinishedCallback() {
			public void onSuccess(ItemType type, Map<String, Item> items) {
				// Stored before queuing, for the same reason as in onError.
				BillingCalls.this.items = items;
				got("onSuccess(" + type + ", " + items.keySet() + ")");
			}

			public void onError(BillingError error) {
				BillingCalls.this.onError(error);
			}
		};
	}

	public OnQueryGetPurchasesFinishedCallback purchases() {
		return new OnQueryGetPurchasesFinishedCallback() {
			public void onSuccess(ItemType type, Map<String, Purchase> purchases) {
				BillingCalls.this.purchases = purchases;
				got("onSuccess(" + type + ", " + purchases.keySet() + ")");
			}

			public void onError(BillingError error) {
				BillingCalls.this.onError(error);
			}
		};
	}

	public OnPurchaseFinishedCallback purchase() {
		return new OnPurchaseFinishedCallback() {
			public void onSuccess(Purchase purchase) {
				BillingCalls.this.purchase = purchase;
				got("onSuccess(" + purchase + ")");
			}

			public void onPending(Purchase purchase) {
				BillingCalls.this.purchase = purchase;
				got("onPending(" + purchase + ")");
			}

			public void onUserCanceled() {
				got("onUserCanceled()");
			}

			public void onError(BillingError error) {
				BillingCalls.this.onError(error);
			}
		};
	}

	public OnConsumeFinishedCallback consume() {
		return new OnConsumeFinishedCallback() {
			public void onSuccess() {
				got("onSuccess()");
			}

			public void onError(BillingError error) {
				BillingCalls.this.onError(error);
			}
		};
	}

	/**
	 * The next callback's result, waited for up to 15 s while the main looper runs.
	 */
	public String next() throws InterruptedException {
		// 1500 polls of 10 ms give about 15 s. The main looper runs between polls, because
		// callbacks posted to it would otherwise never come.
		for (int i = 0; i < 1500; i++) {
			// Takes one result per call; later results stay queued for the next call.
			String result = results.poll(10, TimeUnit.MILLISECONDS);
			if (result != null) {
				return result;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("No callback came");
	}

	/**
	 * The web view of the purchase options page once it shows.
	 */
	public static WebView optionsPage() throws InterruptedException {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// isShowing skips a dismissed options dialog from an earlier purchase that is still
			// the latest one.
			if (dialog instanceof PurchaseOptionsDialog && dialog.isShowing()) {
				// Null if the dialog holds no WebView.
				return find(dialog.getWindow().getDecorView());
			}
			Thread.sleep(10);
		}
		throw new AssertionError("No purchase options page");
	}

	/**
	 * Depth-first search; the first WebView found wins.
	 */
	private static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The page's buttons: link to label.
	 */
	public static Map<String, String> buttons(WebView page) {
		Map<String, String> buttons = new LinkedHashMap<String, String>();
		Matcher button = Pattern.compile("<button [^>]*href=\"([^\"]*)\">([^<]*)</button>")
				.matcher(shadowOf(page).getLastLoadData().data);
		while (button.find()) {
			buttons.put(button.group(1), button.group(2));
		}
		return buttons;
	}

	/**
	 * Taps the button with the given link, as the web view hands a tapped link to its client.
	 */
	public static void tap(WebView page, String link) {
		if (!buttons(page).containsKey(link)) {
			throw new AssertionError("No button " + link + " in " + buttons(page));
		}
		// Calls the page's client directly, as a tapped link would. The check above lists the
		// known buttons in its failure message.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
	}

	/**
	 * The app's context with other assets: flexion.xml and store_items.csv with the given texts.
	 */
	public static Context withAssets(String xml, String csv) throws Exception {
		// A zip with entries under assets/, the layout an AssetManager path expects. It is deleted
		// when the JVM exits.
		File apk = File.createTempFile("assets", ".zip");
		apk.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
		out.putNextEntry(new ZipEntry("assets/flexion.xml"));
		out.write(xml.getBytes(StandardCharsets.UTF_8));
		out.putNextEntry(new ZipEntry("assets/store_items.csv"));
		out.write(csv.getBytes(StandardCharsets.UTF_8));
		out.close();
		final AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		// Only the assets change; everything else comes from the application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	/**
	 * A shipped asset's text.
	 */
	public static String asset(String name) throws Exception {
		// The path is relative to the working directory, so tests must run from the module root.
		return new String(Files.readAllBytes(new File("src/main/assets", name).toPath()), StandardCharsets.UTF_8);
	}
}
