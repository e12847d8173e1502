package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The platform's message that an interstitial may show; it carries no fields.
 */
public class InterstitialMessage extends com.solsalor.shared.flow.BaseAction {

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_458793;
	}

	/**
	 * There are no fields, so nothing is read or written. The id alone marks the message.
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
