package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.content.Context;

/**
 * The context a component lives in and the activity last attached to it.
 */
public interface ComponentLifecycle {

	Context getContext();

	/**
	 * In DefaultBillingComponent this is null until attachActivity has been called.
	 */
	Activity getActivity();
}
