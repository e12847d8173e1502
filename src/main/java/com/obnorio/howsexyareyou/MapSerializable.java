package com.obnorio.howsexyareyou;

import java.util.Map;

/**
 * A message that can also travel as a map of strings, as action URLs carry it.
 */
public interface MapSerializable {

	void fromMap(Map map);

	Map toMap();

	/**
	 * Tells whether this message can use the map form.
	 */
	boolean supportsMap();
}
