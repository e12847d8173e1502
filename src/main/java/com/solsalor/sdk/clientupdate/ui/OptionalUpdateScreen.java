/*
 * Builds the optional-update interstitial through DialogBuilder from Skin colours, the update
 * message and command texts, and an optional exit icon. Its button reports the same UPDATE_CLICK
 * event as the mandatory screen. Only getDescriptor tells it apart from MandatoryUpdateScreen, so
 * a change to either screen's layout or texts has to be mirrored in the other.
 */
package com.solsalor.sdk.clientupdate.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.DialogBuilder;
import com.obnorio.howsexyareyou.Screen;
import com.obnorio.howsexyareyou.ScreenDescriptor;

import java.io.ByteArrayInputStream;

public class OptionalUpdateScreen implements Screen {

	public OptionalUpdateScreen() {
	}

	private BitmapDrawable buildExitIcon(Skin skin) {
		// Image.EMPTY is matched by identity. When the icon is absent the result is null;
		// otherwise the raw image bytes are decoded into a drawable.
		if (skin.getImage("exitIcon") == Image.EMPTY) {
			return null;
		} else {
			ByteArrayInputStream source = new ByteArrayInputStream(skin.getImage("exitIcon").getData());
			return new BitmapDrawable(source);
		}
	}

	@Override
	public ScreenDescriptor getDescriptor() {
		return InterstitialScreen.OPTIONAL_UPDATE;
	}

	@Override
	public View createView(Activity activity, ModuleResources moduleResources, IdentityProvider identityProvider) {
		Skin skin = moduleResources.getSkin();
		// Positional colour arguments: black outer background, then body, header, body text,
		// button background and button text, followed by the click event.
		DialogBuilder builder = new DialogBuilder(activity, identityProvider,
				Color.BLACK, skin.getInt("colorBodyBackground"), skin.getInt("colorHeaderBackground"),
				skin.getInt("colorBodyText"), skin.getInt("colorPrimaryButtonBackground"),
				skin.getInt("colorPrimaryButtonText"), InterstitialEvent.UPDATE_CLICK);
		return builder.setIcon(buildExitIcon(skin))
				.setMessage(skin.getString("clientUpdateMsg"))
				.setButtonText(skin.getString("clientUpdateCmd"))
				.build();
	}

}
