/*
 * Hands each ConfigConsumer entity the component's config reader so it loads its settings, and
 * ignores every other entity.
 */
package com.obnorio.howsexyareyou;

public class ServiceDispatcher implements com.solsalor.shared.ObjectHandler {
    
	private final BillingComponent service;
    
	public ServiceDispatcher(BillingComponent c) {
        this.service = c;
    }
 
    @Override
    public void handle(Object entity) {
        if (entity instanceof ConfigConsumer) {
            ((ConfigConsumer) entity).loadFrom(service.getConfigReader());
        }
    }
    
}
