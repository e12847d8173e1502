/*
 * Moves simulated item and purchase data between this app and a remote test data app over a bound
 * billing service. Each get or set call opens a connection on a fresh thread through connect. The
 * anonymous IRemoteConnection passed to connect then receives either onConnected, where the remote
 * call runs keyed by getAppId, or onTimeout. Results and failures come back only through the
 * caller's callback, never as a return value, so callers must continue their work inside onSuccess
 * or onError. Both connect and closeConnection reach the connection through
 * RemoteBillingServiceConnection.getInstance(context).
 */
package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi;

import java.util.concurrent.TimeoutException;

/**
 * acts as the gateway for getting and sending test data to the remote flexion test data app
 */
class RemoteDataGateway {

    /**
     * Used to look up the connection and to supply the package name sent as the app id.
     */
    private final Context context;

    /**
     * Callback for item reads and writes; onSuccess receives the fetched data on a read and the
     * data that was sent on a write.
     */
    interface IRemoteItemsDataCallback extends IRemoteDataErrorCallback {
        // TODO - the parameter is not needed...
        void onSuccess(SimulatedItemsDataRemote remoteData);
    }

    /**
     * Callback for purchase reads and writes, with the same meaning of the onSuccess argument as
     * the item callback.
     */
    interface IRemotePurchasesDataCallback extends IRemoteDataErrorCallback {
        // TODO - the parameter is not needed...
        void onSuccess(SimulatedPurchasesDataRemote remoteData);
    }

    /**
     * Shared failure path: timeouts arrive as TimeoutException, and any exception from the remote
     * call or from building the result arrives unchanged.
     */
    private interface IRemoteDataErrorCallback {
        void onError(Exception e);
    }

    RemoteDataGateway(Context context) {
        this.context = context;
    }

