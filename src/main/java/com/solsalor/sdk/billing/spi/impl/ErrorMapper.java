package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;

/**
 * Turns an SdkException into a BillingFailureException; only the two known codes get a specific message,
 * any other code falls back to the default error.
 */
public class ErrorMapper {

    public BillingFailureException mapError(SdkException exception) {
    	BillingErrorInfo info;
    	
    	if (SdkException.ERROR_CODE_CONNECTION.equals(exception.getCode())) {
    		info = new BillingErrorInfo(BillingError.ResponseType.REQUEST_FAILED, "Could not connect to Flexion Platform");
        } else if (SdkException.ERROR_CODE_SERVER.equals(exception.getCode())) {
        	// The server's own message is appended, so a null message shows as "Server error:
        	// null".
        	info = new BillingErrorInfo(BillingError.ResponseType.REQUEST_FAILED, "Server error: " + exception.getMessage());
    	} else {
        	info = BillingErrorInfo.defaultError();
        }
    	
    	return new BillingFailureException(info);
    }
}
