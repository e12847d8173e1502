package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An Integer value under an Integer id, such as the orientation code OrientationMonitor saves.
 * Type 1 in shared.flow.ClassRegistry.
 */
public class ViewItem implements IdentifiableTranscodable {

	private Integer id;
	private Integer value;

	public ViewItem() {
	}

	public ViewItem(Integer id, Integer value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		id = in.readInt();
		// The fields are two ints written and read in the same order. A null id or value fails
		// when written.
		value = in.readInt();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeInt(value);
	}
}
