/*
 * Forwards the language already stored in the configuration to the network client, and sends
 * nothing when none is stored; the flow reaches it on SKIP_SELECT.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.util.StringUtil;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.LanguageSetting;
import com.obnorio.howsexyareyou.NetworkClient;

public class StoreCurrentLanguageStep implements FlowState {

	private boolean isLanguageSet(LanguageSetting userLang) {
		return !StringUtil.isEmpty(userLang.getLanguage());
	}
	
	@Override
	public void execute(Activity caller, NetworkClient networkClient, 
					ModuleResources moduleResources, IdentityProvider identityProvider, 
					Object... input) {
		LanguageSetting userLang = new LanguageSetting(BillingComponentLocator.getComponent()
				.getConfigReader());
		// Unlike UseCurrentLanguageStep, an empty stored language is not replaced by the device
		// language here, so in that case no "userLang" value is sent.
		if (isLanguageSet(userLang)) {
			networkClient.send("userLang", userLang);
		}
	}

}
