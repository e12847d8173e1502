package com.obnorio.howsexyareyou;

/**
 * Formats message fields for toString.
 */
final class ValueFormatter {

	private ValueFormatter() {
	}

	static String format(Object value) {
		// A null value gives the text "null" instead of throwing.
		return String.valueOf(value);
	}
}
