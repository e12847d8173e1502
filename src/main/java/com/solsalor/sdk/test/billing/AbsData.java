/*
 * Keeps billing test records of one kind, grouped by item type and then by id, and mirrors them to
 * the file named by fileName. The constructor loads that file through restore. The add and
 * populate methods change the map under this object's lock, and each change starts a background
 * write of the whole map via Utils.persistObject. Subclasses only define how to read an element's
 * type and id.
 */
package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.billing.ItemType;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract class for handling data modifications and i/o.
 * 
 * This class synchronizes data access.
 */
abstract class AbsData<DATA_TYPE> implements IData<DATA_TYPE> {
    final String description;
    final String fileName;
    final Context context;
    /**
     * Null until restore reads a saved map or the first add creates one; readers treat null as
     * empty.
     */
    HashMap<ItemType, Map<String, DATA_TYPE>> data;

    public AbsData(Context context, String fileName, String description) {
        this.context = context;
        this.fileName = fileName;
        this.description = description;
        restore();
    }

    /**
     * A second element with the same type and id replaces the first.
     */
    private synchronized void addToData(DATA_TYPE element) {
        ItemType type = getItemType(element);
        String id = getItemId(element);
        if (data == null) {
            data = new HashMap<ItemType, Map<String, DATA_TYPE>>();
        }
        if (!data.containsKey(type)) {
            data.put(type, new HashMap<String, DATA_TYPE>());
        }
        data.get(type).put(id, element);
        persist();
    }

    @Override
    public synchronized void add(DATA_TYPE element) {
        // A null element is ignored without error.
        if (element != null) {
            addToData(element);
            persist();
        }
    }

    @Override
    public synchronized void addAll(Collection<DATA_TYPE> list) {
        if (list != null) {
            for (DATA_TYPE element : list) {
                addToData(element);
            }
            persist();
        }
    }

    @Override
    public synchronized DATA_TYPE get(ItemType type, String id) {
        // Null when the type has no entries or the id is unknown under it.
        Map<String, DATA_TYPE> itemPurchases = getAll(type);
        return itemPurchases != null ? itemPurchases.get(id) : null;
    }

    @Override
    public synchronized Map<String, DATA_TYPE> getAll(ItemType type) {
        // Returns the stored inner map itself, not a copy.
        return data != null ? data.get(type) : null;
    }

    abstract String getItemId(DATA_TYPE element);

    abstract ItemType getItemType(DATA_TYPE element);

    /**
     * Each call starts a new thread; write failures are only logged, so callers never see them.
     */
    void persist() {
        if (data != null) {
            Runnable job = new Runnable() {
                @Override
                public void run() {
                    try {
                        Utils.persistObject(context, fileName, data);
                    } catch (Exception e) {
                        FSdkTestLog.error("Unable to write " + description + " to memory!", e);
                    }
                }
            };
            new Thread(job).start();
        }
    }

    public synchronized void populateWith(Map<ItemType, Map<String, DATA_TYPE>> data) {
        if (this.data == null) {
            this.data = new HashMap<ItemType, Map<String, DATA_TYPE>>();
        }
        // putAll replaces each incoming type's whole id map instead of merging ids into it.
        this.data.putAll(data);
        persist();
    }

    /**
     * A missing file leaves data null, meaning empty; any other read failure is logged and also
     * leaves data as it was.
     */
    void restore() {
        try {
            data = (HashMap<ItemType, Map<String, DATA_TYPE>>) Utils.readObject(context, fileName);
        } catch (FileNotFoundException e) {
            // no data persisted in memory
        } catch (Exception e) {
            FSdkTestLog.error("Failed to read " + description + " from memory!", e);
        }
    }

    @Override
    public String toString() {
        String result;
        // size counts types, so a map holding only empty id maps prints as an empty string, not
        // {empty}.
        if (data == null || data.size() == 0) {
            result = "{empty}";
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map<String, DATA_TYPE> typeData : data.values()) {
                for (DATA_TYPE listElement : typeData.values()) {
                    builder.append(listElement + "\n");
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
