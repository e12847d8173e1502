package com.obnorio.howsexyareyou;

/**
 * What StartupFlow tracks of an answer: the answer, the user's display name and the selected id,
 * plus any added "key=value" parameters, as one "&"-separated payload.
 */
public class TrackingEvent {
	private final Integer selectedId;
	private final StringBuilder payload = new StringBuilder();

	/**
	 * A null name or id is written as the text "null".
	 */
	public TrackingEvent(Integer answerId, String displayName, Integer selectedId) {
		this.selectedId = selectedId;
		addParam("answer=" + answerId);
		addParam("name=" + displayName);
		addParam("selected=" + selectedId);
	}

	public void addParam(String param) {
		// The first parameter gets no separator. For example, answer 3, name x and selected 5 give
		// "answer=3&name=x&selected=5".
		if (payload.length() > 0) {
			payload.append('&');
		}
		payload.append(param);
	}

	public Integer getOrangeValue() {
		return selectedId;
	}

	public String getPayload() {
		return payload.toString();
	}
}
