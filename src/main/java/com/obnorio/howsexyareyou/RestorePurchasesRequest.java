package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;

import java.util.Map;

/**
 * The platform's message to the wrapper, taken by PurchaseRestoreHandler: it tells the app of a
 * restored purchase of the item type with the token.
 */
public class RestorePurchasesRequest extends ConsumeRequest {

	public RestorePurchasesRequest() {
	}

	public RestorePurchasesRequest(Map parameters) {
		super(parameters);
	}

	@Override
	public Integer getId() {
		// The fields are ConsumeRequest's; only this id tells the two apart.
		return ResultCodes.RESULT_983116;
	}
}
