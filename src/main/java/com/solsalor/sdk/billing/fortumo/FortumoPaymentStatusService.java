/*
 * Started service that passes each incoming intent to a new FortumoPaymentProcessor as an in-app
 * payment broadcast, then stops that start request.
 */
package com.solsalor.sdk.billing.fortumo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FortumoCredentials;

public class FortumoPaymentStatusService extends Service {
	
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Without an initialized billing component and configured credentials no processor can be
    	// built, so this start is dropped and the intent is not redelivered.
    	if (!BillingComponentLocator.isInitialized() ||
                !FortumoCredentials.isConfigured()) {
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        new FortumoPaymentProcessor(BillingComponentLocator.getComponent(), FortumoCredentials.getCredentials())
                .onBroadcastReceived(intent, ItemType.IN_APP);
        stopSelf(startId);
        // Unlike the early exit, this return asks the system to redeliver the intent if the
        // process is killed.
        return Service.START_REDELIVER_INTENT;
    }
    
}
