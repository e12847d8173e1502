package com.obnorio.howsexyareyou;

/**
 * The purchase asked of the platform (its item number and sub choice) and the ticket id the
 * platform answered with, which is taken once.
 */
public class PurchaseTicket {

	private int itemNumber;
	private int subChoice;
	/**
	 * Null until the platform answers, and again once takeResult has taken it.
	 */
	private Integer result;

	public synchronized void setItemNumber(int itemNumber) {
		this.itemNumber = itemNumber;
	}

	public synchronized void setSubChoice(int subChoice) {
		this.subChoice = subChoice;
	}

	public synchronized int getItemNumber() {
		return itemNumber;
	}

	public synchronized int getSubChoice() {
		return subChoice;
	}

	public synchronized void setResult(Integer result) {
		this.result = result;
	}

	/**
	 * Gives each answer once; a second call before the next setResult returns null.
	 */
	public synchronized Integer takeResult() {
		Integer taken = result;
		result = null;
		return taken;
	}
}
