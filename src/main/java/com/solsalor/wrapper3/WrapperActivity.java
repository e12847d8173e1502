package com.solsalor.wrapper3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsalor.sdk.interstitial.InterstitialModuleImpl;
import com.solsalor.shared.TargetPlatform;
import com.obnorio.howsexyareyou.ActivityDelegator;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.ExitAction;
import com.obnorio.howsexyareyou.LegacyWrapper;
import com.obnorio.howsexyareyou.Launchable;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.ResultHolder;
import com.obnorio.howsexyareyou.TrialOffer;
import com.obnorio.howsexyareyou.WrapperService;

import java.util.concurrent.TimeoutException;

public abstract class WrapperActivity extends Activity implements DialogInterface.OnCancelListener, Launchable {

	/**
	 * TAG is not read in this class.
	 */
	private static final String TAG = "WrapperAW3-" + WrapperActivity.class.getSimpleName();
	
	private static final String USE_OVERLAY_KEY = "useOverlay";
	private static final String GAME_ACTIVITY_KEY = "gameActivity";
	
	/**
	 * Shared by all instances and by the static helpers, which read it without a null check, so it
	 * must be set by initSharedState before any of them run.
	 */
	private static BillingComponent sSettings;
	private static final ActivityDelegator sOverlay = new ActivityDelegator(TargetPlatform.ANDROID);
	
	private WrapperContext flow;
	private WrapperService wrapperEvents;
	
	/**
	 * Each static entry point goes either to the overlay or to LegacyWrapper, depending on the
	 * useOverlay setting.
	 */
	public static final boolean show(Activity activity) {
		boolean shown;
		if (isOverlayEnabled()) {
			shown = sOverlay.onStartWithResult(activity);
		} else {
			// LegacyWrapper needs the shared context, so it is created here when missing.
			initSdk(activity);
			shown = LegacyWrapper.getInstance().show(activity);
		}
		return shown;
	}

	public static final boolean preload(final Activity activity) {
		return isOverlayEnabled()
				? sOverlay.onResumeWithResult(activity)
				: LegacyWrapper.getInstance().preload(activity);
	}
	
	public static final boolean isReady(Activity activity) {
		return isOverlayEnabled() 
				? sOverlay.onStopWithResult(activity)
				: LegacyWrapper.getInstance().isReady(activity);
	}
	
	public static final boolean dismiss(Activity activity) {
		return isOverlayEnabled()
				? sOverlay.onDestroyWithResult(activity)
				: LegacyWrapper.getInstance().dismiss(activity);
	}
	
	private void initServices() {
		// Each step runs only when its field is still null, so repeated calls are harmless.
		if (flow == null) {
			flow = FlagMasks.createContext(sSettings);
		}
		
		if (wrapperEvents == null) {
			wrapperEvents = flow.getWrapperService();
		}
	}
	
	public static final void finishActivity(Activity activity) {
		if (isOverlayEnabled()) 
			sOverlay.onFinish(activity);
		else 
			try {				
				// Calls finish reflectively; any failure is swallowed and the activity stays open.
				activity.getClass().getMethod("finish", new Class[] {}).invoke(activity, new Object[] {});
			} catch (Exception e) {}
	}
	
	
	// Creates the shared context if none exists yet.
	private static void initSdk(Activity activity) {
		try {
			// Only the IllegalStateException this throws when no context exists leads to a new one
			// being created.
			FlagMasks.getContext();
		} catch (IllegalStateException e) {
			FlagMasks.createContext(BillingComponentLocator.create(activity));
		}
	}
	
	protected abstract String getActivityName(); 
		
	protected boolean shouldUseOverlay() {
		return false;
	}
	
	protected String getExtraConfig() {
		return "";
	}
	
	private void initConfig() {
		NetworkClient networkClient = sSettings.getNetworkClient();
		
		// Existing values win: the subclass default fills in only a missing key.
		if (networkClient.get(USE_OVERLAY_KEY) == null && shouldUseOverlay()) {
			networkClient.put(USE_OVERLAY_KEY, true);
		}
		
		if (networkClient.get(GAME_ACTIVITY_KEY) == null) {
			networkClient.put(GAME_ACTIVITY_KEY, getActivityName());
		}
		
	}
	
