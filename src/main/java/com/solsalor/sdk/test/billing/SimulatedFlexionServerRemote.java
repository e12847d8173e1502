package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Implementation of {@link IFlexionBillingServer} providing the simulated server
 * functionality.
 * <p>
 * <p>For this particular implementation functionality provided by the server <i>may</i>
 * be a "mix" of local and remote functionality. Meaning this implementation may
 * occasionally call local functionality of the {@link SimulatedFlexionServerLocal}. <p>
 * <p>
 * <p>Items and purchases data are fetched from and written to the remote Flexion
 * test data app through a {@link RemoteDataGateway} instance.
 *
 * @see IFlexionBillingServer
 * @see SimulatedFlexionServerLocal
 */
class SimulatedFlexionServerRemote implements IFlexionBillingServer {

    // Private member variables
    private final SimulatedFlexionServerLocal localServer;

    /**
     * Source of all remote items and purchases data; every operation except isBillingSupported
     * reads through it before acting.
     */
    private final RemoteDataGateway remoteDataGateway;

    /**
     * Written by the callback in hasPendingPurchase, which waits for it before reading.
     */
    private volatile boolean hasPendingPurchase = false;

    /**
     * Builds a local server as well, because responses and isBillingSupported still come from
     * local state.
     */
    public SimulatedFlexionServerRemote(Context applicationContext) {
        localServer = new SimulatedFlexionServerLocal(applicationContext);

        remoteDataGateway = new RemoteDataGateway(applicationContext);
    }

    // Internal utility methods

    private static void log(String message) {
        FSdkTestLog.debug("Simulated Server (connects to remote app): " + message);
    }

    /**
     * The handler is built before the request so that it carries the token, the local simulated
     * responses and the gateway it needs once remote purchases arrive.
     */
    @Override
    public void consumePurchase(String token, OnConsumeFinishedCallback listener) throws BillingException {
        /*
         * Required data:
         * - purchases (remote)
         *
         * Operation:
         * Get latest data from remote and let the handler consume the given token.
         */

        RemoteConsumePurchaseCallbackHandler handler =
                new RemoteConsumePurchaseCallbackHandler(token, localServer.getResponses(), remoteDataGateway, listener);

        log("consumePurchase(" + token + ", " + listener + ")");

        // Asynchronous: the listener is told of the outcome from the handler, not from this
        // method.
        remoteDataGateway.getRemotePurchasesData(handler);
    }

    @Override
    public void dispose() {
        // After this the gateway connection is closed, so further remote requests go through a
        // closed connection.
        remoteDataGateway.closeConnection();
    }


    @Override
    public void getItemDetails(ItemType itemType, List<String> itemIds,
                               OnQueryItemDetailsFinishedCallback listener) throws BillingException {
        /*
         * Required data
         * - items (remote)
         *
         * Operation:
         * Get latest data from remote and let the handler get details of given items.
         */

        RemoteGetItemDetailsCallbackHandler handler =
                new RemoteGetItemDetailsCallbackHandler(itemType, itemIds, listener, localServer, remoteDataGateway);

        log("getItemDetails(" + itemType + ", " + itemIds + "," + listener + ")");

        // Item details are resolved inside the handler once remote items arrive; this method
        // returns before the listener is called.
        remoteDataGateway.getRemoteItemsData(handler);
    }

