/*
 * Event holding an availability status from CheckAvailabilityState; its id is the status string
 * itself, and transitions are matched against that id.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.obnorio.howsexyareyou.Identifiable;

class AvailabilityEvent implements Identifiable {

	final String status;
	final CheckAvailabilityState owner;
	
	AvailabilityEvent(CheckAvailabilityState owner, String status) {
		super();
		this.owner = owner;
		this.status = status;
	}

	@Override
	public String getId() {
		return status;
	}

}
