package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Asks the wrapper to open a web address (OpenUrlHandler); a link gives it as "url".
 */
public class OpenUrlRequest extends com.solsalor.shared.flow.BaseAction {
	private String url;

	public OpenUrlRequest(Map parameters) {
		url = asString(parameters.get("url"));
	}

	public String getUrl() {
		return url;
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983104;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// Reads back exactly the one string that writeFields writes.
		url = stream.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// writeUTF throws on a null url and on text over 65535 encoded bytes, so a link needs a
		// usable "url".
		stream.writeUTF(url);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
