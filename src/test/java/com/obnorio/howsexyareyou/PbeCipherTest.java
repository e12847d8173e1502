package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.security.Provider;
import java.security.Security;

import javax.crypto.IllegalBlockSizeException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

public class PbeCipherTest {

	@Test
	public void aFailedDecryptPutsBackTheRegisteredProvider() throws Exception {
		Provider registered = Security.getProvider("BC");
		try {
			new PbeCipher(new BouncyCastleProvider()).decrypt("password", new byte[5]);
			fail();
		} catch (IllegalBlockSizeException expected) {
		}
		assertSame(registered, Security.getProvider("BC"));
	}
}
