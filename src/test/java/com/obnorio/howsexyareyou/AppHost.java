package com.obnorio.howsexyareyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnorio.questionwizard.applicationcontroller.ApplicationController;
import com.solsalor.sdk.interstitial.InterstitialModuleImpl;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.solsalor.wrapper3.FlagMasks;
import com.solsalor.wrapper3.WrapperActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app under Robolectric as the system would: it starts the manifest's launcher activity,
 * starts each activity the app starts, lets the app's threads and UI queue run, and taps what a
 * user taps.
 */
final class AppHost {

	private AppHost() {
	}

	/**
	 * A fresh process: the app's static state from an earlier run is dropped.
	 */
	static void newProcess() throws Exception {
		// Each static is cleared so the next launch builds its singletons again, as a new process
		// would.
		for (Object[] field : new Object[][] { { WrapperActivity.class, "sSettings" },
				{ BillingComponentLocator.class, "component" }, { FlagMasks.class, "context" },
				{ LegacyWrapper.class, "instance" }, { InterstitialModuleImpl.class, "instance" },
				{ ApplicationController.class, "instance" },
				{ OrientationMonitor.class, "lastOrientation" } }) {
			Field f = ((Class) field[0]).getDeclaredField((String) field[1]);
			f.setAccessible(true);
			f.set(null, null);
		}
		// The overlay object itself is reused, so its runtime and flow fields are cleared instead.
		Field overlay = WrapperActivity.class.getDeclaredField("sOverlay");
		overlay.setAccessible(true);
		for (String name : new String[] { "runtime", "flow" }) {
			Field f = ActivityDelegator.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(overlay.get(null), null);
		}
		mp.PaymentActivity.answerPaid(false);
	}

	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/**
	 * Waits for the next activity the app starts and starts it; null if none comes.
	 */
	static Activity next() throws Exception {
		// Each round takes about 210 ms of real time (settle's 200 ms plus 10 ms), so null comes
		// after roughly 10.5 s.
		for (int i = 0; i < 50; i++) {
			settle();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return start(intent);
			}
			Thread.sleep(10);
		}
		return null;
	}

	static Activity start(Intent intent) throws Exception {
		Class type = Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, as the system would.
		Activity activity = (Activity) Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/**
	 * Hands the result the finished activity set to the activity that started it for a result.
	 */
	static void returnResult(Activity caller, Activity finished) throws InterruptedException {
		// The finished activity's intent identifies which startActivityForResult request this
		// answers.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		settle();
	}

	/**
	 * Lets the app's threads run and its UI queue empty.
	 */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			// idleFor advances the fake clock so delayed posts run, and the real sleep lets
			// background threads progress. Twenty rounds move the clock 400 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	/**
	 * Waits until the activity shows a web page.
	 */
	static WebView page(Activity activity) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			settle();
			List views = new ArrayList();
			collect(activity.getWindow().getDecorView(), views);
			for (Object view : views) {
				if (view instanceof WebView) {
					return (WebView) view;
				}
			}
		}
		return null;
	}

	/**
	 * Taps the page's link that shows the given text, as the web view hands a tapped link to its
	 * client.
	 */
	static void tapLink(WebView webView, String text) throws InterruptedException {
		// Only the exact link text matches, with no markup inside the anchor, and the first match
		// wins.
		Matcher link = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>")
				.matcher(pageData(webView));
		if (!link.find()) {
			throw new AssertionError("No link " + text);
		}
		// The web view client decides what the link does, as it would on a device.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
		settle();
	}

	static String pageData(WebView webView) {
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
		// Empty when nothing was loaded through loadDataWithBaseURL.
		return page == null ? "" : page.data;
	}

	/**
	 * The texts the activity shows, a web page's as its text without markup.
	 */
	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/**
	 * The texts a window shows, such as a dialog's.
	 */
	static List<String> texts(View window) {
		List views = new ArrayList();
		collect(window, views);
		List<String> texts = new ArrayList<String>();
		for (Object view : views) {
			String text = view instanceof TextView ? ((TextView) view).getText().toString()
					: view instanceof WebView ? pageData((WebView) view).replaceAll("<[^>]*>", " ") : "";
			for (String part : text.trim().split("\\s{2,}")) {
				if (part.length() > 0) {
					texts.add(part);
				}
			}
		}
		return texts;
	}

	/**
	 * The first view of the given type that the activity shows.
	 */
	static <T extends View> T find(Activity activity, Class<T> type) {
		List views = new ArrayList();
		collect(activity.getWindow().getDecorView(), views);
		for (Object view : views) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		return null;
	}

	/**
	 * Taps the view that shows the given text.
	 */
	static void tap(Activity activity, String text) throws InterruptedException {
		tap(activity.getWindow().getDecorView(), text);
	}

	static void tap(View window, String text) throws InterruptedException {
		List views = new ArrayList();
		collect(window, views);
		for (Object view : views) {
			// The text must match exactly, and the first visible match in tree order is clicked.
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
				((View) view).performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("Nothing shows " + text);
	}

	private static void collect(View view, List views) {
		// Views that are not visible, and everything under them, are skipped, since a user cannot
		// see or tap them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		views.add(view);
		// A WebView's children are not walked; its content is read from the loaded page instead.
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}
}
