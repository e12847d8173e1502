package com.obnorio.howsexyareyou;

import com.solsalor.shared.a5d8d7ec9e6420b94a83856a2470d3f;
import com.solsalor.shared.b0bd7417c4f4fa9985e35c77e3e4c;
import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;
import com.solsalor.shared.ui.Text;
import com.solsalor.wrapper3.ab9bdc98f49a3b7518a0784e5bfc9;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the startup screens: the first screen waits and sends a counter record, any later screen
 * marks the flow done, shows a stored text and reports a result.
 */
public class StartupFlow extends ab9bdc98f49a3b7518a0784e5bfc9 implements ResultProvider {

	private static final IntSetting delayConfig = new IntSetting(c47051fa945d2b917818f5c2e5119.fR, 5000);

	private void trackEvent(String eventName, TrackingEvent event) {
		if (FeatureFlags.isEnabled())
			event.addParam("MOACTIVATE_ORANGE=" + event.getOrangeValue());

		PlatformHub.getTracker().track(eventName, event.getPayload(), this);
	}

	private void delayAndSave() {
		CounterRecord counterRecord = new CounterRecord();
		PurchaseRestoreHandler.getSession().begin();
		// configured delay is in seconds
		final long delay = 1000 * PurchaseRestoreHandler.getStore().
				read(c47051fa945d2b917818f5c2e5119.fR, delayConfig).getValue();
		try {
			// An interrupt only cuts the wait short; the send below still runs.
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			/* ignored */
		}
		// The session opened above is ended in finally whether or not the send fails, and
		// onScreenEvent ends it once more afterwards.
		try {
			counterRecord.count++;
			PurchaseRestoreHandler.getServer().send(counterRecord);
		} catch (b0bd7417c4f4fa9985e35c77e3e4c e) {
			// A failed send falls back to showing a message and sending a sequence message
			// instead.
			showMessage();
		} finally {
			PurchaseRestoreHandler.getSession().end();
		}
	}

	private void showMessage() {
		PGStore store = PurchaseRestoreHandler.getStore();
		store.show(new Text(c47051fa945d2b917818f5c2e5119.cV, PlatformHub.getTexts().getText(c47051fa945d2b917818f5c2e5119.cN).getValue()));
		try {
			PurchaseRestoreHandler.getServer().send(new SequenceMessage(c47051fa945d2b917818f5c2e5119.aF));
		} catch (b0bd7417c4f4fa9985e35c77e3e4c ignored) {
			/* ignored */
		}
	}

	private void finishFlow() {
		PGStore store = PurchaseRestoreHandler.getStore();

		// The boolean flag is saved before the text is shown and the request sent, so it stays set
		// even when sending fails.
		store.save(new BooleanSetting(c47051fa945d2b917818f5c2e5119.gJ, true));

		String displayValue = store.read(c47051fa945d2b917818f5c2e5119.do__2, TextKeys.DESCRIPTOR).getValue();

		store.show(new Text(c47051fa945d2b917818f5c2e5119.cV, displayValue));

		try {
			ServerRequest failedRequest = RequestBuilder.create().
					withVersion().
					withPlatform().
					withLocale().
					withDevice().
					withSession().
					withUser().
					withRegion().
					withFlags().
					withResult(c47051fa945d2b917818f5c2e5119.y).
					withOptions().build();

			PurchaseRestoreHandler.getServer().send(failedRequest);
		} catch (b0bd7417c4f4fa9985e35c77e3e4c e) {
			// If the request cannot be sent, the app is navigated to exit.
			PlatformHub.getNavigator().navigate(ExitAction.EXIT);
		}
	}

	@Override
	public List getResults(a5d8d7ec9e6420b94a83856a2470d3f context) {
		return buildResults((AnswerEvent) context);
	}

	public List buildResults(AnswerEvent context) {
		// Begins a session that this method never ends.
		PurchaseRestoreHandler.getSession().begin();
		// Only ever returned empty; tracking is a side effect.
		List results = new ArrayList(1);
		String displayName = PurchaseRestoreHandler.getStore().readText(c47051fa945d2b917818f5c2e5119.eG).getValue();
		Integer answerId = PurchaseRestoreHandler.getStore().readInt(c47051fa945d2b917818f5c2e5119.ft).getValue();
		TrackingEvent results3 = new TrackingEvent(context.answerId, displayName, answerId);
		try {
			trackEvent(context.eventName, results3);
		} catch (Exception consumed) {  }
		return results;
	}

	@Override
	public void onScreenEvent(ScreenEvent screen, final ScreenEvent event) {
		// Only the first screen takes the delayed path; every other screen finishes the flow.
		if (!screen.isFirst) {
			finishFlow();
		} else {
			delayAndSave();
		}
		PurchaseRestoreHandler.getSession().end();
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
