package com.solsalor.wrapper3;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;

import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.ExitAction;
import com.obnorio.howsexyareyou.IntSetting;

/**
 * Waits a delay given in the intent, then dispatches FREE_TRIAL_EXPIRY unless the service was
 * cancelled first.
 */
public final class WIntentService extends IntentService {

	public static final String DELAY_EXTRA_KEY = "kiss";
	private boolean cancelled = false;

	public WIntentService() {
		this(WIntentService.class.getSimpleName());
	}
	
	public WIntentService(String name) {
		super(name);
	}

	// Sleeps in one-second steps until the time is up or the service is cancelled.
	private void waitSeconds(long time) {
		// The extra is in seconds; 30 becomes 30000 ms.
		long longTime = time * 1000L;
		long end = System.currentTimeMillis() + longTime;
		while(System.currentTimeMillis() < end && !cancelled) {
			try {
				// One-second steps mean a cancel is noticed within about a second, and an
				// interrupt only ends the current step.
				Thread.sleep(1000L);
			} catch (InterruptedException ignored) {}
		}
	}
	

	private boolean isTrialExpired() {
		IntSetting val = BillingComponentLocator.getComponent().getConfigReader().getIntSetting(ResultCodes.RESULT_269156354);
		// A missing setting counts as not expired; only a stored value of 0 counts as expired.
		return val != null && val.getValue() == 0;
	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Cancels the pending wait only when the trial has expired; otherwise a running wait goes
		// on.
		if (!isTrialExpired())
			return;
		
		cancelled = true;
	}

	
	@Override
	protected void onHandleIntent(Intent workIntent) {
		// Runs in the foreground so the wait is less likely to be stopped.
		startForeground(1, new Notification());
		int seconds = workIntent.getIntExtra(DELAY_EXTRA_KEY, 0);
		// A missing, zero or negative delay dispatches nothing.
		if (seconds <= 0)
			return;
		
		waitSeconds(seconds);
		if (!cancelled) {
			FlagMasks.getContext().getWrapperService().dispatch(ExitAction.FREE_TRIAL_EXPIRY);
		}
	}
}
