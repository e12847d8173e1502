package com.solsalor.wrapper3;

import com.obnorio.howsexyareyou.BaseResultProvider;

public abstract class WrapperAwareBase extends BaseResultProvider implements WrapperAware {
	
	/**
	 * Public and null until setWrapper runs.
	 */
	public WrapperContext wrapper;
	
	@Override
	public void setWrapper(WrapperContext wrapper) {
		this.wrapper = wrapper;
	}
}
