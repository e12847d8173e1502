package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A long setting under an Integer id (a ResultCodes constant). Type 6 in
 * shared.flow.ClassRegistry.
 */
public class LongSetting implements IdentifiableTranscodable {

	/**
	 * Default for ConfigReader.get when the caller has none of its own: value 0.
	 */
	public static final LongSetting DEFAULT = new LongSetting(0, 0L);

	private Integer id;
	private long value;

	public LongSetting() {
	}

	/**
	 * This is private, so apart from DEFAULT only readFields gives an instance a value.
	 */
	private LongSetting(Integer id, long value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public long getValue() {
		return value;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		id = in.readInt();
		// The value is an 8-byte long, so a record is 12 bytes against IntSetting's 8.
		value = in.readLong();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeLong(value);
	}
}
