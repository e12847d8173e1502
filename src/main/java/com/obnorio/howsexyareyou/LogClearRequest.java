package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

/**
 * Asks the wrapper to clear its log (LogClearHandler).
 */
public class LogClearRequest extends com.solsalor.shared.flow.BaseAction {

	/**
	 * The parameters are ignored. The request has no fields and is told apart only by its id.
	 */
	public LogClearRequest(Map parameters) {
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983105;
	}

	@Override
	public void readFields(DataInputStream stream) {
	}

	@Override
	public void writeFields(DataOutputStream stream) {
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
