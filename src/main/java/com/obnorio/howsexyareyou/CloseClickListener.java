package com.obnorio.howsexyareyou;

import android.view.View;

import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

/**
 * The dialog's close icon: it reports a cancel click.
 */
class CloseClickListener implements View.OnClickListener {
	final DialogBuilder owner;

	CloseClickListener(DialogBuilder dialogBuilder) {
		this.owner = dialogBuilder;
	}

	@Override
	public void onClick(View view) {
		// The owner's listener is read at click time, so a listener set after construction still
		// gets the event.
		this.owner.listener.dispatch(InterstitialEvent.CANCEL_CLICK);
	}
}
