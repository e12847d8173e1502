/*
 * A contract for objects exposing a string id; EventDispatcher.dispatch takes one of these.
 */
package com.obnorio.howsexyareyou;

public interface Identifiable {
    String getId();
}
