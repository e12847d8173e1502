/*
 * A transcodable record with an id, label, version and client info that also listens for client
 * info.
 */
package com.solsalor.shared;

public interface ItemRecord extends ITranscodable, Identifiable, ClientInfoListener {

    @Override
    Integer getId();

    Version getAppInfo();

    ClientInfo getClientInfo();

    String getLabel();

}