    @Override
    public void getPurchases(final ItemType itemType, final List<String> itemIds,
                             final OnQueryGetPurchasesFinishedCallback listener) throws BillingException {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Get latest data from remote and get purchases of the given itemIds
         * from remote data registry.
         */

        // Must use a final local variable in order for it to be usable in an inner
        // anonymous class
        final SimulatedResponses simulatedResponses = localServer.getResponses();

        log("getPurchases(" + itemType + ", " + itemIds + "," + listener + ")");

        // The listener is only ever told through one of these two callbacks, never directly from
        // this method.
        remoteDataGateway.getRemotePurchasesData(new RemoteDataGateway.IRemotePurchasesDataCallback() {

            @Override
            public void onSuccess(SimulatedPurchasesDataRemote result) {
                SimulatedFlexionServerLogic.simulateGetPurchases(itemType, itemIds,
                        simulatedResponses.onQueryPurchasedFinishedResponses,
                        simulatedResponses.onQueryBillingSupportedResponses,
                        result,
                        listener);
            }

            @Override
            public void onError(Exception e) {
                FSdkTestLog.error("Failed to get purchases from remote flexion test data app", e);
                // A remote failure reaches the listener as REQUEST_FAILED rather than as a thrown
                // exception.
                SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
                        "Failed to get purchases from remote flexion test data app", listener);
            }

        });
    }

    @Override
    public boolean hasPendingPurchase(final Item item) {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Determine if remote data has pending purchase for given item.
         */


        hasPendingPurchase = false;
        final CountDownLatch answered = new CountDownLatch(1);

        RemoteDataGateway.IRemotePurchasesDataCallback callback =
                new RemoteDataGateway.IRemotePurchasesDataCallback() {

                    @Override
                    public void onSuccess(SimulatedPurchasesDataRemote result) {
                        Purchase purchase = result.get(item.getType(), item.getId());
                        // Only a purchase in PENDING state counts; a purchased or absent entry
                        // gives false.
                        hasPendingPurchase = purchase != null && purchase.getState() == PurchaseState.PENDING;
                        answered.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On error the flag stays false, so callers cannot tell a failure from "no
                        // pending purchase".
                        FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);
                        answered.countDown();
                    }
                };

        log("hasPendingPurchase(" + item + ")");

        remoteDataGateway.getRemotePurchasesData(callback);
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return hasPendingPurchase;
    }

    @Override
    public void isBillingSupported(ItemType itemType,
                                   OnQueryBillingSupportedCallback listener) throws BillingException {
        /*
         * RATIONALE for calling localServer at the moment is this method not supported
         * in the Flexion test data app at the moment.
         */

        log("isBillingSupported(" + itemType + ", " + listener
                + ")... will call local server as remote isBillingSupported() is not supported yet!");

        // Delegated to the local server; remote data plays no part in this answer.
        localServer.isBillingSupported(itemType, listener);
    }

    @Override
    public void launchPurchaseFlow(final Activity act, final String itemId, final ItemType itemType,
                                   final String payload, final OnPurchaseFinishedCallback listener) throws BillingException {
        /*
         * Required data
         * - items (remote)
         *
         * Operation:
         * Get latest data from remote and validate if this purchase can proceed.
         */

        RemoteDataGateway.IRemoteItemsDataCallback callback =
                new RemoteDataGateway.IRemoteItemsDataCallback() {


                    @Override
                    public void onSuccess(SimulatedItemsDataRemote result) {
                        // The item must exist in the remote items data; local items are not
                        // consulted.
                        Item item = result.get(itemType, itemId);

                        if (item != null) {
                            // Item exists so we can go ahead with purchasing
                            log("launchPurchaseFlow(" + Utils.className(act) + ", "
                                    + itemId + ", " + itemType + ", " + payload + ", " + listener + ")");
                            // This server is passed on, so follow-up steps of the flow come back
                            // through its remote-backed methods.
                            SimulatedFlexionServerLogic.launchPurchaseFlow(SimulatedFlexionServerRemote.this,
                                    act, item, payload, listener);
                        } else {
                            // An unknown id/type pair is reported as ITEM_UNAVAILABLE instead of
                            // starting the flow.
                            SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.ITEM_UNAVAILABLE,
                                    "Item NOT FOUND {ItemId: " + itemId + ", itemType: " + itemType+"}", listener
                            );
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        FSdkTestLog.error("Failed to validate purchasing item from remote flexion test data app", e);
                        SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
                                "Failed to validate purchasing item from remote flexion test data app", listener);
                    }
                };

        remoteDataGateway.getRemoteItemsData(callback);

    }

    @Override
    public void pendingPurchaseToCanceled(final Item item) {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Removes the pending purchase of given item from the remote
         * data and writes the data back to remote.
         */

        RemoteDataGateway.IRemotePurchasesDataCallback callback =
                new RemoteDataGateway.IRemotePurchasesDataCallback() {

                    @Override
                    public void onSuccess(SimulatedPurchasesDataRemote result) {
                        Purchase purchase = result.get(item.getType(), item.getId());

                        // Only a pending purchase is removed; a purchased one for the same item is
                        // left untouched.
                        if (purchase != null && purchase.getState() == PurchaseState.PENDING) {
                            // Purchases are keyed by item id within each item type.
                            result.data.get(item.getType()).remove(purchase.getItemId());

                            // The whole purchases set is written back with no completion callback,
                            // so a failed write goes unnoticed here.
                            remoteDataGateway.setRemotePurchasesData(result, null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);

                    }
                };

        // The log text names pendingPurchaseToPurchased although this method cancels.
        log("pendingPurchaseToPurchased(" + item + ")");

        remoteDataGateway.getRemotePurchasesData(callback);
    }

    @Override
    public void pendingPurchaseToPurchased(final Item item) {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Updates the pending purchase of the given item from pending to
         * purchased.
         * - get pending purchase of given item id and item type from remote data
         * - add it as purchased to remote data again (overwrite)
         */

        RemoteDataGateway.IRemotePurchasesDataCallback callback =
                new RemoteDataGateway.IRemotePurchasesDataCallback() {

                    @Override
                    public void onSuccess(SimulatedPurchasesDataRemote result) {
                        Purchase purchase = result.get(item.getType(), item.getId());

                        if (purchase != null && purchase.getState() == PurchaseState.PENDING) {

                            // Create new purchased purchase to replace pending purchase
                            SimulatedPurchase purchasedItem = new SimulatedPurchase(
                                    purchase.getItemType(),
                                    purchase.getOrderId(),
                                    purchase.getItemId(),
                                    purchase.getPurchaseTime(),
                                    PurchaseState.PURCHASED,
                                    purchase.getDeveloperPayload(),
                                    purchase.getToken()
                            );

                            result.data.get(item.getType()).put(purchase.getItemId(), purchasedItem);

                            // Written back only when a pending purchase was found; otherwise
                            // remote data is left as it is.
                            remoteDataGateway.setRemotePurchasesData(result, null);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        FSdkTestLog.error("Failed to update purchases from remote flexion test data app", e);

                    }
                };

        log("pendingPurchaseToPurchased(" + item + ")");

        remoteDataGateway.getRemotePurchasesData(callback);
    }

    @Override
    public void simulateBillingError(BillingError.ResponseType errorType, String errorMessage,
                                     OnPurchaseFinishedCallback listener) {
        log("simulateBillingError(" + errorType + ", " + errorMessage + ", "
                + listener + ")");

        SimulatedFlexionServerLogic.simulateBillingError(errorType, errorMessage, listener);
    }

    @Override
    public void simulatePendingPurchase(final Item item, final String payload,
                                        final OnPurchaseFinishedCallback listener) {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Perform simulation of pending purchase.
         * 1) Get latest data from remote and adds/updates pending purchase of given item.
         */

        RemoteGetPurchasesCallbackHandler handler =
                new RemoteGetPurchasesCallbackHandler(
                        item, payload, remoteDataGateway, localServer.getResponses(), listener) {

                    @Override
                    void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote result) {

                        SimulatedFlexionServerLogic.simulatePendingPurchase(item, payload,
                                simulatedResponses.onQueryBillingSupportedResponses,
                                result, TEMP_CALL_BACK);
                    }


                };


        log("simulatePendingPurchase(" + item + ", " + payload + ", " + listener + ")");

        // The pending purchase is added only after the latest remote purchases arrive, so it is
        // merged into current data.
        remoteDataGateway.getRemotePurchasesData(handler);
    }

    @Override
    public void simulateSuccessfulPurchase(final Item item, final String payload,
                                           final OnPurchaseFinishedCallback listener) {
        /*
         * Required data
         * - purchases (remote)
         *
         * Operation:
         * Perform simulation of successful purchase.
         * 1) Get latest data from remote and add new purchase for given item.
         */

        RemoteGetPurchasesCallbackHandler handler =
                new RemoteGetPurchasesCallbackHandler(
                        item, payload, remoteDataGateway, localServer.getResponses(), listener) {

                    @Override
                    void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote result) {
                        // A new purchase is added to the freshly fetched remote purchases, not to
                        // local data.
                        SimulatedFlexionServerLogic.simulateSuccessfulPurchase(item, payload,
                                simulatedResponses.onQueryBillingSupportedResponses,
                                result, TEMP_CALL_BACK);
                    }
                };


        log("simulateSuccessfulPurchase(" + item + ", " + payload + ", " + listener + ")");

        remoteDataGateway.getRemotePurchasesData(handler);
    }

}
