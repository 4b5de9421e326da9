package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;

import java.io.File;

import javax.wvcm.Resource;
import javax.wvcm.WvcmException;

/**
 * Stand-in for CcFile of the IBM Rational ClearCase remote client (CCRC) SDK: a proxy of a file
 * in a view, read from the server's repository.
 */
public class CcFile implements Resource
{
	private final StpLocation location;
	private final CcRepository repository;

	CcFile(StpLocation location, CcRepository repository)
	{
		this.location = location;
		this.repository = repository;
	}

	/** The file in the local copy area. */
	public File clientResourceFile()
	{
		return location.getFile();
	}

	/**
	 * The version a location such as "a.c@@/main/2" names, or this file for a plain path.
	 *
	 * @throws WvcmException when the server does not know the file or version
	 */
	public Resource doResolve() throws WvcmException
	{
		String path = location.getFile().getPath();
		int at = path.indexOf("@@");
		if (at >= 0)
			return repository.version(new File(path.substring(0, at)), path.substring(at + 2).replace(File.separatorChar, '/'));
		repository.latestVersion(location.getFile());
		return this;
	}

	public boolean isCheckedOut()
	{
		return repository.isCheckedOut(location.getFile());
	}

	/**
	 * The version the file was checked out from, or the version the view selects.
	 *
	 * @throws WvcmException when the server does not know the file
	 */
	public CcVersion getVersion() throws WvcmException
	{
		return repository.latestVersion(location.getFile());
	}
}
