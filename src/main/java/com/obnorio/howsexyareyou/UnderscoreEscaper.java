/*
 * Reversibly replaces question marks and ampersands with underscore codes. escape writes ? as _q,
 * & as _a and _ as __, and unescape turns those pairs back. For example, a?b&c_d escapes to
 * a_qb_ac__d and unescapes to a?b&c_d. A plain q or a stays as it is unless an underscore came
 * right before it.
 */
package com.obnorio.howsexyareyou;

class UnderscoreEscaper {

	private static final char ESCAPE_CHAR = '_';
	private static final char QUESTION_MARK = '?';
	private static final char AMPERSAND = '&';
	private static final char Q_CODE = 'q';
	private static final char A_CODE = 'a';

	String escape(String p) {
		StringBuilder q = new StringBuilder();
		char c;
		for (int i = 0; i < p.length(); i++) {
			c = p.charAt(i);
			switch (c) {
			case QUESTION_MARK:
				q.append(ESCAPE_CHAR);
				q.append(Q_CODE);
				break;
			case AMPERSAND:
				q.append(ESCAPE_CHAR);
				q.append(A_CODE);
				break;
			case ESCAPE_CHAR:
				q.append(ESCAPE_CHAR);
				q.append(c);
				break;
			default:
				q.append(c);
			}
		}
		return q.toString();
	}

	String unescape(String p) {
		StringBuilder q = new StringBuilder();
		char c;
		// Set by an underscore, and cleared when the next q, a or underscore completes the pair.
		boolean an = false;
		for (int i = 0; i < p.length(); i++) {
			c = p.charAt(i);
			switch (c) {
			case Q_CODE:
				if (an) {
					q.append(QUESTION_MARK);
					an = false;
				} else {
					q.append(c);
				}
				break;
			case A_CODE:
				if (an) {
					q.append(AMPERSAND);
					an = false;
				} else {
					q.append(c);
				}
				break;
			case ESCAPE_CHAR:
				if (an) {
					q.append(c);
					an = false;
				} else {
					an = true;
				}
				break;
			default:
				q.append(c);
			}
		}
		return q.toString();
	}

}
