package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;

import javax.wvcm.Resource;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

/**
 * Stand-in for CcDirectory of the IBM Rational ClearCase remote client (CCRC) SDK: a proxy of a
 * directory in a view. The stand-in reaches no server, so no file below it is checked out.
 */
public class CcDirectory implements Resource
{
	private final StpLocation location;

	CcDirectory(StpLocation location)
	{
		this.location = location;
	}

	/** The files checked out below the directory. */
	public ResourceList<CcFile> doFindCheckouts() throws WvcmException
	{
		return new ResourceList<CcFile>();
	}

	@Override
	public String toString()
	{
		return location.toString();
	}
}
