/*
 * A ResultListener that declares no members of its own.
 */
package com.obnorio.howsexyareyou;

public class NoOpListener implements ResultListener {
}
