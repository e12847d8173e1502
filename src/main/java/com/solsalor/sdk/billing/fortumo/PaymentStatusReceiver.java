package com.solsalor.sdk.billing.fortumo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the payment library's payment broadcast and hands it to FortumoPaymentStatusService.
 */
public class PaymentStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The copy keeps the broadcast's action and extras; setClass makes it an explicit service
		// intent.
		context.startService(new Intent(intent).setClass(context, FortumoPaymentStatusService.class));
	}
}
