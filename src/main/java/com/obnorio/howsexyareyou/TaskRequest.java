package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A number setting for the settings store (TaskHandler); a link gives its id as "id" and its
 * value as "value".
 */
public class TaskRequest extends com.solsalor.shared.flow.BaseAction {
	public IntSetting value;

	public TaskRequest(Map parameters) {
		// A non-numeric id or value throws NumberFormatException.
		value = new IntSetting(Integer.valueOf(asString(parameters.get("id"))),
				Integer.parseInt(asString(parameters.get("value"))));
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983107;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// Fields are read back in the order writeFields wrote them.
		value = new IntSetting();
		value.readFields(stream);
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		value.writeFields(stream);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
