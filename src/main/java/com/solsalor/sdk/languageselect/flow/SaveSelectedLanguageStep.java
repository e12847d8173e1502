/*
 * Saves the language chosen in the selector by sending it over the network client under
 * "userLang", then queuing a save request in the settings.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.BillingComponent;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.LanguageSetting;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.SaveLanguageRequest;

public class SaveSelectedLanguageStep implements FlowState {
	
	@Override
	public void execute(Activity caller, NetworkClient networkClient, 
				ModuleResources resources, IdentityProvider identityProvider, 
				Object... input) {
		BillingComponent billing = BillingComponentLocator.getComponent();
		// The chosen language must be the first input argument and a String; with no input this
		// throws ArrayIndexOutOfBoundsException, and with another type a ClassCastException.
		String language = (String)input[0];
		LanguageSetting userLang = new LanguageSetting(billing.getConfigReader());
		userLang.setLanguage(language);
		networkClient.send("userLang", userLang);
		SaveLanguageRequest save = new SaveLanguageRequest();
		try {
			// The send above has already run, so an SdkException here only drops the queued save.
			billing.getSettings().enqueue(save);
		} catch(SdkException e) {
			// a failed save is ignored
		}
	}
	
}
