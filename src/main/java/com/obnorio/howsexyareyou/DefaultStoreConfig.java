package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A store config the app registers with the platform: a retry count and the user's language,
 * which load reads from the settings store.
 */
public class DefaultStoreConfig extends BaseAction implements StoreConfig {

	/**
	 * Load leaves this alone. It keeps the value read or assigned, and is 0 on a new object.
	 */
	public int retries;
	public String language;

	@Override
	public Integer getId() {
		// This id marks the action type. readFields and writeFields carry only the fields.
		return ResultCodes.RESULT_983114;
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}

	/**
	 * Only the language comes from the settings; retries stays as it was.
	 */
	public void load(ConfigReader settings) {
		language = new LanguageSetting(settings).getLanguage();
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		// The order must match writeFields: retries as a 4-byte int, then language as modified
		// UTF-8.
		retries = in.readInt();
		language = in.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// Writes in the order readFields reads them back.
		out.writeInt(retries);
		out.writeUTF(language);
	}
}
