/*
 * Resolves a string id into a ResolvedKey through a single lookup method.
 */
package com.obnorio.howsexyareyou;

public interface KeyResolver {
	ResolvedKey lookup(String id);
}
