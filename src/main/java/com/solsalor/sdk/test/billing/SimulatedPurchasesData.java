/*
 * Stores purchases in the inherited map of item type to item id to purchase, so each type holds at
 * most one purchase per item id. Lookups and removals by token scan every entry, while consume
 * removes by type and id. Each removal calls persist(). The public methods are synchronized on the
 * instance, so a scan cannot interleave with a change.
 */
package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

/**
 * Responsible for storage of a users purchased in-app and subscription items.
 *
 * @see SimulatedPurchase
 */
class SimulatedPurchasesData extends AbsData<Purchase> implements IData.IPurchasesTestData {

    public SimulatedPurchasesData(Context applicationContext) {
        super(applicationContext, "flexionSdkTest_purchases",
                "purchases data");
    }

    @Override
    public synchronized boolean consume(Purchase purchase) {

        boolean success = false;

        // Removes whatever purchase is stored under this type and id, matched by item id rather
        // than by token; persist() runs only when something was removed, and the return value
        // reports that.
        if (data.get(purchase.getItemType()).containsKey(purchase.getItemId())) {
            data.get(purchase.getItemType()).remove(purchase.getItemId());
            persist();
            success = true;
        }

        return success;
    }

    /**
     * @param itemToken the item token to get the {@link Purchase} for.
     * @return the {@link Purchase} with the given <code>itemToken</code> or
     * <code>null</code> if the internal registry does not have an entry for
     * that particular <code>itemToken</code>.
     */
    @Override
    public synchronized Purchase get(String itemToken) {

        Purchase result = null;

        // Returns null when no data is loaded or no token matches; the first match in the scan
        // wins, and the flag stops the outer loop as well.
        if (data != null) {
            boolean searchHasResult = false;
            for (ItemType it : data.keySet()) {
                for (String itemId : data.get(it).keySet()) {
                    Purchase purchase = data.get(it).get(itemId);
                    if (itemToken.equals(purchase.getToken())) {
                        result = purchase;
                        searchHasResult = true;
                        break;
                    }
                }
                if (searchHasResult)
                    break;
            }
        }

        return result;
    }

    @Override
    String getItemId(Purchase purchase) {
        return purchase.getItemId();
    }

    @Override
    ItemType getItemType(Purchase purchase) {
        return purchase.getItemType();
    }

    @Override
    public synchronized Purchase remove(String token) {
        Purchase result = null;

        if (data != null) {
            boolean searchHasResult = false;
            for (ItemType it : data.keySet()) {
                for (String itemId : data.get(it).keySet()) {
                    Purchase purchase = data.get(it).get(itemId);
                    if (token.equals(purchase.getToken())) {
                        result = purchase;
                        searchHasResult = true;
                        // The inner map is changed while its key set is being iterated; the break
                        // right after it ends that iteration, so the loop never advances past the
                        // removal.
                        data.get(it).remove(itemId);
                        // Persists once per removal; when no token matches, nothing is persisted
                        // and null is returned.
                        persist();
                        break;
                    }
                }
                if (searchHasResult)
                    break;
            }
        }

        return result;
    }

}
