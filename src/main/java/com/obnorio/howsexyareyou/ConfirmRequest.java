package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the platform that the app's purchase with the order id has been consumed.
 */
public class ConfirmRequest extends BaseAction {

	public String orderId;
	/**
	 * 0 until set or read from a stream.
	 */
	public int applicationId;

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983111;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		// Same order as writeFields: the UTF order id, then the int application id.
		orderId = in.readUTF();
		applicationId = in.readInt();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// A null orderId makes writeUTF throw NullPointerException.
		out.writeUTF(orderId);
		out.writeInt(applicationId);
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}
}
