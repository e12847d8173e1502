/*
 * Encrypts and decrypts byte arrays under a password-based AES key derived with a fixed salt and
 * iteration count. The cipher runs on a caller-supplied provider. Each call goes through crypt,
 * which removes the provider registered as "BC", installs the custom provider, and looks up the
 * algorithm by the name "BC". That lookup needs the custom provider to carry that name, or it
 * throws NoSuchProviderException. Afterwards the provider captured at construction is put back.
 * The other two public methods only join strings with a dash.
 */
package com.obnorio.howsexyareyou;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PbeCipher {

    private static final String PROVIDER_NAME = "BC";
    private static final String ALGORITHM = "PBEWITHSHA256AND128BITAES-CBC-BC";
    private static final String KEY_PREFIX = "DeflectorShield";
    private static final int KEY_LENGTH_BITS = 128;
    private static final int ITERATIONS = 53;
    /**
     * Every instance shares this salt, so a given password always derives the same key.
     */
    private static final byte[] SALT;

    static {
        try {
            SALT = "YjIxUFkzVTBlVE4wWWpFeGIzRjNhbk0xTlRWNFlYQnZPSEl3Y1RN".getBytes("UTF-8");
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException (exception);
        }
    }

    private final Provider customProvider;
    private final Provider bcProvider;

    public PbeCipher(Provider customProvider) {
        this.customProvider = customProvider;
        // Captured once at construction. If no "BC" provider is registered at that moment,
        // restoreBcProvider later removes the custom one and adds nothing back.
        this.bcProvider = Security.getProvider (PROVIDER_NAME);
    }

    private SecretKey deriveKey(char[] password) throws NoSuchAlgorithmException, NoSuchProviderException,
        InvalidKeySpecException {
        // This runs inside crypt after the swap, so the factory lookup resolves against the custom
        // provider.
        PBEKeySpec pbeKeySpec = new PBEKeySpec (password, SALT, ITERATIONS, KEY_LENGTH_BITS);
        SecretKeyFactory factory = SecretKeyFactory.getInstance (ALGORITHM, PROVIDER_NAME);
        return factory.generateSecret (pbeKeySpec);
    }

    private synchronized void installCustomProvider() {
        // The old provider is removed by name first, because Security.addProvider returns -1 and
        // adds nothing while a provider with the same name is installed.
        Security.removeProvider (PROVIDER_NAME);
        Security.addProvider (customProvider);
    }

    /**
     * Locked on the class, since the provider table is process-wide, so the provider swap, cipher
     * run and restore are not interleaved by other calls on any instance. The restore runs even
     * when a step throws.
     */
    private byte[] crypt(char[] password, byte[] data, int mode) throws InvalidKeyException,
        NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        synchronized (PbeCipher.class) {
            installCustomProvider();
            try {
                Cipher pbeCipher = Cipher.getInstance (ALGORITHM, PROVIDER_NAME);
                pbeCipher.init (mode, deriveKey (password));
                // On decrypt, a wrong password or corrupted data usually shows up here as
                // BadPaddingException.
                return pbeCipher.doFinal (data);
            } finally {
                restoreBcProvider();
            }
        }
    }

    private synchronized void restoreBcProvider() {
        Security.removeProvider (PROVIDER_NAME);
        // Security.addProvider appends at the lowest preference position, so the restored provider
        // may not return to its original rank in the list.
        if (bcProvider != null) {
            Security.addProvider (bcProvider);
        }
    }

    public String prefixWithKeyName(String keyName) {
        // The capacity equals the exact result length. For example, keyName "auth" gives
        // "DeflectorShield-auth", and a null keyName throws NullPointerException at length().
        return new StringBuilder (KEY_PREFIX.length() + 1 + keyName.length()).append (KEY_PREFIX)
            .append ("-").append (keyName).toString();
    }

    public String joinWithDash(String part1, String part2) {
        return new StringBuilder (part1.length() + 1 + part2.length()).append (part1).append ("-").append (part2)
            .toString();
    }

    public byte[] encrypt(String password, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        // A null password throws NullPointerException here, before any provider is changed.
        return crypt (password.toCharArray(), data, Cipher.ENCRYPT_MODE);
    }

    public byte[] decrypt(String password, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        return crypt (password.toCharArray(), data, Cipher.DECRYPT_MODE);
    }

}
