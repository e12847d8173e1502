package com.solsalor.sdk.languageselect;

import com.solsalor.client.sunshine.module.ModuleInitParamsProvider;
import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.TextSetting;

import java.util.HashMap;
import java.util.Map;

public class LanguageSelectInitParamsProvider implements ModuleInitParamsProvider {

	@Override
	public Map getInitParams(BillingComponent billing) {
		Map initParams = new HashMap();
		TextSetting configLang = billing.getConfigReader()
				.get(ResultCodes.RESULT_655371, 
						 TextSetting.DEFAULT);
		// A config value equal to TextSetting.DEFAULT means no language was configured, so the store
		// service's language is used instead.
		String language = configLang == TextSetting.DEFAULT ? 
					 billing.getDeviceProperties().getLanguage() : 
					 configLang.getValue();
		// Callers read the language under the "language" key.
		initParams.put("language", language);
		return initParams;
	}
	

}
