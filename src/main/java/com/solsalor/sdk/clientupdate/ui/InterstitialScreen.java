/*
 * Lists the three client-update screens as ScreenDescriptor values. Each value pairs the shared
 * module name "client-update" with its own screen name.
 */
package com.solsalor.sdk.clientupdate.ui;

import com.obnorio.howsexyareyou.ScreenDescriptor;

public enum InterstitialScreen implements ScreenDescriptor {
	
	DOWNLOAD_STARTED("downloadStarted"),
	OPTIONAL_UPDATE("optionalUpdate"),
	MANDATORY_UPDATE("mandatoryUpdate");
	
	private static final String moduleName = "client-update";
	
	private String screenName;
	
	private InterstitialScreen(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Looks up by constant name, such as "OPTIONAL_UPDATE", not by screenName. An unknown name
	 * throws IllegalArgumentException and null throws NullPointerException.
	 */
	public static InterstitialScreen fromName(String screenName) {
		return InterstitialScreen.valueOf(InterstitialScreen.class, screenName);
	}
	
	public static InterstitialScreen[] copyValues() {
		return values().clone();
	}

	@Override
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public String getScreenName() {
		return screenName;
	}

}
