package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;

import java.io.File;

import javax.wvcm.WvcmException;

/**
 * Stand-in for CcProvider of the IBM Rational ClearCase remote client (CCRC) SDK: makes proxies of
 * files and directories by location.
 */
public class CcProvider
{
	private final CcRepository repository;

	/**
	 * The provider of the server the StpProvider is set to.
	 *
	 * @throws WvcmException when its URL names no server
	 */
	public CcProvider(StpProvider stpProvider) throws WvcmException
	{
		this.repository = CcRepository.forServer(stpProvider.getServerUrl());
	}

	public StpLocation filePathLocation(StpProvider.Domain domain, File file)
	{
		return new StpLocation(domain, file);
	}

	public CcFile ccFile(StpLocation location)
	{
		return new CcFile(location, repository);
	}

	public CcDirectory ccDirectory(StpLocation location)
	{
		return new CcDirectory(location, repository);
	}
}
