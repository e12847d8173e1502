package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.view.ViewManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;

/**
 * <p>In general the responsibility of this class is to handle the Flexion billing UI.
 * This includes showing progress dialog and loading the options/purchase UI.</p>
 */
class PurchaseOptionsUIManager implements IBackPressedHandler {

	// the activity from which we are started
	private final Activity activity;
	private final String developerPayload;
	// the item for which we are started
	private final Item item;
	// the original callback set by the app
	private final OnPurchaseFinishedCallback purchaseListener;
	private final IFlexionBillingServer flexionServer;

	private PurchaseOptionsWebView purchaseOptionsView;
	private PurchaseOptionsDialog optionsDialog;
	private PurchaseOptionsProgressDialog progressDialog;


	public PurchaseOptionsUIManager(Activity activity, IFlexionBillingServer flexionServer, Item item, String developerPayload, OnPurchaseFinishedCallback purchaseListener) {

		this.activity = activity;
		this.developerPayload = developerPayload;
		this.item = item;
		this.purchaseListener = purchaseListener;
		this.flexionServer = flexionServer;
	}

	private void closeFlexionUI() {

		FSdkTestLog.info("CLOSING Flexion Billing purchase flow UI");
		if (progressDialog != null) {
			// Only the progress dialog this manager already holds is dismissed; one still being
			// created on the UI thread is not affected.
			progressDialog.dismiss();
		}
		if (optionsDialog != null) {
			optionsDialog.dismiss();
		}
	}

	private void recreateDialog() {

		// The pending state is read again on each rebuild, so after rotation the dialog reflects
		// the current server state; it is read on the caller's thread, off the UI thread.
		final boolean isPending = flexionServer.hasPendingPurchase(this.item);
		// The dialog is built and shown on the UI thread because this method may be called from other threads.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (optionsDialog != null) {
					optionsDialog.dismiss();
				}
				optionsDialog = new PurchaseOptionsDialog(activity, item,
						PurchaseOptionsUIManager.this, purchaseOptionsView, isPending);
				FSdkTestLog.info("STARTING Flexion Billing purchase flow UI");
				optionsDialog.show();
			}
		});
	}

	private void showProgressDialog() {

		// Any open dialog is closed first, so only the progress dialog is visible.
		closeFlexionUI();

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The dialog is fetched once per manager; after the first call the same instance
				// is shown again.
				if (progressDialog == null) {
					progressDialog = PurchaseOptionsProgressDialog.getInstance(PurchaseOptionsUIManager.this.activity);
				}
				progressDialog.show();
			}
		});
	}

	private void simulateBillingError(final BillingError.ResponseType response, final String testBillingMessage) {

		flexionServer.simulateBillingError(response, testBillingMessage, purchaseListener);
		closeFlexionUI();
	}

	private void simulatePendingPurchase() {

		flexionServer.simulatePendingPurchase(item, developerPayload, purchaseListener);
		closeFlexionUI();
	}


	/**
	 * This is helper for testing.
	 */
	private void simulatePendingToCanceled() {

		flexionServer.pendingPurchaseToCanceled(this.item);
		// The transition is reported through onError, so the purchase callback never gets a
		// success for this action.
		purchaseListener.onError(new TestBillingErrorImpl(BillingError.ResponseType.ERROR, "Simulated PENDING to CANCELED transition. The item is treated as failed."));
		closeFlexionUI();
	}

	/**
	 * This is helper for testing.
	 */
	private void simulatePendingToPurchased() {

		flexionServer.pendingPurchaseToPurchased(this.item);
		purchaseListener.onError(new TestBillingErrorImpl(BillingError.ResponseType.ERROR, "Simulated PENDING to PURCHASED transition. The item should be returned with the next getPurchases() call"));
		closeFlexionUI();
	}

	private void simulatePurchaseClick(String action) {

		FSdkTestLog.debug("The purchase action: " + action);
		// Action matching ignores case; anything not listed here must be an exact
		// BillingError.ResponseType constant name, or valueOf throws IllegalArgumentException.
		if ("OK".equalsIgnoreCase(action)) {
			simulateSuccessfulPurchase();

		} else if ("PENDING".equalsIgnoreCase(action)) {
			simulatePendingPurchase();

		} else if ("CANCEL".equalsIgnoreCase(action)) {
			simulateUserCancel();
		} else if ("PENDING_TO_PURCHASED".equalsIgnoreCase(action)) {
			simulatePendingToPurchased();
		} else if ("PENDING_TO_CANCELED".equalsIgnoreCase(action)) {
			simulatePendingToCanceled();
		} else {
			BillingError.ResponseType responseType = BillingError.ResponseType.valueOf(action);
			String testBillingMessage = "Test error: " + action;
			simulateBillingError(responseType, testBillingMessage);
		}
	}

	private void simulateUserCancel() {

		purchaseListener.onUserCanceled();
		closeFlexionUI();
	}

	@Override
	public void onBackPressed() {

		simulateUserCancel();
	}

	public synchronized void screenChange() {

		// The web view must already be attached to a parent, which the dialog does; otherwise
		// getParent() is null and this throws.
		final ViewManager manager = (ViewManager) purchaseOptionsView.getParent();
		manager.removeView(purchaseOptionsView);
		recreateDialog();
	}

	public void simulateSuccessfulPurchase() {

		flexionServer.simulateSuccessfulPurchase(this.item, developerPayload, purchaseListener);
		closeFlexionUI();
	}

	public synchronized void triggerPurchase() {

		showProgressDialog();
		// Read on the caller's thread (the remote server's is a background one), so the progress
		// dialog shows while the server answers; the web view is built on the UI thread.
		final boolean isPending = flexionServer.hasPendingPurchase(this.item);

		final WebViewClient purchaseOptionsClient = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Each button click is caught here and never loaded; the URL is handed on as an
				// action after the ACTION_TAG prefix is removed.
				showProgressDialog();
				String action = url.replace(PurchaseOptionsWebView.ACTION_TAG, "");
				simulatePurchaseClick(action);
				return true;
			}
		};

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A new web view is built per purchase and stays the view reused across rotations.
				purchaseOptionsView = new PurchaseOptionsWebView(activity, item, PurchaseOptionsUIManager.this, isPending);
				purchaseOptionsView.setWebViewClient(purchaseOptionsClient);
			}
		});

		recreateDialog();
	}


}
