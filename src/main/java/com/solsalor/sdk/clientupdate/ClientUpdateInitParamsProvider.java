/*
 * Supplies the module's init parameters as a new map holding the updater's version code under
 * "versionCode", turned into a string by appending it to "".
 */
package com.solsalor.sdk.clientupdate;

import com.solsalor.client.sunshine.module.ModuleInitParamsProvider;
import com.obnorio.howsexyareyou.BillingComponent;

import java.util.HashMap;
import java.util.Map;

public class ClientUpdateInitParamsProvider implements ModuleInitParamsProvider {

	@Override
	public Map getInitParams(BillingComponent context) {
		Map params = new HashMap();
		params.put("versionCode", context.getUpdater().getVersionCode() +"");
		return params;
	}

}
