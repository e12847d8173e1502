package com.solsalor.sdk.clientupdate.flow;

import com.obnorio.howsexyareyou.Flow2;

import java.util.List;

public class UpdateFlow implements Flow2 {

	private final List transitions = new UpdateTransitionList(this);
	
	@Override
	public List getTransitions() {
		return transitions;
	}

}
