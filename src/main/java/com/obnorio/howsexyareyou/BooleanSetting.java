package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A flag setting under an Integer id (a ResultCodes constant). Type 0 in
 * shared.flow.ClassRegistry; ENABLED and DISABLED are its registered actions 16 and 17.
 */
public class BooleanSetting implements IdentifiableTranscodable {

	/**
	 * Default for ConfigReader.get when the caller has none of its own: false.
	 */
	public static final BooleanSetting DEFAULT = new BooleanSetting(0, false);
	/**
	 * All three constants carry id 0; only the value tells them apart, and DEFAULT and DISABLED
	 * hold the same content.
	 */
	public static final BooleanSetting ENABLED = new BooleanSetting(0, true);
	public static final BooleanSetting DISABLED = new BooleanSetting(0, false);

	private Integer id;
	private boolean value;

	/**
	 * Needed by ConfigReader, which makes the setting by reflection and then reads its fields.
	 */
	public BooleanSetting() {
	}

	public BooleanSetting(Integer id, boolean value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public boolean getValue() {
		return value;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		id = in.readInt();
		value = in.readBoolean();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// The no-arg instance has a null id until readFields, and unboxing it here throws
		// NullPointerException.
		out.writeInt(id);
		out.writeBoolean(value);
	}
}
