/*
 * Sends the configured language under "userLang", falling back to the device language when none is
 * configured; the flow reaches it on USE_CURRENT.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.util.StringUtil;
import com.obnorio.howsexyareyou.BillingComponent;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.LanguageSetting;
import com.obnorio.howsexyareyou.NetworkClient;

public class UseCurrentLanguageStep implements FlowState {

	private boolean isLanguageEmpty(LanguageSetting userLang) {
		return StringUtil.isEmpty(userLang.getLanguage());
	}

	@Override
	public void execute(Activity caller, NetworkClient networkClient, 
					ModuleResources moduleResources, IdentityProvider identityProvider, 
					Object... input) {
		BillingComponent billing = BillingComponentLocator.getComponent();
		LanguageSetting userLang = new LanguageSetting(billing.getConfigReader());
		// Only an empty configured language is replaced, so a value already stored wins over the
		// device language.
		if (isLanguageEmpty(userLang)) {
			userLang.setLanguage(billing.getDeviceProperties().getLanguage());
		}
		// Sent in both cases, unlike StoreCurrentLanguageStep, which skips the send when the
		// language is empty.
		networkClient.send("userLang", userLang);
	}

}
