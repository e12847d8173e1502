/*
 * Callback that receives a ClientInfo, as ObjectDispatcher delivers it.
 */
package com.solsalor.shared;

public interface ClientInfoListener {
    void onClientInfo(ClientInfo clientInfo);
}
