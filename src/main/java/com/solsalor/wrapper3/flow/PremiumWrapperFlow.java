/*
 * Transition table for the module flow: one transition from StartPremiumWrapperState back to
 * itself on the DUMMY event id. The list is built once per instance and returned itself, not a
 * copy.
 */
package com.solsalor.wrapper3.flow;

import com.obnorio.howsexyareyou.ModuleFlow;
import com.obnorio.howsexyareyou.Transition;

import java.util.ArrayList;
import java.util.List;

public class PremiumWrapperFlow implements ModuleFlow {

    private final List<Transition> transitions = new ArrayList<Transition>() {{
        add(new Transition(
                StartPremiumWrapperState.class,
                PremiumWrapperEvent.DUMMY.getId(),
                StartPremiumWrapperState.class
        ));
    }};

    @Override
    public List<Transition> getTransitions() {
        return this.transitions;
    }
}
