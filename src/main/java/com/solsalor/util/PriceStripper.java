/*
 * Returns the first number in a price string, or null when the input is null or has no digits.
 */
package com.solsalor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceStripper {
	/**
	 * The dot form is tried first at each position, so "1.234,56" yields "1.234".
	 */
	private final static Pattern PRICE = Pattern.compile("([0-9]+\\.[0-9]+|[0-9]+,[0-9]+|[0-9]+)");

	public static String getPriceFromString(String price) {
		String numericPrice = null;
		try {
			Matcher matcher = PRICE.matcher(price);
			matcher.find();
			numericPrice = matcher.group();
		} catch (Exception ex) {
		}
		return numericPrice;
	}
}
