/*
 * Single-method callback for signalling that an operation has finished.
 */
package com.solsalor.sdk.billing.spi.impl;

interface CompletionListener
{
    void onComplete();
}
