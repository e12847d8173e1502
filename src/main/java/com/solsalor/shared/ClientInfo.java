/*
 * Describes a client by its app version and target platform.
 */
package com.solsalor.shared;

public interface ClientInfo {

    Version getAppInfo();

    TargetPlatform getPlatform();

}
