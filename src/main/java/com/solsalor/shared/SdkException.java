package com.solsalor.shared;

/**
 * Exception that encapsulates a numeric code as a result data.
 */
public class SdkException extends Exception {
    /**
     * 0x00EE0001 = 15597569. Codes are boxed, so compare them with equals, because == on Integer
     * values outside -128..127 may compare different objects.
     */
    public static final Integer ERROR_CODE_SERVER = 0x00EE0001;
    public static final Integer ERROR_CODE_CONNECTION = 0x00EE0002;
    private static final long serialVersionUID = 1L;
    private final Integer code;

    /**
     * The exception carries no message; the code is its only payload and is stored as given, null
     * included.
     */
    public SdkException(final Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
