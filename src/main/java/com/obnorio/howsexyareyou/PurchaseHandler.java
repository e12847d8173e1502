/*
 * Turns a BuyItemRequest into a purchase call on the wrapper's store. It converts the item type
 * name to an ItemType and passes a fresh copy of the extras map. Both success and
 * BillingFailureException yield null.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ItemRecord;
import com.solsalor.wrapper3.WrapperAwareBase;
import com.solsalor.wrapper3.WrapperAware;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseHandler extends WrapperAwareBase implements WrapperAware {
    /**
     * A shallow copy: keys and values are the same objects, but the store receives its own map,
     * separate from the request's extras.
     */
    private Map copyMap(Map map) {
        HashMap hashMap = new HashMap();
        for (String key : (Set<String>) map.keySet()) {
            hashMap.put(key, map.get(key));
        }
        return hashMap;
    }

    @Override
    public List handle(ItemRecord record) {
        return purchase((BuyItemRequest) record);
    }

    public List purchase(BuyItemRequest message) {
        String sdk = message.sdk;
        Map extras = message.extras;
        String itemTypeName = message.itemType;
        String itemId = message.itemId;
        String payload = message.payload;
        // valueOf throws IllegalArgumentException for a name that is not an ItemType constant, and
        // NullPointerException for null. Neither is caught here.
        ItemType itemType = ItemType.valueOf(itemTypeName);
        WrapperStore storeService = this.wrapper.getStore();
        try {
            storeService.purchase(sdk, itemId, itemType, payload, copyMap(extras));
            return null;
        } catch (BillingFailureException e) {
            return null;
        }
    }
}
