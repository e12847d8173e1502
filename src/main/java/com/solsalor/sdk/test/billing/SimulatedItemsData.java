package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

/**
 * Responsible for storage of in-app and subscription items.
 *
 * @see SimulatedItem
 */
class SimulatedItemsData extends AbsData<Item> implements IData.IItemsTestData {

    /**
     * IMPLEMENTATION NOTES: Please refer to {@link AbsData} as this
     * class does not override much from the super classes definition.
     */

    public SimulatedItemsData(Context applicationContext) {
        // The name and label select this set's persisted storage in AbsData.
        super(applicationContext, "flexionSdkTest_items", "items data");
    }

    @Override
    String getItemId(Item item) {
        return item.getId();
    }

    @Override
    ItemType getItemType(Item item) {
        return item.getType();
    }


}
