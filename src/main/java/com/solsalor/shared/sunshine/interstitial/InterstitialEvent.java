/*
 * Lists interstitial events, each paired with a fixed string id. getId returns that string through
 * the Identifiable interface, so callers can refer to an event by it.
 */
package com.solsalor.shared.sunshine.interstitial;

import com.obnorio.howsexyareyou.Identifiable;

public enum InterstitialEvent implements Identifiable {
    UPDATE_CLICK("updateButtonClick"),
    CANCEL_CLICK("cancelButtonClick"),
    DISCO_CLICK("discoButtonClick"),
    EXIT("exit"),
    SKIP_INTERSTITIAL("skipInterstitial"),
    MANDATORY_UPDATE("mandatoryUpdate"),
    OPTIONAL_UPDATE("optionalUpdate"),
    IDENTIFY_FAILED("identifyFailed");

    private String id;

    InterstitialEvent(final String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
