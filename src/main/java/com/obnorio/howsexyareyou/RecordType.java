package com.obnorio.howsexyareyou;

/**
 * The item type an ItemRecord stands for, the same two kinds the billing code knows.
 */
public enum RecordType {

	/**
	 * fromName needs the exact constant name, so renaming a constant breaks every lookup by the
	 * old name.
	 */
	IN_APP,
	SUBSCRIPTION;

	/**
	 * The name must match a constant exactly; unknown or null input throws.
	 */
	public static RecordType fromName(String name) {
		return Enum.valueOf(RecordType.class, name);
	}
}
