package com.solsalor.wrapper3;

/**
 * Takes the wrapper's context; WrapperBinder hands it over.
 */
public interface WrapperAware {

	void setWrapper(WrapperContext wrapper);
}
