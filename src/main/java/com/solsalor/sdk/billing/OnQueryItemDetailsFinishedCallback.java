package com.solsalor.sdk.billing;

import java.util.Map;

public interface OnQueryItemDetailsFinishedCallback extends FlexionBillingCallback {

    /**
     * Item details keyed by id, all of the one queried type.
     */
    void onSuccess(ItemType itemType, Map<String, Item> itemDetails);
}
