package com.solsalor.util;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void theMd5DigestCoversEveryByteOfTheText() {
		// The two chars differ only in their lowest bit: U+00E9 against U+00E8.
		assertNotEquals(StringUtil.hashMD5("\u00e9"), StringUtil.hashMD5("\u00e8"));
	}
}
