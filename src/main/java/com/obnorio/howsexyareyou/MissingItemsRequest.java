package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Tells the platform which items of a type the app asked for and the purchase cache lacks.
 */
public class MissingItemsRequest extends BaseAction {

	public String appSecret;
	public int appId;
	/**
	 * A raw set of String item ids; writeFields casts each element to String.
	 */
	public Set itemIds;
	public String itemType;

	public MissingItemsRequest(String appSecret, int appId, Set itemIds, String itemType) {
		this.appSecret = appSecret;
		this.appId = appId;
		this.itemIds = itemIds;
		this.itemType = itemType;
	}

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983112;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		// Read order must match writeFields: secret, app id, type, then the count and the ids.
		appSecret = in.readUTF();
		appId = in.readInt();
		itemType = in.readUTF();
		itemIds = new HashSet();
		// A zero or negative count reads no ids and leaves an empty set.
		for (int count = in.readInt(); count > 0; count--) {
			itemIds.add(in.readUTF());
		}
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeUTF(appSecret);
		out.writeInt(appId);
		out.writeUTF(itemType);
		// itemIds must not be null, and an element that is not a String throws on the cast below.
		out.writeInt(itemIds.size());
		for (Iterator i = itemIds.iterator(); i.hasNext();) {
			out.writeUTF((String) i.next());
		}
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}
}
