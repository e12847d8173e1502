package com.obnorio.howsexyareyou;

import android.graphics.Color;

import com.solsalor.shared.ui.Text;

public class ThemeColors {
	/**
	 * Fallback for the primary and secondary colors is gray; the tertiary color uses
	 * IntSetting.DEFAULT instead.
	 */
	private static IntSetting fallbackColor = new IntSetting(Integer.valueOf(0),
			Integer.valueOf(Color.GRAY));

	private final Hub resolver;

	public ThemeColors(Hub settingResolver) {
		this.resolver = settingResolver;
	}
	
	public int getPrimaryColor() {
		return resolver.resolve(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.fD,
				fallbackColor).getValue();
	}
	
	public int getSecondaryColor() {
		return resolver.resolve(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.fE,
				fallbackColor).getValue();
	}
	
	public int getTertiaryColor() {
		return resolver.resolve(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.fF,
				IntSetting.DEFAULT).getValue();
	}
	
	/**
	 * Requires the resolver to be a StyleHub, otherwise the cast throws ClassCastException.
	 */
	public String getTitleText() {
		return ((Text) ((StyleHub)resolver).resolve(
				com.solsalor.shared.c47051fa945d2b917818f5c2e5119.cS,
				(com.solsalor.shared.e3d1f2b16b0f49669ab1670db88b2411) Text.b)).b();
	}
}
