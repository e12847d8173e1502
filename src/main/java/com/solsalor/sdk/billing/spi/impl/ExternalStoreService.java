/*
 * Billing mediator for a store reached through a bound Android service in another package.
 * isBillingAvailable binds that service through a BillingServiceConnection built with this
 * instance. Store operations first call awaitConnection, which polls the volatile service field
 * and fails if it stays null. They then forward to the decorated billing object, or to the
 * purchase flow delegate for purchase intents. setContext and setSession reach both the superclass
 * and the flow delegate, and setContext also stores an API version read from configuration.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.IntSetting;
import com.obnorio.howsexyareyou.StoreType;

import java.util.List;
import java.util.Map;

public abstract class ExternalStoreService extends DelegatingBillingMediator
{
    /**
     * Together with the attempt count, this bounds the wait for a connection to five sleeps of 200
     * ms, about one second, not counting interrupted sleeps.
     */
    private static final long CONNECT_RETRY_DELAY_MS = 200;
    private static final int MAX_CONNECT_ATTEMPTS = 5;

    protected final BasePurchaseFlow flowDelegate;

    protected int apiVersion;
    /**
     * Volatile so that a value written by another thread is seen by the polling loop in
     * awaitConnection; null means not connected.
     */
    protected volatile IInterface service;
    /**
     * Kept so that disconnect can unbind exactly the connection that was bound.
     */
    private ServiceConnection connection;

    protected ExternalStoreService(AbstractRemoteBilling delegate, BasePurchaseFlow flowDelegate)
    {
        super(delegate);

        this.flowDelegate = flowDelegate;
    }

    private ServiceConnection createConnection()
    {
        return new BillingServiceConnection(this);
    }

    private boolean isDisconnected()
    {
        return service == null;
    }

    public abstract IInterface asInterface(IBinder binder);

    public abstract Intent getBindIntent();
    public abstract String getServicePackageName();

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraParams, BillingCallback callback) throws BillingFailureException
    {
        // May block the calling thread for up to about a second while the service connects.
        awaitConnection();

        Log.d(getClass().getSimpleName(), "Getting purchase flow intent from store [itemType: "+itemType+" ,itemId: "+itemId+"]");
        return flowDelegate.startPurchase(itemId, itemType, developerPayload, extraParams, callback);
    }

    @Override
    public Map getPurchaseDetails(ItemType itemType, List itemIds) throws BillingFailureException
    {
        awaitConnection();

        Log.d(getClass().getSimpleName(), "Getting purchases from store [itemType: "+itemType+" ,itemIds: "+itemIds+"]");
        // Call getPurchases on the store
        return decorated.getPurchaseDetails(itemType, itemIds);
    }

    @Override
    public void setContext(BillingComponent context)
    {
        super.setContext(context);
        // Reads an integer setting from the component's configuration under this key, passing
        // IntSetting.DEFAULT as the default, and keeps its value as apiVersion.
        IntSetting setting = context.getConfigReader().get(ResultCodes.RESULT_269156353, IntSetting.DEFAULT);
        apiVersion = setting.getValue();
        // The flow delegate is not reached through the superclass, so it must be given the same
        // component here.
        flowDelegate.setContext(context);
    }

    @Override
    public void setSession(BillingSession session)
    {
        super.setSession(session);
        flowDelegate.setSession(session);
    }

    @Override
    public void consume(final String token) throws BillingFailureException
    {
        awaitConnection();
        decorated.consume(token);
    }

    @Override
    public boolean isReady()
    {
        // Readiness only checks that the store's package is installed; it neither binds nor waits
        // for the service.
        PackageManager packageManager = context.getContext().getPackageManager();
        try
        {
            packageManager.getApplicationInfo(getServicePackageName(), PackageManager.GET_META_DATA);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSupported(final ItemType itemType) throws BillingFailureException
    {
        awaitConnection();
        return decorated.isSupported(itemType);
    }


    @Override
    public Map getSkuDetails(ItemType itemType, List ids) throws BillingFailureException
    {
        awaitConnection();
        Log.d(getClass().getSimpleName(), "Getting item details from store [itemType: "+itemType+" ,itemIds: "+ids+"]");
        return decorated.getSkuDetails(itemType, ids);
    }

    @Override
    public boolean isBillingAvailable() {
        // Each call unbinds the old connection before it creates a new one.
        disconnect();
        // A fresh connection object is made for each bind. The result of bindService only says
        // whether binding was started, not whether the service has connected.
        connection = createConnection();
        return context.getContext().bindService(getBindIntent(), connection, Context.BIND_AUTO_CREATE );
    }

    @Override
    public void disconnect() {
        // Unbinds a pending bind as well as one that has delivered a service.
        if(connection != null) {
            context.getContext().unbindService(connection);
            connection = null;
        }
        // Clearing service makes later store calls wait in awaitConnection, then fail, until a new
        // bind connects.
        service = null;
    }

    @Override
    public StoreType getSession() {
        return StoreType.EXTERNAL_STORE;
    }

    protected void awaitConnection() throws BillingFailureException
    {
        // An interrupted sleep does not use up an attempt
        for(int connectAttempts = MAX_CONNECT_ATTEMPTS; connectAttempts > 0 && isDisconnected();)
        {
            try
            {
                Thread.sleep(CONNECT_RETRY_DELAY_MS);
                connectAttempts--;
            }
            catch (InterruptedException ignored)
            {
            }
        }

        // Once the attempts run out, a still-null service becomes a BillingFailureException
        // instead of a null dereference later.
        if(isDisconnected())
        {
            throw new BillingFailureException(BillingErrorInfo.of("Could not connect to service!"));
        }
    }
}
