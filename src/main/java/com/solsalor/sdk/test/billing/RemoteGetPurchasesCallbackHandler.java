/*
 * Fetches purchases from the remote test data app and then runs a subclass step, giving it a
 * purchase callback that writes the fetched data back before telling the original caller. The
 * gateway calls onSuccess with the remote purchases. onSuccess builds TEMP_CALL_BACK around that
 * data and only then calls executeLogicAfterGetFromRemote, so the step can use the field. When
 * TEMP_CALL_BACK sees a success or pending result, it calls setRemotePurchasesData and reports to
 * originalCallback only once that write succeeds; errors and cancels pass straight through.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

abstract class RemoteGetPurchasesCallbackHandler implements
        RemoteDataGateway.IRemotePurchasesDataCallback {

    /**
     * Inner rather than static, so it reads item, payload, remoteDataGateway and originalCallback
     * from the enclosing handler.
     */
    private class UpdateRemotePurchaseOnPurchaseFinishedCallback implements OnPurchaseFinishedCallback {
        final SimulatedPurchasesDataRemote remoteData;

        public UpdateRemotePurchaseOnPurchaseFinishedCallback(
                SimulatedPurchasesDataRemote remoteData) {
            this.remoteData = remoteData;
        }

        @Override
        public void onError(BillingError billingError) {
            originalCallback.onError(billingError);
        }

        @Override
        public void onUserCanceled() {
            originalCallback.onUserCanceled();
        }

        @Override
        public void onSuccess(final Purchase purchase) {
            // The original callback hears of the purchase only after the remote write succeeds; a
            // failed write replaces the purchase result with a REQUEST_FAILED error naming the
            // item and payload.
            remoteDataGateway.setRemotePurchasesData(remoteData,
                    new RemoteDataGateway.IRemotePurchasesDataCallback() {
                        @Override
                        public void onError(Exception e) {
                            String errMsg = "Failed complete purchase on remote flexion test data app for " + item
                                    + ", payload: " + payload;
                            FSdkTestLog.error(errMsg, e);
                            originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, errMsg));

                        }

                        @Override
                        public void onSuccess(
                                SimulatedPurchasesDataRemote remoteData) {
                            // TODO - in this case the purchases data should
                            // be not null but
                            // ideally add a null check
                            originalCallback.onSuccess(purchase);
                        }
                    });

        }

        @Override
        public void onPending(final Purchase purchase) {
            // Pending results follow the same write-then-report order, ending in onPending instead
            // of onSuccess.
            remoteDataGateway.setRemotePurchasesData(remoteData,
                    new RemoteDataGateway.IRemotePurchasesDataCallback() {
                        @Override
                        public void onError(Exception e) {
                            String errMsg = "Failed complete purchase on remote flexion test data app for " + item
                                    + ", payload: " + payload;
                            FSdkTestLog.error(errMsg, e);
                            originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, errMsg));
                        }

                        @Override
                        public void onSuccess(
                                SimulatedPurchasesDataRemote remoteData) {
                            // TODO - in this case the purchases data should
                            // be not null but
                            // ideally add a null check
                            originalCallback.onPending(purchase);
                        }
                    });

        }
    };

    /**
     * Set anew on each onSuccess, replacing any earlier wrapper; it stays null until a remote read
     * succeeds.
     */
    UpdateRemotePurchaseOnPurchaseFinishedCallback TEMP_CALL_BACK;
    final RemoteDataGateway remoteDataGateway;
    final SimulatedResponses simulatedResponses;
    final OnPurchaseFinishedCallback originalCallback;
    final Item item;
    final String payload;

    public RemoteGetPurchasesCallbackHandler(Item item, String payload,
            RemoteDataGateway remoteDataGateway,
            SimulatedResponses simulatedResponses,
            OnPurchaseFinishedCallback originalCallback) {
        super();
        this.item = item;
        this.payload = payload;
        this.remoteDataGateway = remoteDataGateway;
        this.simulatedResponses = simulatedResponses;
        this.originalCallback = originalCallback;
    }

    /**
     * Runs after TEMP_CALL_BACK is set and receives the same remote data object that the wrapper
     * will later write back.
     */
    abstract void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote remoteData);

    /**
     * A failed read never reaches executeLogicAfterGetFromRemote; the caller gets a REQUEST_FAILED
     * error instead.
     */
    @Override
    public void onError(Exception e) {
        final String errMsg = "Failed to update purchases from remote flexion test data app";
        FSdkTestLog.error(errMsg, e);
        originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, errMsg));

    }

    @Override
    public void onSuccess(final SimulatedPurchasesDataRemote remoteData) {
        TEMP_CALL_BACK = new UpdateRemotePurchaseOnPurchaseFinishedCallback(
                remoteData);
        executeLogicAfterGetFromRemote(remoteData);
    }
}
