package com.obnorio.howsexyareyou;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a view that a ViewRegistry shows under an id, and the group it is shown in.
 */
public interface ViewWrapper {

	View getView();

	void setParent(ViewGroup parent);

	/**
	 * In ViewGroupWrapper this is null until setParent is called.
	 */
	ViewGroup getParent();
}
