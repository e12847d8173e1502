package com.solsalor.wrapper3;

import com.solsalor.shared.ObjectHandler;

/**
 * Hands the wrapper context to any object that implements WrapperAware and ignores all others.
 */
public class WrapperBinder implements ObjectHandler {

	private final WrapperContext context;

	public WrapperBinder(WrapperContext context) {
		this.context = context;
	}
	
	@Override
	public void handle(Object object) {
		if (object instanceof WrapperAware) {
			WrapperAware wrapperAware = (WrapperAware) object;
			wrapperAware.setWrapper(context);
		}
	}

}
