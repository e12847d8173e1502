/*
 * Acts as a result provider that reports an answer event to analytics and reacts to screen events.
 * On the first screen it waits a configured number of seconds and queues a counter record, queuing
 * a message instead if that fails. On any later screen it marks the flow finished, copies a stored
 * display text into place and queues a server request, dispatching an exit if queuing fails.
 * buildResults and delayAndSave begin wrapper sessions; delayAndSave and onScreenEvent end them.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.SdkException;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.ui.Text;
import com.solsalor.wrapper3.WrapperAwareBase;

import java.util.ArrayList;
import java.util.List;

public class StartupFlow extends WrapperAwareBase implements ResultProvider {

	private static final IntSetting delayConfig = new IntSetting(ResultCodes.RESULT_983069, 5);

	private void trackEvent(String eventName, TrackingEvent event) {
		// The orange value is appended as an extra parameter only when the feature flag is on.
		if (FeatureFlags.isEnabled())
			event.addParam("MOACTIVATE_ORANGE=" + event.getOrangeValue());

		wrapper.getAnalytics().track(eventName, event.getPayload(), this);
	}

	private void delayAndSave() {
		CounterRecord counterRecord = new CounterRecord();
		wrapper.getSession().begin();
		// configured delay is in seconds
		final long delay = 1000 * component.getConfigReader().
				get(ResultCodes.RESULT_983069, delayConfig).getValue();
		// With delayConfig's value of 5 as the fallback, the wait is 5 * 1000 = 5000 ms. An
		// interrupt just ends the wait early, and the record is still queued.
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			/* ignored */
		}
		try {
			counterRecord.count++;
			component.getSettings().enqueue(counterRecord);
		} catch (SdkException e) {
			showMessage();
		} finally {
			wrapper.getSession().end();
		}
	}

	private void showMessage() {
		ConfigReader store = component.getConfigReader();
		store.set(new Text(ResultCodes.RESULT_983061, wrapper.getStrings().getText(ResultCodes.RESULT_983057).getValue()));
		try {
			component.getSettings().enqueue(new SequenceMessage(ResultCodes.RESULT_983044));
		} catch (SdkException ignored) {
			/* ignored */
		}
	}

	private void finishFlow() {
		ConfigReader store = component.getConfigReader();

		store.set(new BooleanSetting(ResultCodes.RESULT_983073, true));

		String displayValue = store.get(ResultCodes.RESULT_983062, TextSetting.DEFAULT).getValue();

		store.set(new Text(ResultCodes.RESULT_983061, displayValue));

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
					withResult(ResultCodes.RESULT_983079).
					withOptions().build();

			component.getSettings().enqueue(failedRequest);
		} catch (SdkException e) {
			// If the request can't be queued, the flow is left through an exit action instead.
			wrapper.getWrapperService().dispatch(ExitAction.EXIT);
		}
	}

	@Override
	public List handle(ItemRecord context) {
		return buildResults((AnswerEvent) context);
	}

	public List buildResults(AnswerEvent context) {
		wrapper.getSession().begin();
		List results = new ArrayList(1);
		String displayName = component.getConfigReader().getStringSetting(ResultCodes.RESULT_983063).getValue();
		Integer answerId = component.getConfigReader().getIntSetting(ResultCodes.RESULT_983070).getValue();
		TrackingEvent trackingEvent = new TrackingEvent(context.answerId, displayName, answerId);
		try {
			trackEvent(context.eventName, trackingEvent);
		} catch (Exception consumed) {  }
		// The returned list is always empty, and a tracking failure of any kind is swallowed so it
		// doesn't change the result.
		return results;
	}

	@Override
	public void onScreenEvent(ScreenEvent screen, final ScreenEvent event) {
		if (!screen.isFirst) {
			finishFlow();
		} else {
			delayAndSave();
		}
		wrapper.getSession().end();
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	/**
	 * The start-up sends no text message, so no SMS result comes to it.
	 */
	@Override
	public boolean skipsDeliveryReport() {
		return true;
	}

	@Override
	public void onResult(boolean delivered, int resultCode) {
	}
}
