package com.obnorio.howsexyareyou;

/**
 * An entry that the Navigator steps between; no member of it is used.
 */
public interface PlatformHub {
}
