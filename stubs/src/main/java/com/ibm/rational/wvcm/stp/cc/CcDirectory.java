package com.ibm.rational.wvcm.stp.cc;

import com.ibm.rational.wvcm.stp.StpLocation;
import com.ibm.rational.wvcm.stp.StpProvider;

import java.io.File;

import javax.wvcm.Resource;
import javax.wvcm.ResourceList;
import javax.wvcm.WvcmException;

/**
 * Stand-in for CcDirectory of the IBM Rational ClearCase remote client (CCRC) SDK: a proxy of a
 * directory in a view, with the files checked out below it in the server's repository.
 */
public class CcDirectory implements Resource
{
	private final StpLocation location;
	private final CcRepository repository;

	CcDirectory(StpLocation location, CcRepository repository)
	{
		this.location = location;
		this.repository = repository;
	}

	/** The files checked out below the directory. */
	public ResourceList<CcFile> doFindCheckouts() throws WvcmException
	{
		ResourceList<CcFile> files = new ResourceList<CcFile>();
		for (File file : repository.checkouts(location.getFile()))
			files.add(new CcFile(new StpLocation(StpProvider.Domain.CLEAR_CASE, file), repository));
		return files;
	}

	@Override
	public String toString()
	{
		return location.toString();
	}
}
