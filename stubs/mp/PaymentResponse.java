// Stand-in for the payment library's payment response (package mp, which no package registry
// serves): the result of its payment screen.
package mp;

import android.content.Intent;

public class PaymentResponse {

	private final Intent data;

	public PaymentResponse(Intent data) {
		this.data = data;
	}

	public String getProductName() {
		return data.getStringExtra(PaymentRequest.PRODUCT_NAME);
	}

	public int getBillingStatus() {
		return data.getIntExtra(PaymentActivity.BILLING_STATUS, PaymentActivity.CANCELLED);
	}
}
