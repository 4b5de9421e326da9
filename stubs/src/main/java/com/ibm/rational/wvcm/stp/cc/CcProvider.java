package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;

import java.io.File;

/**
 * Stand-in for CcProvider of the IBM Rational ClearCase remote client (CCRC) SDK: makes proxies of
 * files and directories by location.
 */
public class CcProvider
{
	private final StpProvider stpProvider;

	public CcProvider(StpProvider stpProvider)
	{
		this.stpProvider = stpProvider;
	}

	public StpLocation filePathLocation(StpProvider.Domain domain, File file)
	{
		return new StpLocation(domain, file);
	}

	public CcFile ccFile(StpLocation location)
	{
		return new CcFile(location, CcRepository.forServer(stpProvider.getServerUrl()));
	}

	public CcDirectory ccDirectory(StpLocation location)
	{
		return new CcDirectory(location, CcRepository.forServer(stpProvider.getServerUrl()));
	}
}
