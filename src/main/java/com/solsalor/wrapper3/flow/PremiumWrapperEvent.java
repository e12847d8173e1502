/*
 * Identifiable enum of flow events with a single constant, DUMMY, whose id is "dummy". parse
 * matches the constant name, not the id, so parse("dummy") throws IllegalArgumentException; getAll
 * returns a copy.
 */
package com.solsalor.wrapper3.flow;

import com.obnorio.howsexyareyou.Identifiable;

public enum PremiumWrapperEvent implements Identifiable {
    DUMMY("dummy");

    private String eventId;

    private PremiumWrapperEvent(final String name) {
        this.eventId = name;
    }

    @Override
    public String getId() {
        return this.eventId;
    }

    public static PremiumWrapperEvent parse(String name) {
        return Enum.valueOf(PremiumWrapperEvent.class, name);
    }

    public static PremiumWrapperEvent[] getAll() {
        return values().clone();
    }
}
