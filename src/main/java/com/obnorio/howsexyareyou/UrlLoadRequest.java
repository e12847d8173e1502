package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the platform to load a URL that a page of the given view followed.
 */
public class UrlLoadRequest extends com.solsalor.shared.flow.BaseAction {
	public Integer viewId;
	public String url;

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983082;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		viewId = stream.readInt();
		url = stream.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// A null viewId or url fails here. The fields are read back in the same order.
		stream.writeInt(viewId);
		stream.writeUTF(url);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
