package com.solsalor.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Provides some basic functionality that may or may not be available as string utils.
 */
public final class StringUtil {
	public static final String EMPTY = "";

	private static final String HTTP_URL_SPECIFICATION_PREFIX = "http://";
	private static final String HTTPS_URL_SPECIFICATION_PREFIX = "https://";

	/**
	 * Cache of compiled regexes keyed by source text, filled by getPattern and never trimmed.
	 */
	private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<String, Pattern>();

	private static final int HTTP_URL_SPECIFICATION_PREFIX_LENGTH = HTTP_URL_SPECIFICATION_PREFIX.length();
	private static final int HTTPS_URL_SPECIFICATION_PREFIX_LENGTH = HTTPS_URL_SPECIFICATION_PREFIX.length();

	/**
	 * Applies given {@code replacement}-objects to a string. It searches a string for sequence of characters and
	 * replaces them with replacements. Replaces each substring of this string that matches the given key with given
	 * value.
	 * 
	 * @param string The input string.
	 * @param replacements Search string - replacement pairs.
	 * 
	 * @throws PatternSyntaxException If given {@code key} in {@code replacement} is not a valid regular expression.
	 * 
	 * @return result The result of the replacements.
	 */
	public static String applyReplacements(String string, Map<String, String> replacements)
			throws PatternSyntaxException {
		return applyReplacements(string, replacements, false);
	}
	
