/*
 * Adapts a remote store interface to the billing provider API. Subclasses supply four protected
 * calls that may throw RemoteException. The final public methods forward to those calls, log any
 * failure with the store name, and rethrow it as a billing failure. The bound interface arrives
 * through setService and the store name through setContext, so both must be set before the remote
 * calls can do useful work.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;

import java.util.List;
import java.util.Map;

/**
 *
 * A billing provider that communicates with a remote store.
 *
 */
public abstract class AbstractRemoteBilling extends DefaultBillingProvider {

    /**
     * The bound remote interface, held for subclasses; it stays null until setService is called.
     */
    protected IInterface service;
    /**
     * Copied from the billing component in setContext and null before that call.
     */
    protected String storeName;

    /**
     * A subclass writes only these protected calls; a RemoteException thrown here reaches callers
     * as a "Network Error" billing failure, never as RemoteException itself.
     */
    protected abstract Map getItemDetails(ItemType itemType, List skus) throws RemoteException;
    protected abstract Map getPurchases(ItemType itemType, List skus) throws RemoteException;
    protected abstract void consumePurchase(String token) throws RemoteException;
    protected abstract boolean isBillingSupported(ItemType itemType) throws RemoteException;

    /**
     * Each public call is final and maps RemoteException to a "Network Error" BillingFailureException;
     * subclasses implement only the protected remote calls.
     */
    @Override
    public final Map getPurchaseDetails(ItemType itemType, List skus) throws BillingFailureException {
        try {
            return getPurchases(itemType, skus);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make get purchases call to '" + getStoreName() + "' store", e);
            throw new BillingFailureException(BillingErrorInfo.fromMessage("Network Error"));
        }
    }


    /**
     * Sets the service connection
     *
     * @param service service connection
     */
    public void setService(IInterface service) {
        this.service = service;
    }

    @Override
	public void setContext(BillingComponent activityProvider) {
		super.setContext(activityProvider);

		// The store name is captured once here, so a later change in the component is not seen
		// until setContext runs again.
		storeName = activityProvider.getStoreName();
	}

    @Override
    public final void consume(String token) throws BillingFailureException {
        try {
            consumePurchase(token);
        } catch (RemoteException e) {
            // The token goes into the log line so a failed consume can be matched to the purchase
            // it was meant to consume.
            Log.d(getClass().getSimpleName(), "Failed to make consume purchase call to '" + getStoreName() + "' store. Using token: "+ token , e);
            throw new BillingFailureException(BillingErrorInfo.fromMessage("Network Error"));
        }
    }

    @Override
    public final boolean isSupported(ItemType itemType) throws BillingFailureException {
        try {
            return isBillingSupported(itemType);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make is billing supported call to '" + getStoreName() + "' store", e);
            throw new BillingFailureException(BillingErrorInfo.fromMessage("Network Error"));
        }
    }

    @Override
    public final Map getSkuDetails(ItemType itemType, List skus) throws BillingFailureException {
        try {
            return getItemDetails(itemType, skus);
        } catch (RemoteException e) {
            Log.d(getClass().getSimpleName(), "Failed to make get item details call to '" + getStoreName() + "' store", e);
            throw new BillingFailureException(BillingErrorInfo.fromMessage("Network Error"));
        }
    }
}
