package com.solsalor.sdk.billing;

/**
 * The kinds of item a game sells.
 */
public enum ItemType {
    /**
     * Adding a type also gives it a default supported response in SimulatedResponses.
     */
    IN_APP, SUBSCRIPTION
}
