/*
 * A purchase request message carrying sdk, item type, item id, payload and a string-to-string
 * extras map, with id RESULT_983053 and app version V3_4_26. It is built from an argument map or
 * read from a stream. writeFields and readFields share one layout: four UTF strings in the order
 * sdk, itemType, itemId, payload, then an int count, then that many key/value UTF pairs.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BuyItemRequest extends BaseAction {
    public static final String ITEM_ID = "itemId";
    public static final String ITEM_TYPE = "itemType";
    public static final String PAYLOAD = "payload";
    public static final String SDK = "sdk";
    public static final String SUB_CHOICE_ID = "subChoiseId";
    public Map extras = new HashMap();
    public String itemId;
    public String itemType;
    public String payload;
    public String sdk;

    public BuyItemRequest() {
    }

    public BuyItemRequest(Map args) {
        this.sdk = (String) args.get(SDK);
        this.itemType = (String) args.get(ITEM_TYPE);
        this.itemId = (String) args.get(ITEM_ID);
        this.payload = (String) args.get(PAYLOAD);
        // The whole argument map becomes extras, including the sdk, itemType, itemId and payload
        // entries, so those values are written again as extra pairs. The map is shared by
        // reference with the caller.
        this.extras = args;
    }

    @Override
    public Integer getId() {
        return ResultCodes.RESULT_983053;
    }

    @Override
    public void readFields(DataInputStream dataInputStream) throws IOException {
        this.sdk = dataInputStream.readUTF();
        this.itemType = dataInputStream.readUTF();
        this.itemId = dataInputStream.readUTF();
        this.payload = dataInputStream.readUTF();
        this.extras = new HashMap();
        // The count is read as a raw int; zero yields an empty extras map.
        int size = dataInputStream.readInt();
        for (int i = 0; i < size; i++) {
            this.extras.put(dataInputStream.readUTF(), dataInputStream.readUTF());
        }
    }

    @Override
    public void writeFields(DataOutputStream dataOutputStream) throws IOException {
        // writeUTF throws NullPointerException on null, so sdk, itemType, itemId, payload and
        // every extras value must be non-null. Every extras key and value must also be a String to
        // pass the casts below.
        dataOutputStream.writeUTF(this.sdk);
        dataOutputStream.writeUTF(this.itemType);
        dataOutputStream.writeUTF(this.itemId);
        dataOutputStream.writeUTF(this.payload);
        dataOutputStream.writeInt(this.extras.size());
        for (String key : (Set<String>) this.extras.keySet()) {
            String value = (String) this.extras.get(key);
            dataOutputStream.writeUTF(key);
            dataOutputStream.writeUTF(value);
        }
    }

    @Override
    public Version getAppInfo() {
        return Version.V3_4_26;
    }
}
