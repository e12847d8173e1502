package com.obnorio.howsexyareyou;

/**
 * OTHER covers every connection that is neither WIFI nor MOBILE.
 */
public enum NetworkType {
	WIFI,
	MOBILE,
	OTHER
}
