/*
 * A message holding a count and a set of product ids. The count can be loaded from config
 * settings, and both values can be written to or read from a data stream.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.flow.BaseAction;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SkuSetMessage extends BaseAction implements ConfigConsumer {

	public int count;
	public Set productIds;

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983052;
	}

	@Override
	public void loadFrom(ConfigReader cfg) {
		count = cfg.get(com.solsalor.shared.ResultCodes.RESULT_983070, IntSetting.DEFAULT).getValue();
		// A count of zero or below falls back to the second setting; for example 0 and then 5
		// gives 5, and the fallback is kept even if it is also zero or below.
		if (count <= 0) {
			count = cfg.get(com.solsalor.shared.ResultCodes.RESULT_983068, IntSetting.DEFAULT).getValue();
		}
	}

	@Override
	public void readFields(DataInputStream raw) throws IOException {
		count = raw.readInt();
		productIds = new HashSet();
		// A size of 0 or below reads no ids and leaves an empty set.
		int size = raw.readInt();
		for (int i = 0; i < size; i++) {
			String id = raw.readUTF();
			productIds.add(id);
		}
	}

	@Override
	public void writeFields(DataOutputStream raw) throws IOException {
		raw.writeInt(count);
		// A null set is written as size 0, which readFields turns into an empty set that is not
		// null.
		int size = productIds == null ? 0 : productIds.size();
		raw.writeInt(size);
		if (size > 0) {
			for (Iterator i = productIds.iterator(); i.hasNext();) {
				String id = (String) i.next();
				raw.writeUTF(id);
			}
		}
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_27;
	}

}
