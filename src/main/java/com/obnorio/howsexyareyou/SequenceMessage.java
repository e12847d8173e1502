/*
 * A flow action carrying one integer sequence id, written to and read from a stream as a four-byte
 * int.
 */
package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class SequenceMessage extends com.solsalor.shared.flow.BaseAction {
	public Integer sequenceId;

	public SequenceMessage() {
	}

	public SequenceMessage(Integer sequenceId) {
		this.sequenceId = sequenceId;
	}
	
	public SequenceMessage(Map parameters) {
		// Expects a decimal string under "sequenceId"; a missing key or non-numeric text throws
		// NumberFormatException.
		sequenceId = Integer.valueOf((String)parameters.get("sequenceId"));
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983048;
	}
	
	@Override
	public void readFields(DataInputStream stream) throws IOException {
		sequenceId = stream.readInt();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// Unboxing a null sequenceId here throws NullPointerException, for example after the
		// no-argument constructor.
		stream.writeInt(sequenceId);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_22;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{"
			+ ValueFormatter.format(sequenceId) + "}";
	}
}
