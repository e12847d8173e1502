package com.obnorio.howsexyareyou;

/**
 * A message that NullResultProvider answers with no results.
 */
public interface ResultContext extends com.solsalor.shared.ItemRecord {
}
