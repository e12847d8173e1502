package com.solsalor.sdk.billing.spi.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the bound store service to the owner's remote billing provider
 */
class BillingServiceConnection implements ServiceConnection {

    final ExternalStoreService owner;

    BillingServiceConnection(ExternalStoreService owner) {

        this.owner = owner;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {

        // The bound interface is stored on the owner and also passed to the provider; this cast
        // assumes the owner's decorated service is an AbstractRemoteBilling.
        owner.service = owner.asInterface(iBinder);
        ((AbstractRemoteBilling) owner.decorated).setService(owner.service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the owner's reference is cleared; the provider keeps the interface it was last
        // given.
        owner.service = null;
    }
}
