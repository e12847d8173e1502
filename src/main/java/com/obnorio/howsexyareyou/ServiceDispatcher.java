package com.obnorio.howsexyareyou;

/**
 * Injects configuration into entities that implement ConfigConsumer. Any other entity is ignored.
 */
public class ServiceDispatcher implements com.solsalor.shared.c6f81109c2c4c758f768cb6501e17fa {
    
	private final BillingComponent service;
    
	public ServiceDispatcher(BillingComponent c) {
        this.service = c;
    }
 
    @Override
    public void a(Object entity) {
        if (entity instanceof ConfigConsumer) {
            ((ConfigConsumer) entity).loadFrom(service.getConfigReader());
        }
    }
    
}
