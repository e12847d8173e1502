package com.obnorio.howsexyareyou;

public interface DetailsConsumer {

	/**
	 * Takes one ItemDetails, a label and a payload, per call.
	 */
	void applyDetails(ItemDetails details);
}
