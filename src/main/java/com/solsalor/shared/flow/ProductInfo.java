/*
 * An immutable pair of an application version and a target platform, which the ClientInfo getters
 * return unchanged. The constructor accepts nulls without checking.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ClientInfo;
import com.solsalor.shared.TargetPlatform;
import com.solsalor.shared.Version;

public class ProductInfo implements ClientInfo 
{
	private final Version version;
	private final TargetPlatform platform;

	public ProductInfo(Version version, TargetPlatform platform) 
	{
		this.version = version;
		this.platform = platform;
	}

	@Override
	public Version getAppInfo() 
	{
		return this.version;
	}

	@Override
	public TargetPlatform getPlatform() 
	{
		return this.platform;
	}
}
