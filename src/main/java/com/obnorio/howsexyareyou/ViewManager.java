package com.obnorio.howsexyareyou;

import android.view.View;

/**
 * Shows views by their integer id.
 */
public interface ViewManager {

	/**
	 * Shows the view under the given id.
	 */
	void addView(View view, Integer id);

	/**
	 * Keeps the wrapper under the id; addView then shows its view.
	 */
	void register(Integer id, ViewWrapper viewWrapper);
}
