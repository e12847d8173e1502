package com.obnorio.howsexyareyou;

/**
 * How the value of a TypedMessage is to be read, one kind for each kind of typed setting. It
 * travels by ordinal, so new kinds go at the end.
 */
public enum MessageKind {

	/**
	 * Kinds travel by ordinal, so reordering or inserting a kind shifts every later kind.
	 */
	BOOLEAN,
	INT,
	LONG,
	TEXT;

	public static MessageKind[] all() {
		return values().clone();
	}
}
