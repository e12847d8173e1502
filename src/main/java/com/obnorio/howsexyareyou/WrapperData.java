package com.obnorio.howsexyareyou;

/**
 * Network and SIM facts of the device that WrapperDataAware messages carry.
 */
public interface WrapperData {

	/**
	 * The operator's mobile country and network codes, as text.
	 */
	String getMcc();

	String getMnc();

	String getImei();

	String getImsi();

	String getSimSerial();
}
