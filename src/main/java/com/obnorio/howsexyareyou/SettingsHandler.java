package com.obnorio.howsexyareyou;

import java.util.List;

public class SettingsHandler extends BaseResultProvider {

	@Override
	public List handle(com.solsalor.shared.ItemRecord r) {
		return handleConfig((ConfigMessage) r);
	}

	/**
	 * Saves the received setting in the settings store and produces no results.
	 */
	public List handleConfig(ConfigMessage r) {
		component.getConfigReader().set(r.settings);
		return null;
	}

}
