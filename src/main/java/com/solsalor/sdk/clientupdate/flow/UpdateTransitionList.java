/*
 * Fixed transition table for the update flow, where each entry maps a source state and an event id
 * to the next state. CheckAvailabilityState branches to skip, mandatory or optional. Those screens
 * lead on to the download, to finishing or to doing nothing, and EXIT from LinkOutState ends in
 * FinishState.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.obnorio.howsexyareyou.LifecycleEvent;
import com.obnorio.howsexyareyou.Transition;

import java.util.ArrayList;

class UpdateTransitionList extends ArrayList {
	
	final UpdateFlow owner;
	
	UpdateTransitionList(UpdateFlow owner) {
		super();
		
		this.owner = owner;
		// An AvailabilityEvent's id is its configured status string, so it matches these rows only
		// when it equals the SKIP_INTERSTITIAL, MANDATORY_UPDATE or OPTIONAL_UPDATE id.
		add(new Transition(CheckAvailabilityState.class, InterstitialEvent.SKIP_INTERSTITIAL.getId(), NoOpState.class));
		add(new Transition(CheckAvailabilityState.class, InterstitialEvent.MANDATORY_UPDATE.getId(), MandatoryUpdateState.class));
		add(new Transition(CheckAvailabilityState.class, InterstitialEvent.OPTIONAL_UPDATE.getId(), OptionalUpdateState.class));
		add(new Transition(MandatoryUpdateState.class, InterstitialEvent.UPDATE_CLICK.getId(), LinkOutState.class));
		add(new Transition(MandatoryUpdateState.class, InterstitialEvent.CANCEL_CLICK.getId(), FinishState.class));
		add(new Transition(MandatoryUpdateState.class, LifecycleEvent.BACK.getId(), FinishState.class));
		add(new Transition(OptionalUpdateState.class, InterstitialEvent.UPDATE_CLICK.getId(), LinkOutState.class));
		// Declining an optional update goes to NoOpState, while cancelling a mandatory update, or
		// pressing back on either screen, finishes the activity.
		add(new Transition(OptionalUpdateState.class, InterstitialEvent.CANCEL_CLICK.getId(), NoOpState.class));
		add(new Transition(OptionalUpdateState.class, LifecycleEvent.BACK.getId(), FinishState.class));
		add(new Transition(LinkOutState.class, InterstitialEvent.EXIT.getId(), FinishState.class));
	}
}
