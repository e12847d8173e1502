package com.obnorio.howsexyareyou;

/**
 * A request to the platform's server; no member of it is used.
 */
public interface ServerRequest {
}
