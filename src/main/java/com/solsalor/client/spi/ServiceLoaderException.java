package com.solsalor.client.spi;

/**
 * General ServiceLoading exception
 *
 */
public class ServiceLoaderException extends Exception {

	/**
	 * Fixed so that serialized forms stay compatible.
	 */
	private static final long serialVersionUID = -5686319436065211243L;

	public ServiceLoaderException(String message) {
		super(message);
	}
	
	/**
	 * Keeps the underlying failure as the cause.
	 */
	public ServiceLoaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
