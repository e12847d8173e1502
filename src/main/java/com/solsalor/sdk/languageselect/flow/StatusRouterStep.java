/*
 * Reads the "status" module resource and dispatches it as the flow's next status, defaulting when
 * the resource is missing.
 */
package com.solsalor.sdk.languageselect.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.Status;

public class StatusRouterStep implements FlowState {
	
	@Override
	public void execute(Activity caller, NetworkClient networkClient, 
					ModuleResources resources, IdentityProvider identityProvider, 
					Object... input) {
		String status = (String) resources.getResource("status");
		// A null status dispatches SKIP_SELECT, which leads to StoreCurrentLanguageStep; any other
		// string is passed on unchecked as its own id.
		identityProvider.dispatch(status == null ? 
				Status.SKIP_SELECT : new StatusOption(this, status));
	}
	
}
