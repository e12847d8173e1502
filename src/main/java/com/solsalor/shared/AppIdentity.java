/*
 * Exposes an app's version and its Integer id.
 */
package com.solsalor.shared;

public interface AppIdentity {
    Version getAppInfo();

    Integer getId();
}
