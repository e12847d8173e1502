package com.solsalor.util;

/**
 * Utility class for checking base assumptions about arguments to methods.
 */
public class Args {
	private static final String ARGUMENT = "Argument '";
	private static final String CAN_NOT_BE_NULL = "' can not be null!";
	private static final String IS_OUTSIDE_VALID_RANGE = "' is outside valid range!";

	/**
	 * Only use in case null is a valid value for the parameter {@code object}. Otherwise, do not use, use notNull(Object,
	 * String) instead.
	 */
	public static boolean equals(Object object, Object verifier) {
		// Null-safe equality: two nulls compare equal, a null never equals a non-null, otherwise
		// the check is delegated to object.equals.
		return (object == null ? verifier == null : object.equals(verifier));
	}

	/**
	 * Builds the message "Argument '<name>' can not be null!" used by notNull.
	 */
	static String getNotNullMsg(String name) {
		// notNull calls back here only with the literal "name", so this check cannot recurse more
		// than once.
		notNull(name, "name");
		StringBuilder builder = new StringBuilder(128);
		builder.append(ARGUMENT).append(name).append(CAN_NOT_BE_NULL);
		return builder.toString();
	}

	/**
	 * Verifies that {@code checkedVal} is strictly greater than {@code lowerBound} and strictly less than
	 * {@code upperBound}.
	 * 
	 * @param checkedVal the value to check.
	 * @param lowerBound the lower bound (exclusive).
	 * @param upperBound the upper bound (exclusive).
	 * 
	 * @param name the name of the argument.
	 * 
	 * @throws IllegalArgumentException if {@code checkedVal} is not between {@code lowerBound} and {@code upperBound},
	 *             exclusive.
	 */
	public static void inRange(int checkedVal, int lowerBound, int upperBound, String name) {
		// Both bounds are exclusive, so inRange(0, 0, 10, n) throws and only 1..9 pass.
		if (checkedVal <= lowerBound || checkedVal >= upperBound) {
			throw new IllegalArgumentException(ARGUMENT + name + IS_OUTSIDE_VALID_RANGE);
		}
	}

	/**
	 * Verifies that {@code checkedVal} is strictly less than {@code upperBound}.
	 * 
	 * @param checkedVal the value to check.
	 * @param upperBound the upper bound (exclusive).
	 * 
	 * @param name the name of the argument.
	 * 
	 * @throws IllegalArgumentException if {@code checkedVal} is not strictly less than {@code upperBound}.
	 */
	public static void lessThan(int checkedVal, int upperBound, String name) {
		// The bound is exclusive: lessThan(5, 5, n) throws.
		if (checkedVal >= upperBound) {
			throw new IllegalArgumentException(ARGUMENT + name + IS_OUTSIDE_VALID_RANGE);
		}
	}

	/**
	 * Verifies that {@code checkedVal} is strictly greater than {@code lowerBound}.
	 * 
	 * @param checkedVal the value to check.
	 * @param lowerBound the lower bound (exclusive).
	 * 
	 * @param name the name of the argument.
	 * 
	 * @throws IllegalArgumentException if {@code checkedVal} is not strictly greater than {@code lowerBound}.
	 */
	public static void moreThan(int checkedVal, int lowerBound, String name) {
		// The bound is exclusive: moreThan(0, 0, n) throws, so moreThan(x, 0, n) demands a
		// positive value.
		if (checkedVal <= lowerBound) {
			throw new IllegalArgumentException(ARGUMENT + name + IS_OUTSIDE_VALID_RANGE);
		}
	}

	/**
	 * Verifies that {@code checkedObject} is not null. If {@code checkedObject} is null, an
	 * IllegalArgumentException is thrown with the message created from the name parameter.
	 * 
	 * @param checkedObject the object to check.
	 * 
	 * @param name the name of the argument. Cannot be null.
	 * 
	 * @throws IllegalArgumentException if {@code checkedObject} is null.
	 * 
	 * @throws IllegalArgumentException if {@code name} is null.
	 */
	public static void notNull(Object checkedObject, String name) {
		// The name is checked first, so a null name throws the "name" message even when
		// checkedObject is also null.
		if (name == null) {
			throw new IllegalArgumentException(getNotNullMsg("name"));
		} else if (checkedObject == null) {
			throw new IllegalArgumentException(getNotNullMsg(name));
		}
	}
}
