package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.view.View;

import com.solsalor.client.sunshine.module.ModuleResources;

/**
 * A module's screen: it builds its view, which reports the user's choices as events on the
 * identity provider.
 */
public interface Screen {

	ScreenDescriptor getDescriptor();

	/**
	 * The returned view reports the user's choices through the identity provider passed here.
	 */
	View createView(Activity activity, ModuleResources moduleResources, IdentityProvider identityProvider);
}
