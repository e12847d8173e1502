package com.solsalor.shared;

/**
 * Capability is to hold information about some Level.
 */
public interface LevelHolder {

    /**
     * Plain int level; the interface sets no range.
     */
    void setLevel(int level);

    int getLevel();

}
