/*
 * Extends the base purchase action with a package id, purchase id, SDK set, item type and channel
 * id. These values move through three routes: a binary stream written after the base fields, a
 * string map, and configuration via loadFrom and onServicesLoaded. The SDK set travels as one
 * comma-joined string and is split back into a set on read. The level value exists only for the
 * LevelHolder accessors and is never streamed or mapped.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.LevelHolder;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <code>
 * [base purchase action fields]
 * [java utf-8 string] package id
 * [java utf-8 string] identifier of this purchase
 * [java utf-8 string] comma separated sdks
 * [java utf-8 string] the item type
 * [java int] channel id
 * </code>
 */
public class PurchaseParams extends AbstractPurchaseAction implements
		LevelHolder, ServiceLoaderAware {

	public static final String SDKS_KEY = "sdks";
	public static final String ITEM_TYPE_KEY = "itemType";

	/**
	 * Raw Set: joinSet casts each element to String, so any other element type throws
	 * ClassCastException on write.
	 */
	public Set sdkSet;
	
	/**
	 * Holds this default until readFields or fromMap replaces it.
	 */
	public String itemType = "IN_APP";
	
	private int value;

	private int parseInt(String value) {
        // An empty value gives 0. Any other value goes to Integer.valueOf, which throws
        // NumberFormatException for text that is not a number.
        return StringUtil.isEmpty(value) ? 0 : Integer.valueOf(value);
    }
	
	private static final String SEPARATOR = ",";

	private String joinSet(Set set) {
		String result = "";
		
		if (set != null) {
			// The counter drops once per element, so separators appear only between items. A set
			// of "a" and "b" joins to "a,b" or "b,a", depending on the set's iteration order.
			int counter = set.size();
			
			Iterator it = set.iterator();
			while (it.hasNext()) {
				result += (String) it.next();
				
				counter--;
				
				if (counter > 0) {
					result += SEPARATOR;
				}
			}
		}
		
		return result;
	}
	
	private Set splitSet(String value) {
		Set result;
		
		if (StringUtil.isEmpty(value)) {
			// Collections.emptySet is immutable, so adding to sdkSet after an empty read throws
			// UnsupportedOperationException.
			result = Collections.emptySet();
		} else {
			// split drops trailing empty strings and the set removes duplicates. For example,
			// "a,,b,a," yields the set {"a", "", "b"}.
			String[] splitted = value.split(SEPARATOR);
			result = new HashSet(splitted.length);
			
			for (String s : splitted) {
					result.add (s);
			}	
		}
		
		return result;
	}

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_458819;
	}

	@Override
	public void setLevel(int level) {
		this.value = level;
	}

	@Override
	public void loadFrom(ConfigReader configuration) {
		super.loadFrom(configuration);
		// Only a channelId of zero or less left after the base load is replaced by the configured
		// value.
		if (channelId <= 0) {
			channelId = configuration.get(ResultCodes.RESULT_720913, IntSetting.DEFAULT).getValue();
		}
		configuredText = configuration.get(ResultCodes.RESULT_655361, TextSetting.DEFAULT).getValue();
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		super.readFields(in);
		packageId = in.readUTF();
		purchaseId = in.readUTF();
		// The read order must match writeFields exactly, since the stream has no field markers.
		sdkSet = splitSet (in.readUTF());
		itemType = in.readUTF();
		channelId = in.readInt();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		super.writeFields(out);
		out.writeUTF(packageId);
		out.writeUTF(purchaseId);
		out.writeUTF(joinSet(sdkSet));
		out.writeUTF(itemType);
		out.writeInt(channelId);
	}

	@Override
    public void onServicesLoaded(Map configMap) {
		// Keeps the current sdkSet when the map has no "billing" entry.
		Set sdks = (Set) configMap.get ("billing");
		
		if(sdks != null) {
			this.sdkSet = sdks;
		}
	}
	
	@Override
	public Version getAppInfo() {
		return Version.V3_3_3;
	}
	
	@Override
	public void fromMap(Map map) {
		super.fromMap (map);
		this.sdkSet = splitSet (asString (map.get (SDKS_KEY)));
		this.itemType = asString (map.get (ITEM_TYPE_KEY));
		this.channelId = parseInt (asString (map.get ("channelId")));
	}

	@Override
	public Map toMap() {
		Map map = super.toMap();
		map.put (SDKS_KEY, joinSet (sdkSet));
		map.put (ITEM_TYPE_KEY, itemType);
		map.put ("channelId", String.valueOf (channelId));
		return map;
	}

	@Override
	public int getLevel() {
		return value;
	}
}
