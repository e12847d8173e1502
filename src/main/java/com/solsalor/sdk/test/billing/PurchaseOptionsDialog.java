package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.app.Dialog;

import com.solsalor.sdk.billing.Item;

/**
 * Shows the purchase options page full screen; Back is handed to the handler.
 */
class PurchaseOptionsDialog extends Dialog {

	private final IBackPressedHandler backPressedHandler;

	public PurchaseOptionsDialog(Activity activity, Item item, IBackPressedHandler backPressedHandler,
			PurchaseOptionsWebView purchaseOptionsView, boolean isPending) {
		// Full screen with no title bar, so the page fills the display.
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.backPressedHandler = backPressedHandler;
		setContentView(purchaseOptionsView);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default, which would cancel the dialog; the handler decides what Back does.
		backPressedHandler.onBackPressed();
	}
}
