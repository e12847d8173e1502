package com.obnorio.howsexyareyou;

/**
 * Checked exception that carries a message and the underlying cause.
 */
public class ResultException extends Exception {

    /**
     * instantiate a result exception with a error message and a cause throwable
     * 
     * @param message the error message
     * @param cause the cause throwable
     */
    public ResultException(final String message, final Throwable cause) {
        super (message, cause);
    }
}
