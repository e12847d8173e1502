package com.solsalor.sdk.billing;

/**
 * A purchase is either paid for or still waiting for its payment.
 */
public enum PurchaseState {
    /**
     * Only PURCHASED blocks a repeat buy in TicketPurchaseFlow.
     */
    PURCHASED, PENDING
}
