package com.obnorio.howsexyareyou;

/**
 * Switches for features that only some builds carry; this build carries none.
 */
public final class FeatureFlags {

	private FeatureFlags() {
	}

	public static boolean isEnabled() {
		// Always false, so code behind this check never runs in this build.
		return false;
	}
}
