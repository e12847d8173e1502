/*
 * Handles a request by casting it to TaskRequest, writing its value into the component's config
 * reader, and returning null instead of a result list.
 */
package com.obnorio.howsexyareyou;

import java.util.List;

public class TaskHandler extends BaseResultProvider {
	public TaskHandler() {
	}
	
	@Override
	public List handle(com.solsalor.shared.ItemRecord aRequest) {
		return handleRequest((TaskRequest)aRequest);
	}

	public List handleRequest(TaskRequest aRequest) {
		component.getConfigReader().set(aRequest.value);
		return null;
	}
}
