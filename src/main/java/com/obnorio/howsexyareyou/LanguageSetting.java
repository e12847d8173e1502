package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;

/**
 * The user's language, kept in the settings store as the text setting RESULT_655371; empty when
 * none is set.
 */
public class LanguageSetting {

	private final ConfigReader configReader;

	public LanguageSetting(ConfigReader configReader) {
		this.configReader = configReader;
	}

	public String getLanguage() {
		// TextSetting.DEFAULT's value comes back when nothing is stored.
		return configReader.get(ResultCodes.RESULT_655371, TextSetting.DEFAULT).getValue();
	}

	public void setLanguage(String language) {
		configReader.set(new TextSetting(ResultCodes.RESULT_655371, language));
	}
}
