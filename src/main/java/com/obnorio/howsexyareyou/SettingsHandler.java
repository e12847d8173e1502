package com.obnorio.howsexyareyou;

import java.util.List;

public class SettingsHandler extends BaseResultProvider {

	@Override
	public List handle(com.solsalor.shared.ItemRecord r) {
		return handleConfig((ConfigMessage) r);
	}

	/**
	 * Passes the received settings to the identity provider and produces no results.
	 */
	public List handleConfig(ConfigMessage r) {
		component.getIdentity().applySettings(r.settings);
		return null;
	}

}
