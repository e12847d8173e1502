package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The platform's message to the wrapper, taken by ConsumeRequestHandler: it asks the app to
 * consume its purchase with the token (of the item type).
 */
public class ConsumeRequest extends BaseAction {

	public String itemType;
	public String token;

	/**
	 * Used when reading from a stream; both fields stay null until readFields.
	 */
	public ConsumeRequest() {
	}

	public ConsumeRequest(Map parameters) {
		// Only "itemType" and "token" are read; other keys in the map are ignored.
		itemType = asString(parameters.get("itemType"));
		token = asString(parameters.get("token"));
	}

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983115;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		itemType = in.readUTF();
		token = in.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// Both fields must be set here; writeUTF throws NullPointerException on null.
		out.writeUTF(itemType);
		out.writeUTF(token);
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}
}
