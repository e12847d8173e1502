package com.obnorio.howsexyareyou;

/**
 * The label and payload DetailsConsumer takes.
 */
public interface ItemDetails {

	String getLabel();

	String getPayload();
}
