package com.obnorio.howsexyareyou;

import android.view.View;

/**
 * Shows views by their integer id.
 */
public interface ViewManager {

	void addView(View view, Integer id);
}
