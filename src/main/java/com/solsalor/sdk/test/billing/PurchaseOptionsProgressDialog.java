package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class PurchaseOptionsProgressDialog extends Dialog {

	/**
	 * Only one dialog is kept at a time; it is replaced whenever a different activity asks for it.
	 */
	private static PurchaseOptionsProgressDialog INSTANCE = null;

	// the activity to which the dialog is attached
	private Activity activity;


	private PurchaseOptionsProgressDialog(Activity activity) {

		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.activity = activity;

		//Hide title before setting contentView
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Transparent window background
		getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));

		// Recreation is forced so the content never belongs to the previous dialog, because a view
		// can have only one parent.
		View contentForDialog = ProgressDialogContentFactory.make(activity, true);
		setContentView(contentForDialog);

		//1. Read the screen size
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		//2. Size the dialog to 85% of the screen width and 20% of the screen height
		getWindow().setLayout((int) (display.getWidth() * 0.85), (int) (display.getHeight() * 0.20));
		//3. Set opacity for the dialog
		getWindow().getAttributes().dimAmount = 0.70f;
		//4. Set a background behind the dialog to shade out all other elements
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// 5. cannot cancel the dialog
		setCancelable(false);

	}

	/**
	 * A new dialog is built when none exists or when the stored activity differs, which also
	 * covers dismiss(), since it clears the activity.
	 */
	public static PurchaseOptionsProgressDialog getInstance(final Activity activity) {

		// rotate screen case, or dialog is not created, or has been attached to old activity
		if (INSTANCE == null || INSTANCE.activity != activity) {
			INSTANCE = new PurchaseOptionsProgressDialog(activity);
		}

		return INSTANCE;
	}


	@Override
	public void dismiss() {

		// Clearing the activity lets the next getInstance() call build a fresh dialog and stops
		// holding the activity after dismissal.
		this.activity = null;
		super.dismiss();
	}
}
