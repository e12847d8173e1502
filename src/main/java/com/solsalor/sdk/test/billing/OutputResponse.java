package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;

import org.xmlpull.v1.XmlPullParser;

/**
 * Describes an output data structure which can be either an internal BillingError or a CANCELLED operation represented by a boolean.
 *
 */
class OutputResponse implements XmlParserUtil.IXmlParser {
	/**
	 * If an error happened, contains the error.
	 */
	private BillingError billingError;

	/**
	 * Can be set true if a user cancelled an operation. 
	 */
	private boolean isCancelled;

	OutputResponse() {}

	OutputResponse(BillingError error) {
		this.billingError = error;
	}

	BillingError getBillingError() {
		return billingError;
	}
	
	boolean isCancelled() {
		return isCancelled;
	}

	boolean isOk() {
		return !isCancelled() && billingError == null; 
	}

	@Override
	public void parseXml(XmlPullParser parser, String ns) throws Exception {
		String res = parser.getAttributeValue(ns, "billingResponse");
		
		// A missing billingResponse leaves the response as OK.
		if(res != null) {
			// res = "OK" should correspond to isCancelled == false && error == null so we can ignore it
			if("CANCELLED".equals(res)) {
				isCancelled = true;
			}
			else {
				if("OK".equalsIgnoreCase(res.trim().toUpperCase())) {
					// no need to set anything since we have a successful response
				}
				else {
					// valueOf throws IllegalArgumentException for an unknown name rather than
					// returning null, so an unknown name never reaches the null check below.
					BillingError.ResponseType responseCode = BillingError.ResponseType.valueOf(res);
					if(responseCode == null) {
						throw new IllegalArgumentException("Invalid billingResponse value '" + res + "'");
					} else {
						final String errorMessage = parser.getAttributeValue(ns, "errorMessage");
						billingError = new TestBillingErrorImpl(responseCode, errorMessage);
					}
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return this.isOk() ? "{OK}" : this.isCancelled() ? "{USER_CANCELED}" : "{" + billingError	+ "}";
	}

	@Override
	public void validateXml() throws Exception {}

	@Override
	public String xmlTagName() {
		return "output";
	}

}
