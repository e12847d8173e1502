/*
 * Target state used when the interstitial is skipped or an optional update is declined; execute
 * does nothing, so this state dispatches no further event.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;

/* Performs no action. */
public class NoOpState implements FlowState {

	@Override
	public void execute(Activity activity, NetworkClient networkClient,
			ModuleResources resources, IdentityProvider identityProvider,
			Object... params) {
	}
}
