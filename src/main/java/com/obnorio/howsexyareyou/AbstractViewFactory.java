package com.obnorio.howsexyareyou;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the view factories.
 */
public abstract class AbstractViewFactory {

	/**
	 * A made view fills the group it is shown in.
	 */
	protected void configureView(View view) {
		// A new params object on each call, so no two views share one.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
