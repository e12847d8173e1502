package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The purpose of this class is to manage the required steps that the local simulated service needs
 * to do in order to handle get ItemDetails (the price details). Flow:
 * <ol>
 * <li>onSuccess is called when the call to get the remote items is successful - it will have a map
 * of items from the remote server
 * <li>Work out which item details are missing
 * <li>If there are no missing items return the simulated result by calling
 * {@link SimulatedFlexionServerLogic#simulateGetItemDetails}
 * <li>If there are missing items go and get the details from the local server
 * <li>Merge the local items with the remote items and create fake items for any ids still missing
 * <li>Send the merged items to the remote service
 * <li>Return the requested item details by calling
 * {@link SimulatedFlexionServerLogic#simulateGetItemDetails}
 * </ol>
 */
class RemoteGetItemDetailsCallbackHandler implements
        RemoteDataGateway.IRemoteItemsDataCallback {
    final List<String> originalItemIds;
    final OnQueryItemDetailsFinishedCallback originalCallback;
    final SimulatedFlexionServerLocal localServer;
    final RemoteDataGateway remoteDataGateway;
    final ItemType itemType;

    public RemoteGetItemDetailsCallbackHandler(ItemType itemType, List<String> itemIds,
            OnQueryItemDetailsFinishedCallback originalCallback,
            SimulatedFlexionServerLocal localServer, RemoteDataGateway remoteDataGateway) {
        // A null id list is treated as empty so the set and list operations below need no null
        // checks.
        originalItemIds = itemIds == null ? new ArrayList<String>() : itemIds;
        this.itemType = itemType;
        this.originalCallback = originalCallback;
        this.localServer = localServer;
        this.remoteDataGateway = remoteDataGateway;
    }

    /**
     * Fallback for ids found neither remotely nor locally: a fixed price of 3990000 micro-units,
     * which shows as "£3.99" in GBP, and a title and description built from the id.
     */
    private static Item createFakeItem(String itemId, ItemType itemType) {
        return new SimulatedItem(itemId, itemType, "£3.99", itemId + " title", itemId
                + " description",
                3990000L, "GBP");
    }

    /**
     * Any failure reading remote items becomes a REQUEST_FAILED error on the caller's callback.
     */
    @Override
    public void onError(Exception e) {
        final String errMsg = "Failed to get item details from remote flexion test data app";
        FSdkTestLog.error(errMsg, e);
        originalCallback.onError(new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, errMsg));

    }

    @Override
    public void onSuccess(SimulatedItemsDataRemote remoteData) {
        Map<String, Item> remoteItems = remoteData.getAll(itemType);
        // Starts with every requested id counted as missing; the ids the remote app holds are
        // taken out.
        Set<String> missingItemIds = new HashSet<String>(originalItemIds);
        if (remoteItems != null && remoteItems.size() > 0) {
            Set<String> remoteItemsIds = remoteItems.keySet();
            missingItemIds.removeAll(remoteItemsIds);
        }
        final SimulatedResponses responses = localServer.getResponses();
        // Any id still counted missing triggers a local lookup before the simulated answer is
        // built.
        if (missingItemIds.size() > 0) {
            OnUpdateFromLocalItemDetails itemsCallback = new OnUpdateFromLocalItemDetails(
                    remoteItems);
            localServer.getItemDetails(itemType, new ArrayList<String>(missingItemIds),
                    itemsCallback);
        } else {
            SimulatedFlexionServerLogic.simulateGetItemDetails(itemType, originalItemIds,
                    responses.onQueryItemDetailsFinishedResponses,
                    responses.onQueryBillingSupportedResponses, remoteData, originalCallback);
        }
    }

    private class OnUpdateFromLocalItemDetails implements
            OnQueryItemDetailsFinishedCallback {

        final Map<String, Item> existingRemoteItems;

        OnUpdateFromLocalItemDetails(Map<String, Item> existingRemoteItems) {
            // A null remote map is replaced with an empty one so it can seed the merged map in
            // onSuccess.
            this.existingRemoteItems = existingRemoteItems == null ? new HashMap<String, Item>()
                    : existingRemoteItems;
        }

        @Override
        public void onError(BillingError error) {
            String errMsg = "Failed to get some item details from local storage";
            FSdkTestLog.error(errMsg);
            originalCallback.onError(
                    new TestBillingErrorImpl(BillingError.ResponseType.REQUEST_FAILED, errMsg));
        }

        @Override
        public void onSuccess(ItemType itemType, Map<String, Item> itemDetails) {
            // Remote items go in first and local details are put over them, so for a shared id the
            // local entry wins.
            Map<String, Item> allItemDetailsFromLocalServer = new HashMap<String, Item>(
                    existingRemoteItems);
            allItemDetailsFromLocalServer.putAll(itemDetails);

            List<String> remainingItems = new ArrayList<String>(originalItemIds);
            // Ids found in neither source; each gets a fake item so every requested id can be
            // answered.
            remainingItems.removeAll(allItemDetailsFromLocalServer.keySet());

            if (remainingItems.size() > 0) {
                Map<String, Item> createAnNotAvailableItems = new HashMap<String, Item>();
                for (String remainingItemId : remainingItems) {
                    createAnNotAvailableItems.put(remainingItemId,
                            createFakeItem(remainingItemId, itemType));
                }
                allItemDetailsFromLocalServer.putAll(createAnNotAvailableItems);
            }

            // sync the full list back to the server and get the details
            SimulatedItemsDataRemote newRemoteData = new SimulatedItemsDataRemote(null);
            newRemoteData.addAll(allItemDetailsFromLocalServer.values());
            // The write-back is fire and forget: its result is not awaited and a failure is only
            // printed by the gateway.
            remoteDataGateway.setRemoteItemsData(newRemoteData, null);

            final SimulatedResponses responses = localServer.getResponses();
            // The answer is built from the merged data just created rather than from what the
            // remote app stores.
            SimulatedFlexionServerLogic.simulateGetItemDetails(itemType, originalItemIds,
                    responses.onQueryItemDetailsFinishedResponses,
                    responses.onQueryBillingSupportedResponses, newRemoteData, originalCallback);
        }
    }
}
