/*
 * Base for billing requests sent to a remote service held statically by BillingService. enqueue
 * tries execute first; if that fails but the service connects, the request is parked in the
 * pending list. execute calls the subclass's dispatch and records requests with a non-negative id
 * in sentRequests.
 */
package com.obnorio.howsexyareyou;

import android.os.Bundle;
import android.os.RemoteException;

abstract class BillingRequest
{

    public BillingRequest(BillingService billingservice, int i)
    {
        apiVersion = i;
        service = billingservice;
    }

    public int getApiVersion() {
		return apiVersion;
	}

    protected Bundle buildBundle(String s)
    {
        Bundle bundle = new Bundle();
        bundle.putString("BILLING_REQUEST", s);
        bundle.putInt("API_VERSION", service.apiVersion);
        bundle.putString("PACKAGE_NAME", service.getPackageName());
        return bundle;
    }

    protected abstract long dispatch()
        throws RemoteException;

    /**
     * Clearing the shared remote service makes every later execute return false until it is set
     * again.
     */
    protected void onRemoteError(RemoteException remoteexception)
    {
        BillingService.remoteService = null;
    }

    protected void onResult(BillingResponse paramBillingResponse) {
	}

	public boolean enqueue()
    {
        if(!execute())
        {
            // enqueue returns false only when both the immediate send and the connect attempt
            // fail.
            if(service.connect())
                BillingService.pendingRequests.add(this);
            else
                return false;
        }
        return true;
    }

    public boolean execute()
    {
        if(BillingService.remoteService == null)
            return false;
        try
        {
            requestId = dispatch();
        }
        catch(RemoteException remoteexception)
        {
            onRemoteError(remoteexception);
            return false;
        }
        // A negative id still counts as sent, but the request is not recorded.
        if(requestId >= 0L)
            BillingService.sentRequests.put(requestId, this);
        return true;
    }

    protected long requestId;
    final BillingService service;
    private final int apiVersion;
}
