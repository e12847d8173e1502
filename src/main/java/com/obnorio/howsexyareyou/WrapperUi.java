package com.obnorio.howsexyareyou;

/**
 * The wrapper's screen: the ViewRegistry of its pages, the page shown now, and the screen's
 * orientation.
 */
public interface WrapperUi extends ViewRegistry {

	/**
	 * The wrapper of the page shown now, or null when none is.
	 */
	ViewWrapper getCurrent();

	OrientationTracker getOrientationTracker();
}
