package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;

/**
 * One state of a module's flow. It runs when the flow enters it and moves the flow on by
 * dispatching an event on the identity provider.
 */
public interface FlowState {

	/**
	 * params are the args of the event that led here, or none for the start state.
	 */
	void execute(Activity activity, NetworkClient networkClient, ModuleResources resources,
			IdentityProvider identityProvider, Object... params);
}
