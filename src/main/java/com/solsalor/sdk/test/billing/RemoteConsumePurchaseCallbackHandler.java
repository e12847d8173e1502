/*
 * Consumes a purchase token against simulated purchase data kept in a remote store, acting as the
 * callback for the gateway's data fetch. Once the data arrives, the shared consume logic applies
 * the configured consume responses to it; only if that succeeds is the changed data written back
 * through the gateway, and only after the write succeeds is the app's callback told of success.
 * Fetch and write failures reach the app as REQUEST_FAILED errors, while errors from the consume
 * logic pass through unchanged.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;

class RemoteConsumePurchaseCallbackHandler implements RemoteDataGateway.IRemotePurchasesDataCallback {

	final RemoteDataGateway remoteDataGateway;
	final String purchaseToken;
	final SimulatedResponses simulatedResponses;
	final OnConsumeFinishedCallback originalCallback;


	public RemoteConsumePurchaseCallbackHandler(String purchaseToken, SimulatedResponses simulatedResponses, RemoteDataGateway remoteDataGateway, OnConsumeFinishedCallback originalCallback) {

		this.purchaseToken = purchaseToken;
		this.simulatedResponses = simulatedResponses;
		this.remoteDataGateway = remoteDataGateway;
		this.originalCallback = originalCallback;
	}

	@Override
	public void onError(Exception e) {

		String message = "Failed to consume with token: " + this.purchaseToken + ", on remote flexion test data app";
		FSdkTestLog.error(message, e);
		// Reached when the remote data could not be read, so no consume was attempted.
		originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, message));
	}

	@Override
	public void onSuccess(SimulatedPurchasesDataRemote remoteData) {

		// use the default consume response to change the data
		OnConsumeFinishedCallback updateCallback = new UpdateRemotePurchaseOnConsumeFinishedCallback(remoteData);
		// The consume logic reports through updateCallback rather than the app's callback, so the
		// write-back happens before success is reported.
		SimulatedFlexionServerLogic.simulateConsumePurchase(this.purchaseToken, this.simulatedResponses.onConsumeFinishedResponses, remoteData, updateCallback);
	}

	private class UpdateRemotePurchaseOnConsumeFinishedCallback implements OnConsumeFinishedCallback {

		final SimulatedPurchasesDataRemote remoteData;


		public UpdateRemotePurchaseOnConsumeFinishedCallback(SimulatedPurchasesDataRemote remoteData) {

			this.remoteData = remoteData;
		}

		@Override
		public void onError(BillingError error) {
			originalCallback.onError(error);
		}

		@Override
		public void onSuccess() {
			// update the remote data, then report success
			remoteDataGateway.setRemotePurchasesData(remoteData, new RemoteDataGateway.IRemotePurchasesDataCallback() {

				@Override
				public void onError(Exception e) {

					String message = "Failed update consumed token: " + purchaseToken + ", on remote flexion test data app";
					FSdkTestLog.error(message, e);
					originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, message));
				}

				@Override
				public void onSuccess(SimulatedPurchasesDataRemote updatedData) {
					// The app hears of success only after the remote store holds the consumed
					// state.
					originalCallback.onSuccess();
				}
			});
		}
	}
}
