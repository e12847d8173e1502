/*
 * Masks that split an int into two top nibbles and three bytes, plus single flags at bits 28 to
 * 30.
 */
package com.solsalor.shared;

public interface FlagMasks {
    int MASK_TOP_NIBBLE = 0xF << 28;

    int MASK_SECOND_NIBBLE = 0xF << 24;
    int MASK_RED = 0xFF << 16;
    int MASK_GREEN = 0xFF << 8;
    int MASK_BLUE = 0xFF;

    // flags
    int FLAG_BIT_28 = 0x1 << 28;
    int FLAG_BIT_29 = 0x1 << 29;
    int FLAG_BIT_30 = 0x1 << 30;
}
