/*
 * Callback that takes any object; ObjectDispatcher implements it, and ClassRegistry accepts
 * handlers.
 */
package com.solsalor.shared;

public interface ObjectHandler {
    void handle(Object o);
}
