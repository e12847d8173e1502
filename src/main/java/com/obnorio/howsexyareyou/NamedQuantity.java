/*
 * Name and integer quantity pair that can be loaded from config settings, and also turned into and
 * back from a stream or a map of strings. The stream form writes the name, then the quantity. The
 * map form uses the short keys "a" and "b" and holds the quantity as decimal text.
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

public class NamedQuantity extends BaseAction implements ConfigConsumer, MapSerializable {

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983060;
	}

	@Override
	public void loadFrom(ConfigReader fields) {
		this.name = fields.getStringSetting(ResultCodes.RESULT_983063).getValue();
		this.quantity = fields.getIntSetting(ResultCodes.RESULT_983070).getValue();
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// The order must match writeFields: a UTF string, then a 4-byte int.
		this.name = stream.readUTF();
		this.quantity = stream.readInt();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		stream.writeUTF(this.name);
		stream.writeInt(this.quantity);
	}

	@Override
	public void fromMap(Map map) {
		this.name = asString(map.get(NAME_KEY));
		// The map holds the quantity as text, for example "5" for 5. Text that is not a decimal
		// integer makes Integer.valueOf throw NumberFormatException, and the result is unboxed
		// into the int field.
		this.quantity = Integer.valueOf(asString(map.get(QUANTITY_KEY)));
	}

	@Override
	public Map toMap() {
		// The initial capacity of 2 matches the two entries put in.
		Map map = new HashMap(2);
		map.put(NAME_KEY, this.name);
		// The quantity is stored as a string so that fromMap can parse it back.
		map.put(QUANTITY_KEY, String.valueOf(this.quantity));
		return map;
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_30;
	}

	@Override
	public boolean supportsMap() {
		return true;
	}

	// Class variables
	public int quantity;
	public String name;

	/**
	 * These short keys are the map format. Changing them breaks the reading of maps made by toMap
	 * before the change.
	 */
	private static final String NAME_KEY = "a";
	private static final String QUANTITY_KEY = "b";
}
