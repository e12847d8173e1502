package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * Defines the life cycle of a Purchase Flow which involves
 * starting and managing one or more Activities during the purchase process
 */
public interface PurchaseFlow {

	/**
	 * Called when the flow is created.
	 */
	public void onCreate();

	/**
	 * Called when the flow is about to be displayed to the user.
	 */
	public void onStart();

	/**
	 * Called when the Activity resumes
	 */
	public void onResume();

	/**
	 * Called when the Activity looses focus
	 */
	public void onPause();

	/**
	 * Called when the Activity is no longer in foreground and is about
	 * to be stopped
	 */
	public void onStop();

	/**
	 * Called when the Activity managed by the flow is about to be destroyed
	 */
	public void onDestroy();

	/**
	 * Sets the current activity which displays the purchase flow
	 * @param activity the activity displaying the flow
	 */
	public void setActivity(Activity activity);

	/**
	 * Same as {@link Activity#onActivityResult(int, int, Intent)} for the activity
	 * that implements the purchase flow
	 *
	 * @param requestCode request code of the result callback
	 * @param resultCode result code of the activity
	 * @param data result data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
