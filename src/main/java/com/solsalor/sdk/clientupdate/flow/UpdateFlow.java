/*
 * Module flow for client updates; each instance builds its transition table once through
 * UpdateTransitionList.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.obnorio.howsexyareyou.ModuleFlow;

import java.util.List;

public class UpdateFlow implements ModuleFlow {

	private final List transitions = new UpdateTransitionList(this);
	
	@Override
	public List getTransitions() {
		return transitions;
	}

}
