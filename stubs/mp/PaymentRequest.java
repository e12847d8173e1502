// Stand-in for the payment library's payment request (package mp, which no package registry
// serves): what is to be paid, and the intent that starts the library's payment screen.
package mp;

import android.app.Activity;
import android.content.Intent;

public class PaymentRequest {

	static final String SERVICE_ID = "service_id";
	static final String DISPLAY_STRING = "display_string";
	static final String PRODUCT_NAME = "product_name";
	static final String PRICE_AMOUNT = "price_amount";
	static final String PRICE_CURRENCY = "price_currency";

	private final String serviceId;
	private final String displayString;
	private final String productName;
	private final String priceAmount;
	private final String priceCurrency;

	private PaymentRequest(PaymentRequestBuilder builder) {
		serviceId = builder.serviceId;
		displayString = builder.displayString;
		productName = builder.productName;
		priceAmount = builder.priceAmount;
		priceCurrency = builder.priceCurrency;
	}

	public Intent toIntent(Activity activity) {
		return new Intent(activity, PaymentActivity.class)
				.putExtra(SERVICE_ID, serviceId)
				.putExtra(DISPLAY_STRING, displayString)
				.putExtra(PRODUCT_NAME, productName)
				.putExtra(PRICE_AMOUNT, priceAmount)
				.putExtra(PRICE_CURRENCY, priceCurrency);
	}

	public static class PaymentRequestBuilder {

		private String serviceId;
		private String displayString;
		private String productName;
		private String priceAmount;
		private String priceCurrency;

		/**
		 * The secret is dropped here, while the library's builder keeps it with the service id.
		 */
		public PaymentRequestBuilder setService(String serviceId, String serviceSecret) {
			this.serviceId = serviceId;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			this.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			this.productName = productName;
			return this;
		}

		/**
		 * The type is ignored here, while the library's builder keeps it.
		 */
		public PaymentRequestBuilder setType(int type) {
			return this;
		}

		public PaymentRequestBuilder setPriceAmount(String priceAmount) {
			this.priceAmount = priceAmount;
			return this;
		}

		public PaymentRequestBuilder setPriceCurrency(String priceCurrency) {
			this.priceCurrency = priceCurrency;
			return this;
		}

		public PaymentRequest build() {
			return new PaymentRequest(this);
		}
	}
}
