/*
 * Reads theme colors and a title text from a config reader, passing a default with each lookup.
 */
package com.obnorio.howsexyareyou;

import android.graphics.Color;

import com.solsalor.shared.ui.Text;

public class ThemeColors {
	/**
	 * Shared gray fallback used for the primary and secondary colors; the tertiary color falls
	 * back to IntSetting.DEFAULT instead.
	 */
	private static IntSetting fallbackColor = new IntSetting(Integer.valueOf(0),
			Integer.valueOf(Color.GRAY));

	private final ConfigReader resolver;

	public ThemeColors(ConfigReader settingResolver) {
		this.resolver = settingResolver;
	}
	
	public int getPrimaryColor() {
		return resolver.get(com.solsalor.shared.ResultCodes.RESULT_983064,
				fallbackColor).getValue();
	}
	
	public int getSecondaryColor() {
		return resolver.get(com.solsalor.shared.ResultCodes.RESULT_983065,
				fallbackColor).getValue();
	}
	
	public int getTertiaryColor() {
		return resolver.get(com.solsalor.shared.ResultCodes.RESULT_983066,
				IntSetting.DEFAULT).getValue();
	}
	
	/**
	 * Requires the setting saved under the title id to be a Text, otherwise the cast throws
	 * ClassCastException.
	 */
	public String getTitleText() {
		return ((Text) resolver.get(
				com.solsalor.shared.ResultCodes.RESULT_983059,
				(com.solsalor.shared.IdentifiableTranscodable) Text.EMPTY)).getValue();
	}
}
