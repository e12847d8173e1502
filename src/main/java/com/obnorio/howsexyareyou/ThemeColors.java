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
		return resolver.resolve(com.solsalor.shared.ResultCodes.RESULT_983064,
				fallbackColor).getValue();
	}
	
	public int getSecondaryColor() {
		return resolver.resolve(com.solsalor.shared.ResultCodes.RESULT_983065,
				fallbackColor).getValue();
	}
	
	public int getTertiaryColor() {
		return resolver.resolve(com.solsalor.shared.ResultCodes.RESULT_983066,
				IntSetting.DEFAULT).getValue();
	}
	
	/**
	 * Requires the resolver to be a StyleHub, otherwise the cast throws ClassCastException.
	 */
	public String getTitleText() {
		return ((Text) ((StyleHub)resolver).resolve(
				com.solsalor.shared.ResultCodes.RESULT_983059,
				(com.solsalor.shared.IdentifiableTranscodable) Text.b)).b();
	}
}
