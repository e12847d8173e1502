// Stand-in for the payment library's payment screen (package mp, which no package registry
// serves). It shows what is to be paid with Pay and Cancel. No payment is taken: Pay is refused
// (status failed) unless a test has called answerPaid(true); Cancel and Back cancel. The screen
// answers its caller with the product name and the billing status, and when the app has enabled
// the payment broadcast, sends the same as the broadcast PAYMENT_STATUS_CHANGED.
package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentActivity extends Activity {

	public static final String PAYMENT_STATUS_CHANGED = "mp.info.PAYMENT_STATUS_CHANGED";
	static final String BILLING_STATUS = "billing_status";
	static final int CANCELLED = 0;
	static final int PAID = 2;
	static final int FAILED = 3;

	private static boolean paid;

	/**
	 * For tests only: whether Pay is answered as paid.
	 */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView item = new TextView(this);
		item.setText(request.getStringExtra(PaymentRequest.DISPLAY_STRING));
		layout.addView(item);
		TextView price = new TextView(this);
		price.setText(request.getStringExtra(PaymentRequest.PRICE_AMOUNT) + " "
				+ request.getStringExtra(PaymentRequest.PRICE_CURRENCY));
		layout.addView(price);
		layout.addView(button("Pay", paid ? PAID : FAILED));
		layout.addView(button("Cancel", CANCELLED));
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		answer(CANCELLED);
	}

	private Button button(String text, final int status) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				answer(status);
			}
		});
		return button;
	}

	private void answer(int status) {
		Intent result = new Intent(PAYMENT_STATUS_CHANGED)
				.putExtra(PaymentRequest.PRODUCT_NAME, getIntent().getStringExtra(PaymentRequest.PRODUCT_NAME))
				.putExtra(BILLING_STATUS, status);
		setResult(RESULT_OK, result);
		if (MpUtils.isPaymentBroadcastEnabled(this)) {
			String permission = getSharedPreferences(MpUtils.PREFERENCES, MODE_PRIVATE).getString(MpUtils.PERMISSION, null);
			sendBroadcast(new Intent(result).setPackage(getPackageName()), permission);
		}
		finish();
	}
}
