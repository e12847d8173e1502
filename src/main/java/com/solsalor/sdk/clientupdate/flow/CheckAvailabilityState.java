package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;

/* Emits the configured availability status as the next event,
 * or skips the interstitial when no status is configured.
 */
public class CheckAvailabilityState implements FlowState {

	@Override
	public void execute(Activity activity, NetworkClient networkClient,
			ModuleResources resources, IdentityProvider identityProvider,
			Object... params) {
		// A missing availabilityStatus resource skips the interstitial; any other value must be a
		// String, or the cast throws ClassCastException.
		Object availableUpdate = resources.getResource("availabilityStatus");
		if (availableUpdate == null) {
			identityProvider.dispatch(InterstitialEvent.SKIP_INTERSTITIAL);
		} else {
			identityProvider.dispatch(new AvailabilityEvent(this, (String)availableUpdate));
		}
	}
	
}
