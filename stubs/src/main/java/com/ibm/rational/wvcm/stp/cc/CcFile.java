package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;

import java.io.File;

import javax.wvcm.Resource;
import javax.wvcm.WvcmException;

/**
 * Stand-in for CcFile of the IBM Rational ClearCase remote client (CCRC) SDK: a proxy of a file
 * in a view. The stand-in reaches no server, so resolving a file finds nothing.
 */
public class CcFile implements Resource
{
	private final StpLocation location;

	CcFile(StpLocation location)
	{
		this.location = location;
	}

	/** The file in the local copy area. */
	public File clientResourceFile()
	{
		return location.getFile();
	}

	/**
	 * The version the view selects for the file.
	 *
	 * @throws WvcmException when the server does not know the file
	 */
	public Resource doResolve() throws WvcmException
	{
		throw new WvcmException("No ClearCase element at " + location, WvcmException.ReasonCode.NOT_FOUND);
	}

	public boolean isCheckedOut()
	{
		return false;
	}

	/**
	 * The version the file was checked out from, or the version the view selects.
	 *
	 * @throws WvcmException when the server does not know the file
	 */
	public CcVersion getVersion() throws WvcmException
	{
		throw new WvcmException("No ClearCase element at " + location, WvcmException.ReasonCode.NOT_FOUND);
	}
}
