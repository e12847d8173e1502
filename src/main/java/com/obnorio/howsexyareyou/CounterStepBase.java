package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.Version;

import java.util.Collections;
import java.util.List;

/**
 * A start-up step that the platform runs with a record: execute picks the next result, which goes
 * back to the platform as a SequenceMessage; a client older than the step gets its default
 * result. The step keeps its counters in the settings store, which ServiceDispatcher hands it.
 */
public abstract class CounterStepBase extends BaseResultProvider implements ConfigConsumer {

	/**
	 * Null until loadFrom has run.
	 */
	protected ConfigReader store;

	public abstract Version getMinVersion();

	public abstract Integer execute();

	public abstract Integer getDefaultValue();

	@Override
	public void loadFrom(ConfigReader config) {
		store = config;
	}

	@Override
	public List handle(ItemRecord record) {
		// Below getMinVersion execute is never called; getDefaultValue goes back instead.
		boolean supported = component.getClassRegistry().getClientInfo().getAppInfo().isAtLeast(getMinVersion());
		// Always exactly one SequenceMessage, never null or an empty list.
		return Collections.singletonList(new SequenceMessage(supported ? execute() : getDefaultValue()));
	}
}
