package com.obnorio.howsexyareyou;

/**
 * Named by a getter; no member of it is used.
 */
public interface ComponentRegistry {
}
