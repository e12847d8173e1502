package com.obnorio.howsexyareyou;

/**
 * A request to the platform's server, sent as a record; RequestBuilder builds one.
 */
public interface ServerRequest extends com.solsalor.shared.ItemRecord {
}
