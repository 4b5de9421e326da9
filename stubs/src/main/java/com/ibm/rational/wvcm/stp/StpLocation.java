package com.ibm.rational.wvcm.stp;

import java.io.File;

/**
 * Stand-in for StpLocation of the IBM Rational ClearCase remote client (CCRC) SDK: where a
 * resource is, by its file path.
 */
public class StpLocation
{
	private final File file;

	public StpLocation(StpProvider.Domain domain, File file)
	{
		this.file = file;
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
