package com.obnorio.howsexyareyou;

import android.content.Context;

import com.solsalor.shared.ui.Orientation;

public class OrientationMonitor implements OrientationTracker {
	private final ConfigReader eventBus;
	private final Context context;
	
	/**
	 * Static, so the last seen orientation is shared by all instances and survives activity
	 * recreation.
	 */
	private static Orientation lastOrientation;

	public OrientationMonitor(Context aContext, ConfigReader aEventBus) {
		this.context = aContext;
		this.eventBus = aEventBus;
	}

	/**
	 * Reports no change until publishChange has recorded an orientation at least once.
	 */
	@Override
	public boolean hasChanged() {
		return lastOrientation != null
				&& lastOrientation != getOrientation();
	}
	
	@Override
	public void publishChange() {
		lastOrientation = getOrientation();
		// saves the new orientation code in the settings under a fixed item id
		eventBus.set(new ViewItem(Integer.valueOf(285147139), 
				Integer.valueOf(getOrientation().getCode())));
	}

	@Override
	public Orientation getOrientation() {
		return Orientation.fromCode(context.getResources()
				.getConfiguration().orientation);
	}
}
