package com.ibm.rational.wvcm.stp;

import java.io.File;

/**
 * Stand-in for StpLocation of the IBM Rational ClearCase remote client (CCRC) SDK: where a
 * resource is, by its file path.
 */
public class StpLocation
{
	private final StpProvider.Domain domain;
	private final File file;

	public StpLocation(StpProvider.Domain domain, File file)
	{
		this.domain = domain;
		this.file = file;
	}

	public StpProvider.Domain getDomain()
	{
		return domain;
	}

	public File getFile()
	{
		return file;
	}

	@Override
	public String toString()
	{
		return file.getPath();
	}
}
