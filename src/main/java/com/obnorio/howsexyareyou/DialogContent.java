package com.obnorio.howsexyareyou;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The body of a dialog built in code: its icon, message and button, then the view.
 */
public interface DialogContent {

	/**
	 * Each setter returns a DialogContent, so calls can chain before build.
	 */
	DialogContent setIcon(Drawable icon);

	DialogContent setMessage(String message);

	DialogContent setButtonText(String buttonText);

	View build();
}
