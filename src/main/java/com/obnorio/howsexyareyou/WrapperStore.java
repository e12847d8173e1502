package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.widget.Toast;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.wrapper3.WrapperContext;

import java.util.Map;

/**
 * The wrapper's purchases. A purchase the platform asks for goes through the app's billing chain,
 * whose payment screen the wrapper's activity starts. A bought game starts; otherwise the outcome
 * shows over the wrapper's offer, which shows again.
 */
public class WrapperStore implements BillingCallback {

	private final BillingComponent billing;
	private final WrapperContext context;

	public WrapperStore(BillingComponent billing, WrapperContext context) {
		this.billing = billing;
		this.context = context;
	}

	/**
	 * The app's billing chain has the one provider, so sdk names no other.
	 */
	public void purchase(String sdk, String itemId, ItemType itemType, String payload, Map extras)
			throws BillingException2 {
		billing.getActivity().startActivity(
				billing.getBillingService().createPurchaseIntent(itemId, itemType, payload, extras, this));
	}

	@Override
	public void onPurchase(Purchase purchase) {
		// The payment's status goes to the platform on a thread of its own, and the game is bought
		// once the platform has it: this waits for that up to three seconds (off the UI thread);
		// past that the purchase shows as pending, and the offer can start the game later.
		for (int wait = 0; wait < 30 && !LegacyWrapper.getInstance().isPurchased(); wait++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
		if (LegacyWrapper.getInstance().isPurchased()) {
			context.getWrapperService().dispatch(ExitAction.START_PURCHASED_GAME);
		} else {
			showOutcome("Purchase pending");
		}
	}

	@Override
	public void onPending(Purchase purchase) {
		showOutcome("Purchase pending");
	}

	@Override
	public void onCancel() {
		showOutcome("Purchase cancelled");
	}

	@Override
	public void onError(BillingError error) {
		showOutcome(error.getDescription());
	}

	private void showOutcome(final String outcome) {
		final Activity activity = billing.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, outcome, Toast.LENGTH_LONG).show();
			}
		});
		TrialOffer.create(false, billing, context).showOffer();
	}
}
