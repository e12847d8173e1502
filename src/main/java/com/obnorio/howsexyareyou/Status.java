package com.obnorio.howsexyareyou;

/**
 * The language-select module's events; the platform's "status" resource carries one of these ids.
 */
public enum Status implements Identifiable {
	/**
	 * Each id must match the text that the platform's status resource carries.
	 */
	USE_CURRENT("useCurrent"),
	SKIP_SELECT("skipSelect"),
	SELECT_SUPPORTED("selectSupported"),
	LANGUAGE_SELECTED("languageSelected");

	private final String id;

	private Status(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
