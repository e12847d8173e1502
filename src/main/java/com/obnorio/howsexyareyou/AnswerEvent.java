package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * An answer given in the start-up, tracked by StartupFlow under the event's name.
 */
public class AnswerEvent extends com.solsalor.shared.flow.BaseAction {
	public Integer answerId;
	public String eventName;

	public AnswerEvent(Map parameters) {
		// Integer.valueOf throws NumberFormatException when the answerId text is not a decimal
		// integer.
		answerId = Integer.valueOf(asString(parameters.get("answerId")));
		eventName = asString(parameters.get("eventName"));
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983108;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// Same order as writeFields: the int answerId, then the UTF event name.
		answerId = stream.readInt();
		eventName = stream.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// Unboxing a null answerId here throws NullPointerException.
		stream.writeInt(answerId);
		stream.writeUTF(eventName);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
