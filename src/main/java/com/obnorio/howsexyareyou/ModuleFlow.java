package com.obnorio.howsexyareyou;

import java.util.List;

/**
 * A module's flow: its transitions between states. The flow starts in the source state of its
 * first transition.
 */
public interface ModuleFlow {

	/**
	 * The first element's source state is where the flow starts, so list order matters.
	 */
	List getTransitions();
}
