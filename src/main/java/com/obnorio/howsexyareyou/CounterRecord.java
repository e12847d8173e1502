package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The start-up's counter, sent by StartupFlow; RepeatCounterStep takes it from the platform.
 */
public class CounterRecord extends com.solsalor.shared.flow.BaseAction {
	public int count;

	/**
	 * Used when reading from a stream; count starts at 0.
	 */
	public CounterRecord() {
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983109;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// The single int is the whole message; reader and writer must agree on that.
		count = stream.readInt();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		stream.writeInt(count);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_23;
	}
}
