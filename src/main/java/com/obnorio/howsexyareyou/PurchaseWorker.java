package com.obnorio.howsexyareyou;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * What follows a purchase, on a thread of its own. The payment's status goes to the platform on a
 * thread of its own too, and the game is bought once the platform has it: this waits for that up
 * to three seconds and starts the game; past that the offer shows with the purchase pending, and
 * its "Play the bought game" starts the game later. Then the progress hides.
 */
class PurchaseWorker implements Runnable {

	private final PurchaseCallback callback;

	PurchaseWorker(PurchaseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final BillingController owner = callback.owner;
		// At most 30 sleeps of 100 ms, about three seconds; an interrupt ends the wait early.
		for (int wait = 0; wait < 30 && !owner.runtime.isPurchased(); wait++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		// Checked again, so a purchase that lands after the last sleep still starts the game.
		if (owner.runtime.isPurchased()) {
			owner.runtime.dispatch(ExitAction.START_PURCHASED_GAME);
		} else {
			// A toast must be shown on the main thread, and this worker runs on its own thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner.runtime.getAppContext(), "Purchase pending", Toast.LENGTH_LONG).show();
				}
			});
			owner.webLoader.showOffer();
		}
		// Hidden on both paths, after the game starts or after the offer shows.
		owner.host.getProgress().hide();
	}
}
