package com.solsalor.shared.flow;

/**
 * Holds the ClassRegistry singleton, which is built when this class is first loaded.
 */
class RegistryHolder
{
	// static instance
	public final static ClassRegistry instance = new ClassRegistry();
	
	private RegistryHolder()
	{
		// force only static instance
	}
}
