/*
 * Each flow instance builds its transition list once and returns that same list on every call.
 */
package com.solsalor.sdk.languageselect.flow;

import com.obnorio.howsexyareyou.ModuleFlow;

import java.util.List;

public class LanguageSelectFlow implements ModuleFlow {
	
	private final List transitions = new FlowTransitionList(this);

	@Override
	public List getTransitions() {
		return transitions;
	}

}
