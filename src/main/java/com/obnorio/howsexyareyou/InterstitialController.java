package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.client.sunshine.module.ModuleResources;

/**
 * Shows a module's screen as the whole content of an activity: the one given, or else the one
 * attached last.
 */
public class InterstitialController implements PurchaseFlow {

	private Activity attached;

	@Override
	public void launch(final Screen interaction, final IdentityProvider identityProvider,
			final ModuleResources moduleResources, Activity activity) {
		// An activity passed in wins. The attached one is used only when none is passed.
		final Activity host = activity != null ? activity : attached;
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The screen's view replaces the activity's whole content.
				host.setContentView(interaction.createView(host, moduleResources, identityProvider));
			}
		});
	}

	@Override
	public void attach(Activity activity) {
		this.attached = activity;
	}
}
