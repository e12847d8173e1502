/*
 * Gives access to an item's id, texts and settings, and stores strings by key.
 */
package com.obnorio.howsexyareyou;

public interface StringStore {
	String getId();
	void put(String aKey, String aValue);
	String getLabel();
	String getTitle();
	String getSubtitle();
	String getDescription();
	ItemSettings getSettings();
}
