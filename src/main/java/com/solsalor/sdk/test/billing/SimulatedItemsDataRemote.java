/*
 * Wraps the item list received from the remote test data app in the same type-then-id map that
 * SimulatedItemsData uses, and turns that map back into a flat parcelable list for sending. Saving
 * is replaced by raising a flag: persist() only records that the data changed, and the owner
 * checks needToPersist() to decide whether to write it back remotely. restore() does nothing,
 * since the data does not come from a file.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.test.service.billing.ParcelableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Representation of simulated and remote items data.
 */
class SimulatedItemsDataRemote extends SimulatedItemsData {

    /**
     * Set by persist() and read through needToPersist(); volatile so a read on another thread sees
     * the write.
     */
    private volatile boolean needToPersist;

    /**
     * Will instantiate data from <code>remote</code>. The
     * <code>data</code> will not be backed by a persistence file like
     * {@link SimulatedItemsData} instances.
     *
     * @param remote the items received from the remote app.
     */
    public SimulatedItemsDataRemote(List<ParcelableItem> remote) {
        // No context is passed, and the map the superclass sets up is then replaced by the
        // converted remote list.
        super(null);
        this.data = convertToItems(remote);
    }

    private static HashMap<ItemType, Map<String, Item>> convertToItems(
            List<ParcelableItem> source) {
        // A null source list yields a null map rather than an empty one.
        HashMap<ItemType, Map<String, Item>> result = null;

        if (source != null) {
            result = new HashMap<>();

            for (ParcelableItem pi : source) {
                Item i = toItem(pi);

                // Groups by type, then by id; a duplicate id within one type keeps the later entry
                // in the list, so two IN_APP entries for "coins" leave one.
                if (!result.containsKey(i.getType())) {
                    result.put(i.getType(), new HashMap<String, Item>());
                }

                result.get(i.getType()).put(i.getId(), i);
            }
        }

        return result;
    }

    private static List<ParcelableItem> convertToParcelable(
            HashMap<ItemType, Map<String, Item>> source) {
        List<ParcelableItem> result = null;

        if (source != null) {
            result = new ArrayList<>();

            // Flattens every type's inner map into one list; the order follows HashMap iteration,
            // so it is not fixed.
            for (ItemType type : source.keySet()) {
                for (String itemId : source.get(type).keySet()) {
                    ParcelableItem pi = toParcelableItem(source.get(type).get(
                            itemId));
                    result.add(pi);
                }
            }
        }

        return result;
    }

    private static Item toItem(ParcelableItem p) {
        String itemId = p.itemId;
        // A null type string gives a null type, which the SimulatedItem constructor rejects with
        // IllegalArgumentException, as it does a null or empty id.
        ItemType type = p.typeStr != null ? ItemType.valueOf(p.typeStr) : null;
        String price = p.price;
        String title = p.title;
        String description = p.description;
        Long priceAmountMicros = p.priceAmountMicros;
        String priceCurrencyCode = p.priceCurrencyCode;

        return new SimulatedItem(itemId, type, price, title,
                description, priceAmountMicros, priceCurrencyCode);
    }

    private static ParcelableItem toParcelableItem(Item i) {
        ParcelableItem pi = new ParcelableItem();

        pi.itemId = i.getId();
        // The type is stored as its toString() text, and toItem reads it back with
        // ItemType.valueOf, so the two must match for a round trip.
        pi.typeStr = i.getType().toString();
        pi.price = i.getPrice();
        pi.title = i.getTitle();
        pi.description = i.getDescription();
        pi.priceAmountMicros = i.getPriceAmountMicros();
        pi.priceCurrencyCode = i.getPriceCurrencyCode();

        return pi;
    }

    public boolean needToPersist() {
        return needToPersist;
    }

    @Override
    void persist() {
        // Nothing is written here; the flag tells the owner the data changed.
        needToPersist = true;
    }

    @Override
    void restore() {
        // Do nothing as we are not dealing with persistent data
    }

    public List<ParcelableItem> toParcelableItems() {
        return convertToParcelable(this.data);
    }
}
