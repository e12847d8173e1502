package com.obnorio.howsexyareyou;

import com.solsalor.shared.ui.Orientation;

/**
 * Tells whether the screen's orientation changed since it was last published.
 */
public interface OrientationTracker {

	boolean hasChanged();

	/**
	 * Marks the current orientation as published, so hasChanged reports changes from here on.
	 */
	void publishChange();

	Orientation getOrientation();
}
