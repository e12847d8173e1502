/*
 * Compares the current screen orientation against a value shared by all instances, and writes each
 * published change into the config reader.
 */
package com.obnorio.howsexyareyou;

import android.content.Context;

import com.solsalor.shared.ui.Orientation;

public class OrientationMonitor implements OrientationTracker {
	private final ConfigReader settings;
	private final Context context;
	
	/**
	 * Static, so every monitor compares against the last orientation published by any of them;
	 * null until the first publishChange.
	 */
	private static Orientation lastOrientation;

	public OrientationMonitor(Context aContext, ConfigReader aSettings) {
		this.context = aContext;
		this.settings = aSettings;
	}

	@Override
	public boolean hasChanged() {
		// Reports no change before the first publish, even if the orientation differs from its
		// starting value.
		return lastOrientation != null
				&& lastOrientation != getOrientation();
	}
	
	@Override
	public void publishChange() {
		lastOrientation = getOrientation();
		// saves the new orientation code in the settings under a fixed item id
		settings.set(new ViewItem(Integer.valueOf(285147139), 
				Integer.valueOf(getOrientation().getCode())));
	}

	@Override
	public Orientation getOrientation() {
		return Orientation.fromCode(context.getResources()
				.getConfiguration().orientation);
	}
}
