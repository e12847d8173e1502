package com.obnorio.howsexyareyou;

/**
 * Takes a result through ListenerApi.onResult; no member of it is used.
 */
public interface ResultListener {
}