    /**
     * connect must be called in its own thread as it blocks while the connection is established
     */
    private void connect(final AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi> remoteConnection) {
        // The connect call blocks until the service is bound, so it runs on a new thread and this
        // method returns at once; each get or set call starts its own thread.
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                RemoteBillingServiceConnection.getInstance(context).connect(remoteConnection);

            }

        });
        t.start();
    }

    /**
     * With a null callback the failure is only printed to the stack trace, so a caller that passes
     * null never learns of it.
     */
    private void handleError(IRemoteDataErrorCallback getPurchaseCallback, Exception e) {
        if (null != getPurchaseCallback) {
            getPurchaseCallback.onError(e);
        } else {
            e.printStackTrace();
        }
    }

    private static void log(String msg) {
        FSdkTestLog.debug("Flexion Test Remote-gateway: " + msg);
    }

    /**
     * Closes the connection found through the same getInstance(context) lookup that connect uses;
     * a later get or set call goes through connect again.
     */
    public void closeConnection() {
        RemoteBillingServiceConnection.getInstance(context).closeConnection();
    }

    /**
     * The package name keys all four remote calls, so data written here is read back only under
     * the same package name.
     */
    String getAppId() {
        return context.getPackageName();
    }

    /**
     * Reads the items stored on the remote app for this package and wraps them in
     * SimulatedItemsDataRemote before handing them to the callback.
     */
    void getRemoteItemsData(final IRemoteItemsDataCallback getItemsCallback) {
        log("calling getRemoteItemsData...");
        connect(new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {

            // Reports the failed bind as a TimeoutException through onError; no remote call is
            // made on this path.
            public void onTimeout() {
                // That's required if we dont want to wait forever on connection
                getItemsCallback
                        .onError(new TimeoutException("Connection to remote test app timed out!"));
            }

            @Override
            public void onConnected(FlexionSdkTestBillingApi remoteApi) {
                // Any exception from the remote getItems call or from the wrapping constructor is
                // caught here and routed to handleError, so the failure reaches the callback
                // instead of the connection thread.
                try {
                    SimulatedItemsDataRemote remoteData =
                            new SimulatedItemsDataRemote(remoteApi.getItems(getAppId()));

                    log("getRemoteItemsData - success! remote app returned :[" + remoteData + "]");

                    if (null != getItemsCallback) {
                        getItemsCallback.onSuccess(remoteData);
                    }
                } catch (Exception e) {
                    log("getRemoteItemsData - failed! remote call failed due to: " + e.getMessage());
                    handleError(getItemsCallback, e);
                }
            }
        });
    }

    /**
     * Same flow as getRemoteItemsData, but it calls getPurchases and wraps the result in
     * SimulatedPurchasesDataRemote.
     */
    void getRemotePurchasesData(final IRemotePurchasesDataCallback getPurchaseCallback) {
        log("calling getRemotePurchasesData...");
        connect(new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {

            public void onTimeout() {
                // That's required if we dont want to wait forever on connection
                getPurchaseCallback
                        .onError(new TimeoutException("Connection to remote test app timed out!"));
            }

            @Override
            public void onConnected(FlexionSdkTestBillingApi remoteApi) {
                try {
                    SimulatedPurchasesDataRemote remoteData =
                            new SimulatedPurchasesDataRemote(remoteApi.getPurchases(getAppId()));

                    log("getRemotePurchasesData - success! remote app returned :[" + remoteData
                            + "]");

                    if (null != getPurchaseCallback) {
                        getPurchaseCallback.onSuccess(remoteData);
                    }
                } catch (Exception e) {
                    log("getRemotePurchasesData - failed! remote call failed due to: "
                            + e.getMessage());
                    handleError(getPurchaseCallback, e);
                }
            }
        });
    }

    /**
     * Converts the data to parcelable items and stores them on the remote app; the callback may be
     * null, in which case timeouts are dropped and failures are only printed.
     */
    void setRemoteItemsData(final SimulatedItemsDataRemote remoteData,
            final IRemoteItemsDataCallback setItemsCallback) {
        log("calling setRemoteItemsData([" + remoteData + "])");
        connect(new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {

            @Override
            public void onTimeout() {
                // That's required if we dont want to wait forever on connection
                if (null != setItemsCallback) {
                    setItemsCallback
                            .onError(new TimeoutException("Connection to remote test app timed out!"));
                }
            }

            @Override
            public void onConnected(FlexionSdkTestBillingApi remoteApi) {

                try {
                    // toParcelableItems runs inside the try, so a conversion failure is reported
                    // the same way as a remote failure.
                    remoteApi.setItems(getAppId(), remoteData.toParcelableItems());

                    log("setRemoteItemsData - success!");
                    if (null != setItemsCallback) {
                        // TODO - we dont really need the data as a parameter..
                        setItemsCallback.onSuccess(remoteData);
                    }
                } catch (Exception e) {
                    log("setRemoteItemsData - failed! due to: " + e.getMessage());
                    handleError(setItemsCallback, e);
                }
            }
        });
    }

    /**
     * Mirror of setRemoteItemsData for purchases, with the same handling of a null callback.
     */
    void setRemotePurchasesData(final SimulatedPurchasesDataRemote remoteData,
            final IRemotePurchasesDataCallback setPurchaseCallback) {
        log("calling setRemotePurchasesData([" + remoteData + "])");
        connect(new AbsRemoteServiceConnection.IRemoteConnection<FlexionSdkTestBillingApi>() {

            @Override
            public void onTimeout() {
                // That's required if we dont want to wait forever on connection
                if (null != setPurchaseCallback) {
                    setPurchaseCallback.onError(new TimeoutException(
                            "Connection to remote test app timed out!"));
                }
            }

            @Override
            public void onConnected(FlexionSdkTestBillingApi remoteApi) {
                try {
                    remoteApi.setPurchases(getAppId(), remoteData.toParcelablePurchases());

                    log("setRemotePurchasesData - success!");
                    if (null != setPurchaseCallback) {
                        // TODO - we dont really need the data as a parameter
                        // here..
                        setPurchaseCallback.onSuccess(remoteData);
                    }
                } catch (Exception e) {
                    log("setRemotePurchasesData - failed! due to: " + e.getMessage());
                    handleError(setPurchaseCallback, e);
                }
            }
        });
    }

}
