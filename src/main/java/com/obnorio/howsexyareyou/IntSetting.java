package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An int setting under an Integer id (a ResultCodes constant). Type 2 in
 * shared.flow.ClassRegistry; MIN and MAX are its registered actions 18 and 19.
 */
public class IntSetting implements IdentifiableTranscodable {

	/**
	 * Default for ConfigReader.get when the caller has none of its own: value 0.
	 */
	public static final IntSetting DEFAULT = new IntSetting(0, 0);
	/**
	 * MIN and MAX have id 0, with the ends of the int range as values.
	 */
	public static final IntSetting MIN = new IntSetting(0, Integer.MIN_VALUE);
	public static final IntSetting MAX = new IntSetting(0, Integer.MAX_VALUE);

	/**
	 * Null only on an object from the no-argument constructor until readFields fills it.
	 */
	private Integer id;
	private int value;

	public IntSetting() {
	}

	public IntSetting(Integer id, int value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		// Reads in the order writeFields writes: id, then value, each a 4-byte int, so 8 bytes in
		// all.
		id = in.readInt();
		value = in.readInt();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeInt(value);
	}
}
