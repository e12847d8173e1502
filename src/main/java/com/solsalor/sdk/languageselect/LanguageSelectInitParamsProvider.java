package com.solsalor.sdk.languageselect;

import com.solsalor.client.sunshine.module.ModuleInitParamsProvider;
import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.TextKeys;

import java.util.HashMap;
import java.util.Map;

public class LanguageSelectInitParamsProvider implements ModuleInitParamsProvider {

	@Override
	public Map getInitParams(BillingComponent billing) {
		Map initParams = new HashMap();
		TextKeys configLang = billing.getConfigReader()
				.get(ResultCodes.RESULT_655371, 
						 TextKeys.DEFAULT);
		// A config value equal to TextKeys.DEFAULT means no language was configured, so the store
		// service's language is used instead.
		String language = configLang == TextKeys.DEFAULT ? 
					 billing.getStoreService().getLanguage() : 
					 configLang.getValue();
		// Callers read the language under the "language" key.
		initParams.put("language", language);
		return initParams;
	}
	

}
