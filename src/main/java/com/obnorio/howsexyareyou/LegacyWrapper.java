package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.solsalor.shared.ResultCodes;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.solsalor.wrapper3.WIntentService;
import com.solsalor.wrapper3.flow.Flow;

/**
 * The wrapper on the legacy path. It takes the wrapper activity's events and answers the game's
 * calls. The game, the activity named by "gameActivity", may run once it is bought or while its
 * free trial runs: the wrapper starts it on START_PURCHASED_GAME or START_FREE_TRIAL and closes
 * itself. WIntentService times the trial; on FREE_TRIAL_EXPIRY the trial is over for good, the
 * game closes and the wrapper comes back with its offer.
 */
public class LegacyWrapper implements WrapperService, Flow {

	private static final String GAME_ACTIVITY_KEY = "gameActivity";

	/**
	 * One wrapper per process, made on the first getInstance.
	 */
	private static LegacyWrapper instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set by CREATE_WRAPPER and RESUME_WRAPPER. startGame, EXIT and FREE_TRIAL_EXPIRY use it, so
	 * one of those must come first.
	 */
	private Activity wrapperActivity;
	private Activity gameActivity;
	/**
	 * Held only in memory, so a new process starts with false until START_FREE_TRIAL.
	 */
	private boolean trialRunning;
	private BillingController pages;

	public static synchronized LegacyWrapper getInstance() {
		if (instance == null) {
			instance = new LegacyWrapper();
		}
		return instance;
	}

	/**
	 * Called by the game as it starts: true lets it run.
	 */
	public synchronized boolean show(Activity activity) {
		gameActivity = activity;
		return mayRunGame();
	}

	/**
	 * preload and isReady ignore their activity and answer as show does.
	 */
	public boolean preload(Activity activity) {
		return mayRunGame();
	}

	public boolean isReady(Activity activity) {
		return mayRunGame();
	}

	/**
	 * Forgets the game only if it is the one recorded; the answer is always true.
	 */
	public synchronized boolean dismiss(Activity activity) {
		if (gameActivity == activity) {
			gameActivity = null;
		}
		return true;
	}

	public synchronized boolean isTrialRunning() {
		return trialRunning;
	}

	public boolean isPurchased() {
		NetworkClient client = billing().getNetworkClient();
		// Any answer from the client other than Boolean.TRUE counts as not bought.
		return Boolean.TRUE.equals(client.send("purchased", client.get(GAME_ACTIVITY_KEY)));
	}

	/**
	 * Whether any free trial time is left.
	 */
	public boolean hasTrialLeft() {
		return trialSecondsLeft() > 0;
	}

