package com.obnorio.howsexyareyou;

import com.solsalor.shared.ClientInfo;

import java.util.Map;

/**
 * What the start-up tells the platform: each module's init params by module id, and the client's
 * version and platform.
 */
public class ActivityState {

	/**
	 * A raw Map: keys and values are unchecked, so readers cast them.
	 */
	public Map moduleParams;

	public ClientInfo clientInfo;
}
