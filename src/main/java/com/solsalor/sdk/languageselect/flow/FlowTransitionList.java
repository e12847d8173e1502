/*
 * Builds the fixed routing table of the language-selection flow: StatusRouterStep branches on
 * three status ids to the use-current, store-current or selector step, and the selector step leads
 * to the save step on LANGUAGE_SELECTED.
 */
package com.solsalor.sdk.languageselect.flow;

import com.obnorio.howsexyareyou.Transition;
import com.obnorio.howsexyareyou.Status;

import java.util.ArrayList;

class FlowTransitionList extends ArrayList {

	final LanguageSelectFlow flow;
	
	FlowTransitionList(LanguageSelectFlow flow) {
		super();
		this.flow = flow;
		add(new Transition(
				StatusRouterStep.class, 
				Status.USE_CURRENT.getId(),
				UseCurrentLanguageStep.class));
		add(new Transition(
				StatusRouterStep.class, 
				Status.SKIP_SELECT.getId(),
				StoreCurrentLanguageStep.class));
		add(new Transition(
				StatusRouterStep.class, 
				Status.SELECT_SUPPORTED.getId(),
				ShowLanguageSelectorStep.class));
		add(new Transition(
				ShowLanguageSelectorStep.class, 
				Status.LANGUAGE_SELECTED.getId(),
				SaveSelectedLanguageStep.class));
	}
	
}
