/*
 * Passes the registry's current client info to each handled object that is a ClientInfoListener
 * and ignores all other objects.
 */
package com.solsalor.shared;

public class ObjectDispatcher implements ObjectHandler {
    private final ClassRegistry registry;

    public ObjectDispatcher(final ClassRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void handle(final Object o) {
        if (o instanceof ClientInfoListener) {
            ((ClientInfoListener) o).onClientInfo(registry.getClientInfo());
        }
    }
}
