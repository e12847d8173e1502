package com.solsalor.client.sunshine.module;

import com.obnorio.howsexyareyou.BillingComponent;

import java.util.Map;

/**
 * Supplies the start parameters for one module.
 */
public interface ModuleInitParamsProvider {
	
	/**
	 * The result may depend on the billing component passed in.
	 */
	Map getInitParams(BillingComponent billingComponent);
}
