/*
 * Opens the core module's selector screen from the calling activity; this step dispatches no
 * status itself, and the flow's move to the save step is bound to LANGUAGE_SELECTED.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.sdk.languageselect.ui.SelectorType;
import com.obnorio.howsexyareyou.BillingComponent;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.Screen;

public class ShowLanguageSelectorStep implements FlowState {

	@Override
	public void execute(Activity caller, NetworkClient client, 
			ModuleResources resources,IdentityProvider identityProvider, Object... input) {
		BillingComponent billing = BillingComponentLocator.getComponent();
		Screen screen = billing.getCoreModule().getScreen(SelectorType.SELECTOR);
		// The launcher gets the identity provider and module resources along with the caller, the
		// same context this step received.
		billing.getScreenLauncher().launch(screen, identityProvider, resources, caller);
	}
	
}
