package com.obnorio.howsexyareyou;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.solsalor.wrapper3.BillingComponentLocator;

/**
 * Makes the intents that the SMS manager sends when a text message is sent and when it is
 * delivered, and hands their results to the callback last set.
 */
public final class PendingIntentFactory {

	private static final String SENT = "com.obnorio.howsexyareyou.SMS_SENT";
	private static final String DELIVERED = "com.obnorio.howsexyareyou.SMS_DELIVERED";

	private static ResultProvider callback;
	private static Context registeredContext;

	private PendingIntentFactory() {
	}

	public static PendingIntent createSentIntent() {
		return create(SENT);
	}

	public static PendingIntent createDeliveredIntent() {
		return create(DELIVERED);
	}

	public static synchronized void setCallback(ResultProvider resultProvider) {
		callback = resultProvider;
	}

	private static synchronized PendingIntent create(String action) {
		Context context = BillingComponentLocator.getComponent().getContext();
		if (registeredContext != context) {
			IntentFilter filter = new IntentFilter(SENT);
			filter.addAction(DELIVERED);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(new ResultReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(new ResultReceiver(), filter);
			}
			registeredContext = context;
		}
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	private static final class ResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ResultProvider resultProvider;
			synchronized (PendingIntentFactory.class) {
				resultProvider = callback;
			}
			if (resultProvider != null) {
				resultProvider.onResult(DELIVERED.equals(intent.getAction()), getResultCode());
			}
		}
	}
}
