package com.obnorio.howsexyareyou;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the entries whose ids were asked for; no ids asked for keeps all.
 */
public class ItemFilter {

	public Map filter(Map items, Set ids) {
		// Works on a copy, so the map passed in is unchanged. An empty id set keeps nothing,
		// unlike null.
		Map result = new HashMap(items);
		if (ids != null) {
			result.keySet().retainAll(ids);
		}
		return result;
	}
}
