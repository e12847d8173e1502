package com.obnorio.howsexyareyou;

public interface WrapperDataAware {

	/**
	 * Gives the message the device facts it carries.
	 */
	void setWrapperData(WrapperData wrapperData);
}
