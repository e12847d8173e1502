package com.obnorio.howsexyareyou;

import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the purchase messages: the package and purchase ids, the channel and the configured
 * text that subclasses fill. On the stream the subclasses write every field themselves; in a map
 * this base carries the two ids.
 */
public abstract class AbstractPurchaseAction extends BaseAction implements ConfigConsumer, MapSerializable, StoreConfig {

	private static final String PACKAGE_ID_KEY = "packageId";
	private static final String PURCHASE_ID_KEY = "purchaseId";

	public String packageId;
	public String purchaseId;
	public int channelId;
	public String configuredText;

	@Override
	public void loadFrom(ConfigReader config) {
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
	}

	/**
	 * Only the two ids come from a map; the channel and the configured text keep whatever they
	 * held before.
	 */
	@Override
	public void fromMap(Map map) {
		packageId = asString(map.get(PACKAGE_ID_KEY));
		purchaseId = asString(map.get(PURCHASE_ID_KEY));
	}

	@Override
	public Map toMap() {
		// Both ids are put even when null, so a round trip through a map keeps the ids but never
		// the channel or text.
		Map map = new HashMap();
		map.put(PACKAGE_ID_KEY, packageId);
		map.put(PURCHASE_ID_KEY, purchaseId);
		return map;
	}

	@Override
	public boolean supportsMap() {
		return true;
	}
}