	/**
	 * Events from a thread other than the UI thread are handled on the UI thread.
	 */
	@Override
	public void dispatch(final ExitAction action, final Object... args) {
		// On the main thread the event is handled before dispatch returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			handle(action, args);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					handle(action, args);
				}
			});
		}
	}

	/**
	 * Starts the wrapper over, as its activity's launch does.
	 */
	@Override
	public void reset() {
		if (wrapperActivity instanceof Launchable) {
			((Launchable) wrapperActivity).launch();
		}
	}

	/**
	 * Holds the same lock as show, dismiss and showPage.
	 */
	private synchronized void handle(ExitAction action, Object[] args) {
		switch (action) {
		case CREATE_WRAPPER:
			attachWrapper((Activity) args[0]);
			break;
		case RESUME_WRAPPER:
			// Sent when no offer shows, so the game may run.
			attachWrapper((Activity) args[0]);
			startGame();
			break;
		case START_FREE_TRIAL:
			int seconds = trialSecondsLeft();
			// A running trial is not started twice, and no trial starts with no time left.
			if (!trialRunning && seconds > 0) {
				trialRunning = true;
				ConfigReader configReader = billing().getConfigReader();
				// The end is written only once, so a later start keeps the first end.
				if (configReader.get(ResultCodes.RESULT_983083, (IntSetting) null) == null) {
					// The end is now plus the seconds left, e.g. 1000 + 300 = 1300 seconds since
					// the epoch.
					configReader.set(new IntSetting(ResultCodes.RESULT_983083, now() + seconds));
				}
				Context context = billing().getContext();
				// WIntentService times the trial from this delay in seconds.
				context.startService(new Intent(context, WIntentService.class)
						.putExtra(WIntentService.DELAY_EXTRA_KEY, seconds));
				startGame();
			}
			break;
		case START_PURCHASED_GAME:
			if (isPurchased()) {
				startGame();
			}
			break;
		case FREE_TRIAL_EXPIRY:
			trialRunning = false;
			// Zero seconds end the trial for later starts too, since trialSecondsLeft then gives
			// at most 0.
			billing().getConfigReader().set(new IntSetting(ResultCodes.RESULT_269156354, 0));
			if (gameActivity != null) {
				gameActivity.finish();
				gameActivity = null;
			}
			Context context = billing().getContext();
			// NEW_TASK is needed because the start comes from the app context, not from an
			// activity.
			context.startActivity(new Intent(context, wrapperActivity.getClass())
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		case EXIT:
			wrapperActivity.finish();
			break;
		case CONFIG_CHANGED:
			if (pages != null) {
				new StartupChecker(pages).run();
			}
			break;
		// args[0] is the key code and args[2] the holder that receives whether the key was
		// consumed.
		case KEY_PRESSED:
			// Only the back key is consumed, by the page shown.
			((ResultHolder) args[2]).set(Boolean.valueOf(
					args[0].equals(Integer.valueOf(KeyEvent.KEYCODE_BACK)) && pageBack()));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a page of the platform: its request loads into its view with the web cache cleared, and
	 * the wrapper's rotation and back key go to it. The screen's orientation is recorded now, so
	 * that a rotation shows as a change.
	 */
	public synchronized void showPage(BillingController controller) {
		pages = controller;
		controller.screen.getOrientationTracker().publishChange();
		new WebViewCacheClearer(controller).run();
	}

	/**
	 * A locked page keeps the back key; any other goes back in its own history while it can.
	 */
	private boolean pageBack() {
		// When no page is shown, the back key is left to the activity.
		ViewWrapper page = pages == null ? null : pages.flowState.getCurrent();
		return page instanceof WebViewWrapper
				&& (((WebViewWrapper) page).isLocked() || ((WebViewWrapper) page).goBackIfPossible());
	}

	public Context getAppContext() {
		return billing().getContext();
	}

	/**
	 * The wrapper's activity, which launches the wrapper's flow.
	 */
	public synchronized Launchable getLauncher() {
		return (Launchable) wrapperActivity;
	}

	private boolean mayRunGame() {
		return isTrialRunning() || isPurchased();
	}

	/**
	 * The setting RESULT_269156354 holds the free trial's seconds, 0 once the trial is over. Once
	 * the trial has started, its end (RESULT_983083) bounds them too, so a new start of the app
	 * goes on with the time that was left.
	 */
	private int trialSecondsLeft() {
		ConfigReader configReader = billing().getConfigReader();
		IntSetting seconds = configReader.get(ResultCodes.RESULT_269156354, (IntSetting) null);
		IntSetting end = configReader.get(ResultCodes.RESULT_983083, (IntSetting) null);
		int left = seconds == null ? 0 : seconds.getValue();
		// For example, 300 seconds stored, end 1300, now 1100: min(300, 200) = 200 left. Past the
		// end the result is negative, which hasTrialLeft counts as none.
		return end == null ? left : Math.min(left, end.getValue() - now());
	}

	private static int now() {
		// Whole seconds since the epoch, the unit the stored end uses.
		return (int) (System.currentTimeMillis() / 1000);
	}

	private void attachWrapper(Activity activity) {
		wrapperActivity = activity;
		billing().attachActivity(activity);
	}

	private void startGame() {
		String game = (String) billing().getNetworkClient().get(GAME_ACTIVITY_KEY);
		// Starts the game by the class name the network client holds, then closes the wrapper.
		wrapperActivity.startActivity(new Intent().setClassName(wrapperActivity, game));
		wrapperActivity.finish();
	}

	private static BillingComponent billing() {
		return BillingComponentLocator.getComponent();
	}
}
