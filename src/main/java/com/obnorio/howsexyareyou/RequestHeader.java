/*
 * HTTP request header names kept as enum constants with their wire strings.
 */
package com.obnorio.howsexyareyou;

public enum RequestHeader {
	X_ACC_PRODUCT_VERSION("X-ACC-ANDROID-WRAPPER-CLIENT-VERSION"), X_ACC_PRODUCT_TYPE("X-ACC-PRODUCT-TYPE");

	private String headerName;

	RequestHeader(String headerName) {
		this.headerName = headerName;
	}

	public static RequestHeader fromName(String name) {
		// This looks up a constant by its name, such as "X_ACC_PRODUCT_TYPE", not by its header
		// text; an unknown name throws IllegalArgumentException.
		return Enum.valueOf(RequestHeader.class, name);
	}

	public static RequestHeader[] copyValues() {
		// The clone gives callers their own array, which they can change freely.
		return values().clone();
	}

	public String getHeaderName() {
		return headerName;
	}
}
