/*
 * Wraps a fixed ViewGroup and holds a parent that is assigned separately and stays null until
 * setParent is called.
 */
package com.obnorio.howsexyareyou;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupWrapper implements ViewWrapper {
	private final ViewGroup view;
	private ViewGroup parent;

	public ViewGroupWrapper(ViewGroup aView) {
		this.view = aView;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void setParent(ViewGroup aParent) {
		this.parent = aParent;
	}

	@Override
	public ViewGroup getParent() {
		return parent;
	}
}
