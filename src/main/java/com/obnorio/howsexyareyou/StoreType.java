package com.obnorio.howsexyareyou;

/**
 * The kind of store behind a billing service: an app store bound from outside, the platform's
 * managed items, or neither.
 */
public enum StoreType {
	/**
	 * UNDEFINED is for a service that has neither kind of store.
	 */
	UNDEFINED, EXTERNAL_STORE, FLEXION_MANAGED_ITEMS
}