	/**
	 * Applies given {@code replacement}-objects to a string. It searches a string for sequence of characters and
	 * replaces them with replacements. Replaces each substring of this string that matches the given key with given
	 * value.
	 * 
	 * @param string The input string.
	 * @param replacements Search string - replacement pairs.
	 * @param escape If true '\' and '$' characters in the replacement strings are escaped.
	 * 
	 * @throws PatternSyntaxException If given {@code key} in {@code replacement} is not a valid regular expression.
	 * 
	 * @return result The result of the replacements.
	 */
	public static String applyReplacements(String string, Map<String, String> replacements, boolean escape)
			throws PatternSyntaxException {
		// Null or empty replacements, or a null or empty string, return the input unchanged.
		if (replacements != null && !replacements.isEmpty()) {
			if (!StringUtil.isEmpty(string)) {
				Iterator<Entry<String, String>> iterator = replacements.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> entry = iterator.next();
					String key = entry.getKey();
					String value = entry.getValue();

					// Entries with an empty key or value are skipped, so a replacement can never
					// delete the matched text.
					if (isNotEmpty(key) && isNotEmpty(value)) {
						if (escape) {
							// Without quoting, '$1' or '\' in a value would be read as group
							// references or escapes by replaceAll.
							value = Matcher.quoteReplacement(value);
						}
						// Keys are regexes applied one after another in map iteration order, so a
						// later key can match text an earlier one inserted.
						string = getPattern(key).matcher(string).replaceAll(value);
					}
				}
			}
		}
		return string;
	}

	/**
	 * Decodes a URL-safe Base64 string into a UTF-8 string.
	 * 
	 * @param string The URL-safe Base64 encoded string.
	 * @return The decoded string.
	 */
	public static String base64UrlSafeDecode(String string) {
		byte[] bytes = UrlSafeBase64.decode(string);

		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Encodes the UTF-8 bytes of a string as URL-safe Base64.
	 * 
	 * @param string The string to encode.
	 * @return The URL-safe Base64 encoded string.
	 */
	public static String base64UrlSafeEncode(String string) {
		byte[] bytes;

		try {
			bytes = string.getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
		
		return UrlSafeBase64.encode(bytes);
	}

	/**
	 * Converts a byte array to a hex string.
	 * 
	 * @param bytes The array of bytes to convert to a hex string.
	 * 
	 * @return A string containing a hex representation of the input bytes. Empty string if the bytes array is null.
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		String hexString;

		if (bytes != null) {
			final StringBuilder hexSb = new StringBuilder(bytes.length * 2);

			for (byte b : bytes) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather
				// than a sign-extended value.
				int v = b & 0xFF;
				String hex = Integer.toHexString(v);
				// Single-digit values get a leading zero so each byte is exactly two characters,
				// e.g. 10 gives "0a".
				if (hex.length() == 1) {
					hexSb.append('0');
				}
				hexSb.append(hex);
			}
			hexString = hexSb.toString();
		} else {
			hexString = "";
		}

		return hexString;
	}

	/**
	 * @param in The string to check.
	 * 
	 * @return A string containing in or a string containing {@value #EMPTY} if {@code in} is null.
	 */
	public static final String coerceToEmptyIfNull(String in) {
		return (in == null ? EMPTY : in);
	}

	/**
	 * Converts a comma-separated list of key=value pairs to a HashMap. Malformed pairs are skipped.
	 * 
	 * @param properties The given properties.
	 * @return The map of keys to values.
	 */
	public static Map<String, String> convertPropertiesStringToMap(String properties) {
		// A null properties string makes the tokenizer throw before the loop.
		StringTokenizer stringTokenizer = new StringTokenizer(properties, ",");
		Map<String, String> map = new HashMap<String, String>();

		while (stringTokenizer.hasMoreTokens()) {
			try {
				StringTokenizer innerStringTokenizer = new StringTokenizer(stringTokenizer.nextToken(), "=");
				// A pair missing '=' or a value makes the second nextToken throw, and the catch
				// skips that pair.
				map.put(innerStringTokenizer.nextToken(), innerStringTokenizer.nextToken());
			} catch (Exception ex) {
			}
		}

		return map;
	}

	/**
	 * Returns a cached pattern or compiles a new and stores it on the fly before returning it.
	 * 
	 * @param regex String to compile into a pattern.
	 * 
	 * @throws PatternSyntaxException if given {@code regex} is not a valid regular expression.
	 * 
	 * @return The compiled pattern matching the given {@code regex}.
	 */
	private static Pattern getPattern(String regex) throws PatternSyntaxException {
		Pattern pattern = PATTERNS.get(regex);
		// Fast path. Pattern already found, return it immediately.
		if (pattern == null) {
			// Two threads missing together both compile, and the later put overwrites an
			// equivalent pattern.
			pattern = Pattern.compile(regex);
			// Slow path. No pattern found, store the newly compiled one.
			PATTERNS.put(regex, pattern);
		}

		return pattern;
	}

	/**
	 * Calculates the sha1 digest for the given string.
	 * 
	 * @param in The string used as input for the sha1 digest calculation.
	 * 
	 * @throws IllegalStateException if the sha1 digest could not be calculated.
	 * 
	 * @return Returns an empty byte array if the given string is null or the sha1 digest of the given string.
	 */
	public static byte[] getSha1Bytes(String in) {
		if (in != null) {
			try {
				final MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				// Encodes the text as UTF-8 so the digest does not depend on the platform charset.
				return sha1.digest(in.getBytes("UTF-8"));

			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		} else {
			return new byte[0];
		}
	}

	/**
	 * Calculates the sha1 digest for an instance of a StringBuilder.
	 * 
	 * @param sb The string builder used as input for the sha1 digest calculation.
	 * 
	 * @throws IllegalStateException if the sha1 digest could not be calculated.
	 * 
	 * @return Returns an empty byte array if the given string is null or the sha1 digest of the given string.
	 */
	public static byte[] getSha1Bytes(StringBuilder sb) {
		return (sb != null ? getSha1Bytes(sb.toString()) : new byte[0]);
	}

	/**
	 * Checks to see if a given string fulfills the minimum requirements to be considered an 'http' or 'https' url
	 * specification. I.e. it starts either with "http://" or "https://".
	 * 
	 * @param url The given url to check.
	 * @return {@code true} if the url starts with either prefix, ignoring case.
	 */
	public static boolean hasHttpOrHttpsUrlSpecificationPrefix(String url) {
		return url != null
				&& (hasHttpUrlSpecificationPrefixInternal(url) || hasHttpsUrlSpecificationPrefixInternal(url));
	}

	/**
	 * Checks to see if a given string fulfills the minimum requirements to be considered an 'http' url specification.
	 * I.e. it starts with "http://".
	 * 
	 * @param url The given url to check.
	 * @return {@code true} if the url starts with "http://", ignoring case.
	 */
	public static boolean hasHttpUrlSpecificationPrefix(String url) {
		return url != null && hasHttpUrlSpecificationPrefixInternal(url);
	}

	private static boolean hasHttpUrlSpecificationPrefixInternal(String url) {
		final int length = url.length();
		// The length check keeps substring from throwing on strings shorter than the prefix.
		return (length >= HTTP_URL_SPECIFICATION_PREFIX_LENGTH)
				&& url.substring(0, HTTP_URL_SPECIFICATION_PREFIX_LENGTH)
						.equalsIgnoreCase(HTTP_URL_SPECIFICATION_PREFIX);
	}

	/**
	 * Checks to see if a given string fulfills the minimum requirements to be considered an 'https' url specification.
	 * I.e. it starts with "https://".
	 * 
	 * @param url The given url to check.
	 * 
	 * @return {@code true} if the url starts with "https://", ignoring case.
	 */
	public static boolean hasHttpsUrlSpecificationPrefix(String url) {
		return url != null && hasHttpsUrlSpecificationPrefixInternal(url);
	}

	private static boolean hasHttpsUrlSpecificationPrefixInternal(String url) {
		final int length = url.length();
		return (length >= HTTPS_URL_SPECIFICATION_PREFIX_LENGTH)
				&& url.substring(0, HTTPS_URL_SPECIFICATION_PREFIX_LENGTH)
						.equalsIgnoreCase(HTTPS_URL_SPECIFICATION_PREFIX);
	}

	/**
	 * Calculates the MD5 digest for the given string and returns it as a radix 32 number string.
	 * 
	 * See {@link MessageDigest#getInstance(String)} {@link BigInteger#toString(int)}.
	 * 
	 * @param in The string used as input for the Md5 digest calculation.
	 * 
	 * @throws RuntimeException if the MD5 digest could not be calculated.
	 * 
	 * @return The MD5 digest of the given string. Will return null if the string is null or empty.
	 */
	public static String hashMD5(String in) {
		String hexString;

		if (StringUtil.isEmpty(in)) {
			hexString = null;
		} else {
			try {
				final MessageDigest md5 = MessageDigest.getInstance("MD5");

				md5.update(in.getBytes(StandardCharsets.UTF_8));
				// Signum 1 reads the digest as non-negative; leading zero digits are dropped, so
				// the output length varies.
				final BigInteger bigInt = new BigInteger(1, md5.digest());

				hexString = bigInt.toString(32);

			} catch (NoSuchAlgorithmException ex) {
				throw new RuntimeException("Could not hash MD5 due to: ", ex);
			}
		}

		return hexString;
	}

	/**
	 * Converts a string with a hex representation to a byte array. A null string results in a an empty byte array.
	 * 
	 * @param string A string with a hex representation.
	 * @throws IllegalArgumentException if the argument is not null and not a valid hex string.
	 * @return A byte array from a hex string.
	 */
	public static byte[] hexStringToByteArray(String string) throws IllegalArgumentException {
		final byte[] hexBytes;

		if (string == null || string.length() == 0) {
			hexBytes = new byte[0];
		} else {
			// Trimming follows the empty check, so a whitespace-only string reaches the regex and
			// throws.
			string = string.trim();

			/** if odd length pad with beginning 0 */
			if (string.length() % 2 != 0) {
				// Padding keeps the value, e.g. "abc" becomes "0abc" and gives bytes 0x0a, 0xbc.
				string = "0" + string;
			}

			if (!string.matches("^[0-9a-fA-F]+$")) {
				throw new IllegalArgumentException("Argument not a hex string: " + string);
			}

			final int length = string.length();
			hexBytes = new byte[length / 2];
			for (int i = 0; i < length; i += 2) {
				// High digit shifted four bits plus low digit; the cast to byte turns values from
				// 128 up negative, so "ff" gives -1.
				hexBytes[i / 2] = (byte) ((Character.digit(string.charAt(i), 16) << 4) + Character.digit(
						string.charAt(i + 1), 16));
			}
		}

		return hexBytes;
	}

	/**
	 * Checks whether a string is considered blank. Blank means: whitespace, empty ("") or null.
	 * 
	 * <pre>
	 * StringUtil.isBlank(null)      = true
	 * StringUtil.isBlank("")        = true
	 * StringUtil.isBlank(" ")       = true
	 * StringUtil.isBlank("bob")     = false
	 * StringUtil.isBlank("  bob  ") = false
	 * 
	 * Whitespace is defined by Character.isWhitespace
	 * 
	 * @param string String to check
	 * @return true if the string is whitespace, empty or null
	 */
	public static boolean isBlank(String string) {
		if (string != null) {
			final int length = string.length();
			if (length != 0) {
				// Returns false at the first non-whitespace character; reaching the end means only
				// whitespace was found.
				for (int i = 0; i < length; i++) {
					if (!Character.isWhitespace(string.charAt(i))) {
						return false;
					}
				}

				return true;
			}
		}

		// Null or empty string
		return true;
	}

	/**
	 * Checks whether a string is considered empty. Empty means null or length 0.
	 * 
	 * @param string String to check
	 * @return true if the string is empty or null
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}

	/**
	 * Checks whether a string is not considered blank. Blank means not whitespace, empty ("") or null.
	 * 
	 * <pre>
	 * StringUtil.isNotBlank(null)      = false
	 * StringUtil.isNotBlank("")        = false
	 * StringUtil.isNotBlank(" ")       = false
	 * StringUtil.isNotBlank("bob")     = true
	 * StringUtil.isNotBlank("  bob  ") = true
	 * 
	 * Whitespace is defined by Character.isWhitespace
	 * 
	 * @param string String to check
	 * @return false if the string is whitespace, empty or null
	 */
	public static boolean isNotBlank(String string) {
		if (string != null) {
			final int length = string.length();
			if (length != 0) {
				// Mirror of isBlank: true at the first non-whitespace character.
				for (int i = 0; i < length; i++) {
					if (!Character.isWhitespace(string.charAt(i))) {
						return true;
					}
				}

				return false;
			}
		}

		// Null or empty string
		return false;
	}

	/**
	 * Checks whether a string is not considered empty. Not empty means non-null and length greater than 0.
	 * 
	 * @param string String to check
	 * @return true if the string is non-null and non-empty
	 */
	public static boolean isNotEmpty(String string) {
		return string != null && string.length() > 0;
	}

	/**
	 * Truncates a string to at most {@code maxLength} characters.
	 * 
	 * @param in The input string.
	 * @param maxLength the desired maximum string length.
	 * 
	 * @return The truncated string, or an empty string if {@code in} is null or {@code maxLength} is less than 1.
	 */
	public static String truncate(String in, int maxLength) {
		if (in != null && maxLength > 0) {
			// Math.min keeps substring in range when maxLength is longer than the string.
			return in.substring(0, Math.min(in.length(), maxLength));
		}

		return EMPTY;
	}
}
