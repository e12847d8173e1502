package com.obnorio.howsexyareyou;

import com.solsalor.shared.ClientInfo;

/**
 * The client's version and platform, as set on the runtime's class registry at start-up.
 */
final class ClientInfoBuilder {

	private ClientInfoBuilder() {
	}

	static ClientInfo fromRuntime(BillingComponent runtime) {
		// Reads the registry on each call; nothing is kept here.
		return runtime.getClassRegistry().getClientInfo();
	}
}
