package com.solsalor.sdk.test.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.solsalor.sdk.test.service.FlexionSdkTestAIDLActions;

/**
 * Binds to the remote test-data service when the object is created. Callers are told through
 * connect whether the connection succeeded or timed out.
 */
abstract class AbsRemoteServiceConnection<REMOTE_API> implements ServiceConnection, IConnection {
    // the amount of time to wait for the remote service to connect
    private final static long TIMEOUT_TIME_IN_MILLISEC = 10 * 1000;

    // while waiting for the remote service this is the period used
    // to check if it has connected
    private final static long CHECK_CONNECTION_PERIOD_IN_MILLISEC = 800;

    // kept to unbind the service
    private final Context context;

    // the remote service api
    // NOTE: cannot be final because of service disconnects
    private volatile REMOTE_API remoteServiceApi;
    /**
     * If the connection is shutting down we should stop waiting for the remote app to
     * connect.
     */
    private volatile boolean isShuttingDown;

    AbsRemoteServiceConnection(Context context) {
        this.context = context;
        startConnection();
    }

    private void startConnection() {
        // bind to remote service
        Intent serviceIntent = new Intent(FlexionSdkTestAIDLActions.REMOTE_TEST_BILLING_SERVICE);
        // a service intent must name its component (API 21+): the one answering the action
        ResolveInfo service = context.getPackageManager().resolveService(serviceIntent, 0);
        if (service != null) {
            serviceIntent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        }
    }

    private void waitForConnection(IRemoteConnection<REMOTE_API> remoteTestService) {
        // With a 10 s timeout and 800 ms polling, the loop checks about 13 times before giving up.
        long timeoutTime = System.currentTimeMillis() + TIMEOUT_TIME_IN_MILLISEC;
        try {
            // wait for the remote app to connect
            // NOTE: remoteServiceApi is assigned in onServiceConnected and nulled in onServiceDisconnected
            while (remoteServiceApi == null && System.currentTimeMillis() < timeoutTime
                    && !isShuttingDown) {
                Thread.sleep(CHECK_CONNECTION_PERIOD_IN_MILLISEC);
            }
            if (remoteServiceApi == null) {
                // called from a background thread
                FSdkTestLog.warn("Remote call to Flexion Test Data app timed out!");
                remoteTestService.onTimeout();
            } else {
                // called from a background thread
                remoteTestService.onConnected(remoteServiceApi);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and in this case neither onTimeout nor onConnected
            // is called.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public synchronized void closeConnection() {
        // make sure the wait loop will be interrupted if still running
        isShuttingDown = true;
        remoteServiceApi = null;
        try {
            context.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect(final IRemoteConnection<REMOTE_API> remoteTestService) {
        // If the service is already connected, the callback runs on the caller's thread. Otherwise
        // it runs later on a background thread. Not synchronized: the callback runs without this
        // connection's lock, so it may make further requests and wait for their answers.
        if (remoteServiceApi != null) {
            remoteTestService.onConnected(remoteServiceApi);
        } else {
            FSdkTestLog.info("Waiting for remote Flexion Test Data app...");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    waitForConnection(remoteTestService);
                }
            }).start();
        }
    }

    public Context getContext() {
        return context;
    }

    abstract REMOTE_API getStub(IBinder service);

    @Override
    public synchronized void onServiceConnected(ComponentName className, IBinder service) {
        // hooking up onto a remote service can take some time
        // so the connection might be in a shutting down state
        if (!isShuttingDown) {
            remoteServiceApi = getStub(service);
            FSdkTestLog.info("Connected to Flexion Test Data app!");
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName className) {
        // nullify the service, this will be used to determine if we have a connection
        this.remoteServiceApi = null;
        FSdkTestLog.warn("Disconnected from Flexion Test Data app!!");
    }

    public interface IRemoteConnection<T> {

        void onConnected(T remoteServiceApi);

        void onTimeout();
    }

}
