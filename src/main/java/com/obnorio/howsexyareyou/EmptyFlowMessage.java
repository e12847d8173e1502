/*
 * A flow action that carries no data. Both constructors ignore their input, reading and writing
 * touch no bytes, and it is identified only by its fixed id and version.
 */
package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class EmptyFlowMessage extends com.solsalor.shared.flow.BaseAction {
	public EmptyFlowMessage() {
	}

	public EmptyFlowMessage(Map parameters) {
	}

	@Override
	public final Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983049;
	}
	
	@Override
	public void readFields(DataInputStream stream) {
	}

	@Override
	public void writeFields(DataOutputStream stream) {
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_23;
	}
}
