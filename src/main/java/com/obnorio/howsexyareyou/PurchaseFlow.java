package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;

/**
 * Entry point for running a purchase screen in an activity.
 */
public interface PurchaseFlow {

	/**
	 * Launch a purchase flow.
	 * 
	 * @param interaction the screen of the purchase flow
	 * @param identityProvider the identity provider
	 * @param moduleResources the module resources
	 * @param activity the activity to use as parent context
	 */
	void launch(Screen interaction,
			IdentityProvider identityProvider,
			ModuleResources moduleResources, Activity activity);

	/**
	 * Attaches the specified Activity to the flow.
	 * 
	 * @param activity  the Activity to attach to flow.
	 */
	void attach(Activity activity);

}
