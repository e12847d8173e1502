package com.obnorio.howsexyareyou;

import java.util.List;

/**
 * Maps the app's item ids to a provider's own ids and back.
 */
public interface IdMapper {

	/**
	 * provider names the one whose ids are translated to or from.
	 */
	String toAppId(String sourceId, String provider);

	String toSourceId(String appId, String provider);

	List<String> toSourceIds(List<String> appIds, String provider);
}
