package com.obnorio.howsexyareyou;

/**
 * The wrapper's screen: the ViewRegistry of its pages, the page shown now, the screen's
 * orientation, and its error line and progress over the page.
 */
public interface WrapperUi extends ViewRegistry {

	/**
	 * The wrapper of the page shown now, or null when none is.
	 */
	ViewWrapper getCurrent();

	OrientationTracker getOrientationTracker();

	ErrorView getErrorView();

	ProgressView getProgress();
}
