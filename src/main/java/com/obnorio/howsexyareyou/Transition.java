package com.obnorio.howsexyareyou;

/**
 * Moves a flow from one state class to another when the current state is the source and an event
 * with the given id arrives.
 */
public class Transition {

	private final Class from;
	private final String eventId;
	private final Class to;

	/**
	 * No argument is checked, and each one is kept as given, null included.
	 */
	public Transition(Class from, String eventId, Class to) {
		this.from = from;
		this.eventId = eventId;
		this.to = to;
	}

	public Class getFrom() {
		return from;
	}

	public String getEventId() {
		return eventId;
	}

	public Class getTo() {
		return to;
	}
}
