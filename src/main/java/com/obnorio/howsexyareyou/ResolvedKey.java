package com.obnorio.howsexyareyou;

/**
 * What KeyResolver.lookup gives for a string id; no member of it is used.
 */
public interface ResolvedKey {
}
