/*
 * Shows the mandatory-update interstitial: it takes that screen from the core module of the
 * globally located billing component and launches it with the flow's listener and resources.
 * Events from the screen choose the next step: update leads to LinkOutState, and cancel or back
 * lead to FinishState.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;
import com.obnorio.howsexyareyou.BillingComponent;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.Screen;

public class MandatoryUpdateState implements FlowState {

	@Override
	public void execute(Activity activity, NetworkClient networkClient,
			ModuleResources resources, IdentityProvider identityProvider,
			Object... params) {
		
		BillingComponent ctx = BillingComponentLocator.getComponent();
		Screen screen = ctx.getCoreModule().getScreen(InterstitialScreen.MANDATORY_UPDATE);
		
		ctx.getScreenLauncher().launch(screen, identityProvider, resources, activity);
	}
}