	private static boolean isOverlayEnabled() {
		Boolean val = (Boolean) sSettings.getNetworkClient().get(USE_OVERLAY_KEY);
		// A missing key means legacy mode.
		return val != null && val;
	}
	
	private void initSharedState() {
		// Only the first activity instance creates the settings and context; later instances get
		// their own context in initServices.
		if (sSettings == null) {
			sSettings = BillingComponentLocator.create(this);
			flow = FlagMasks.createContext(sSettings);
			wrapperEvents = flow.getWrapperService();
			sSettings.getClassRegistry().addHandler(new WrapperBinder(flow));
			InterstitialModuleImpl.getInstance(sSettings); //init sdk for current activity
		}  
	}
	
	private void setupWindow() {
		// Must run before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
	public void launch() {
		initSharedState();
		initServices();
		// Replays create, start and resume for a launch that did not pass through onCreate.
		wrapperEvents.dispatch(ExitAction.CREATE_WRAPPER, this, getActivityName());
		wrapperEvents.dispatch(ExitAction.START_WRAPPER);
		TrialOffer trialOffer = TrialOffer.create(false, sSettings, flow);
		// A trial offer shown here takes the place of the resume event.
		if (trialOffer.shouldShow()) {
			trialOffer.showOffer();
		} else {
			wrapperEvents.dispatch(ExitAction.RESUME_WRAPPER, this);
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		wrapperEvents.dispatch(ExitAction.EXIT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isOverlayEnabled()) {
			sOverlay.onConfigChanged();
		} else {
			wrapperEvents.dispatch(ExitAction.CONFIG_CHANGED);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSharedState();
		setupWindow();
		// Must follow initSharedState, which sets sSettings, and come before isOverlayEnabled
		// reads useOverlay.
		initConfig();
		
		if (isOverlayEnabled()) {
			sOverlay.onActivityCreate(savedInstanceState, this);
			sOverlay.setActivityName(getExtraConfig());
		} else {
			initServices();
			// A null bundle is a fresh start; otherwise the saved state is restored.
			if (savedInstanceState == null) {
				wrapperEvents.dispatch(ExitAction.CREATE_WRAPPER, this, getActivityName());
			} else {
				wrapperEvents.dispatch(ExitAction.RECREATE_WRAPPER, savedInstanceState);
			}
		}
	}

	@Override
	public void onDestroy() {
		// In every callback the platform super call runs first, then the event goes to overlay or
		// legacy.
		super.onDestroy();
		if (isOverlayEnabled()) 
			sOverlay.onDestroy();
		else
			wrapperEvents.dispatch(ExitAction.DESTROY_WRAPPER);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (isOverlayEnabled()) {
			consumed = sOverlay.onKeyDown(keyCode, event);
		} else {
			ResultHolder result = new ResultHolder();
			wrapperEvents.dispatch(ExitAction.KEY_PRESSED, keyCode, event, result);
			try {
				// Without a result in time the key counts as not consumed and goes to the system.
				consumed = (Boolean) result.get();
			} catch (TimeoutException ignored) {}
		}
		return consumed;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isOverlayEnabled()) 
			sOverlay.onPause();
		else
			wrapperEvents.dispatch(ExitAction.PAUSE_WRAPPER);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (isOverlayEnabled())
			sOverlay.onRestart();
		else
			wrapperEvents.dispatch(ExitAction.RESTART_WRAPPER);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (isOverlayEnabled())
			sOverlay.onRestoreState(savedInstanceState);
		else
			wrapperEvents.dispatch(ExitAction.RESTORE_WRAPPER_STATE, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isOverlayEnabled()) 
			sOverlay.onResume();
		else {
			TrialOffer trialOffer = TrialOffer.create(false, sSettings, flow);
			if (trialOffer.shouldShow()) {
				trialOffer.showOffer();
			} else {
				wrapperEvents.dispatch(ExitAction.RESUME_WRAPPER, this);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (isOverlayEnabled())
			sOverlay.onCreate(outState);
		else
			wrapperEvents.dispatch(ExitAction.SAVE_WRAPPER_STATE, outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isOverlayEnabled())
			sOverlay.onStart(this);
		else
			wrapperEvents.dispatch(ExitAction.START_WRAPPER);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isOverlayEnabled())
			sOverlay.onStop();
		else 
			wrapperEvents.dispatch(ExitAction.STOP_WRAPPER);
	}		
}
