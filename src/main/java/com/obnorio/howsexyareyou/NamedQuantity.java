package com.obnorio.howsexyareyou;

import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;
import com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Name and quantity pair that can go either to a binary stream or to a two-entry string map.
 */
public class NamedQuantity extends BaseMessage implements ConfigConsumer, MapSerializable {

	@Override
	public Integer getMessageId() {
		return c47051fa945d2b917818f5c2e5119.cu;
	}

	@Override
	public void applyFields(FieldSet fields) {
		this.name = fields.getString(c47051fa945d2b917818f5c2e5119.eG).getValue();
		this.quantity = fields.getInt(c47051fa945d2b917818f5c2e5119.ft).getValue();
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.name = stream.readUTF();
		this.quantity = stream.readInt();
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeUTF(this.name);
		stream.writeInt(this.quantity);
	}

	/**
	 * A missing or non-numeric quantity entry fails in Integer.valueOf, so the map has to come
	 * from toMap or follow the same shape.
	 */
	@Override
	public void fromMap(Map map) {
		this.name = asString(map.get(NAME_KEY));
		this.quantity = Integer.valueOf(asString(map.get(QUANTITY_KEY)));
	}

	@Override
	public Map toMap() {
		// Keys are the short constants below; the quantity is stored as a decimal string, for
		// example 7 becomes "7".
		Map map = new HashMap(2);
		map.put(NAME_KEY, this.name);
		map.put(QUANTITY_KEY, String.valueOf(this.quantity));
		return map;
	}

	@Override
	public ffafe6a4541b4a3ef50d41d00bda8 getKind() {
		return ffafe6a4541b4a3ef50d41d00bda8.K;
	}

	@Override
	public boolean supportsMap() {
		return true;
	}

	// Class variables
	public int quantity;
	public String name;

	/**
	 * Changing these keys makes maps written earlier unreadable by fromMap.
	 */
	private static final String NAME_KEY = "a";
	private static final String QUANTITY_KEY = "b";
}
