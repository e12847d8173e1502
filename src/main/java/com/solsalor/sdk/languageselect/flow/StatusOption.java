package com.solsalor.sdk.languageselect.flow;

import com.obnorio.howsexyareyou.Identifiable;

/**
 * Makes a raw status string Identifiable, with the string as its id; getId ignores the stored
 * owner.
 */
class StatusOption implements Identifiable {
    
	final StatusRouterStep owner;
	final String statusId;
	
	StatusOption(StatusRouterStep owner, String statusId) {
		this.owner = owner;
		this.statusId = statusId;
	}
	
	@Override
	public String getId() {
		return statusId;
	}

}
