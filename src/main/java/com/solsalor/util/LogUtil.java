package com.solsalor.util;

/**
 * Helpers for keeping sensitive values partly hidden in log output.
 */
public class LogUtil {

	/**
	 * Keeps the first charactersToLog characters of the string and replaces the rest with up to five '*'.
	 * 
	 * @param value The string to obfuscate.
	 * @param charactersToLog Number of leading characters to keep.
	 * @return Obfuscated version of 'value'.
	 */
	public static String obfuscate(String value, int charactersToLog) {
		if (value == null) {
			return "null";
		}

		int length = value.length();
		// A value no longer than charactersToLog would be logged whole, so an error text is
		// returned in its place.
		if (charactersToLog >= value.length()) {
			value = "ERROR in LogUtil: charactersToLog can't be >= the length of the string to obfuscate!";
		} else {
			StringBuilder sb = new StringBuilder();

			// A zero or negative count keeps no leading characters and yields only asterisks.
			if (charactersToLog > 0) {
				if (length >= charactersToLog) {
					sb.append(value.substring(0, charactersToLog));
				}
			}

			// One '*' per hidden character, capped at five: "abcdefgh" with 2 gives "ab*****" and
			// "abcd" with 2 gives "ab**".
			for (int i = 0; (length - (charactersToLog + i)) > 0 && i < 5; i++) {
				sb.append("*");
			}
			value = sb.toString();
		}

		return value;
	}

}
