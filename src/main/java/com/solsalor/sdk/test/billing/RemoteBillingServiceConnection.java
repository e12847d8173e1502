package com.solsalor.sdk.test.billing;

import android.content.Context;
import android.os.IBinder;

import com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi;

/**
 * The one connection to the test data app's billing service; a closed connection is replaced by
 * a new one on the next request.
 */
class RemoteBillingServiceConnection extends AbsRemoteServiceConnection<FlexionSdkTestBillingApi> {

	private static RemoteBillingServiceConnection instance;

	private RemoteBillingServiceConnection(Context context) {
		super(context);
	}

	public static synchronized RemoteBillingServiceConnection getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, since it outlives whichever activity asks first.
			instance = new RemoteBillingServiceConnection(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void closeConnection() {
		// The instance is cleared only if it is this one, so closing an old connection leaves a
		// newer one in place.
		synchronized (RemoteBillingServiceConnection.class) {
			if (instance == this) {
				instance = null;
			}
		}
		super.closeConnection();
	}

	@Override
	FlexionSdkTestBillingApi getStub(IBinder service) {
		return FlexionSdkTestBillingApi.Stub.asInterface(service);
	}
}
