package com.solsalor.sdk.billing;

/**
 * Thrown by a billing call that cannot start, before any callback runs.
 */
public class BillingException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so callers need not catch it although the billing calls declare it.
     */
    public BillingException(String message) {
        super(message);
    }
}
