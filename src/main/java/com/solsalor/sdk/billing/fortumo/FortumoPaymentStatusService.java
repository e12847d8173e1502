package com.solsalor.sdk.billing.fortumo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.obnorio.howsexyareyou.BillingComponentHolder;
import com.obnorio.howsexyareyou.BillingException2;
import com.obnorio.howsexyareyou.FortumoCredentials;

public class FortumoPaymentStatusService extends Service {
	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Without an initialized component or configured credentials the broadcast cannot be
    	// processed, so the service stops without asking to be restarted.
    	if (!BillingComponentHolder.isInitialized() ||
                !FortumoCredentials.isConfigured()) {
            return Service.START_NOT_STICKY;
        }
        try {
            new FortumoPaymentProcessor(BillingComponentHolder.getComponent(), FortumoCredentials.getCredentials())
                    .onBroadcastReceived(intent, ItemType.IN_APP);
        } catch (BillingException2 e) {
            // A failed status update is only logged; the intent is still treated as handled.
            Log.w(getClass().getSimpleName(), "Status update failed: " + e.getError());
        }
        // Asks the system to redeliver the same intent if the process is killed before this
        // command finishes.
        return Service.START_REDELIVER_INTENT;
    }
    
}
