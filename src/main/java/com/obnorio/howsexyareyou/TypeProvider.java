package com.obnorio.howsexyareyou;

public interface TypeProvider {

	/**
	 * The record type of this service.
	 */
	RecordType getType();
}
