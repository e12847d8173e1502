package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A text setting for the settings store (SettingsHandler); a link gives its id as "id" and its
 * text as "text".
 */
public class ConfigMessage extends com.solsalor.shared.flow.BaseAction {
	public TextSetting settings;

	public ConfigMessage(Map parameters) {
		// A non-numeric "id" makes Integer.valueOf throw NumberFormatException.
		settings = new TextSetting(Integer.valueOf(asString(parameters.get("id"))), asString(parameters.get("text")));
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983106;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// A fresh TextSetting on each read, filled from the stream.
		settings = new TextSetting();
		settings.readFields(stream);
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// Only the setting's own fields are written, with no type id before them.
		settings.writeFields(stream);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_0_0;
	}
}
