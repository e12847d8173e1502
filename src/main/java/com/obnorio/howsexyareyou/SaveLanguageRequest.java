package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Asks the platform to save the user's language, sent before as "userLang".
 */
public class SaveLanguageRequest extends com.solsalor.shared.flow.BaseAction {

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983081;
	}

	/**
	 * Nothing goes on the wire: the language was sent before as "userLang", so the id alone asks
	 * for the save.
	 */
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
