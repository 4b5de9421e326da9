package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Operations of a Subversion client that are built from its single-path operations.
 */
public abstract class AbstractSubversionClient implements ISubversionClient
{
	/**
	 * The infos of the files in order; the first file that is not versioned or not in a working
	 * copy fails the call.
	 */
	@Override
	public List<Info> info(List<File> files, IProgressMonitor monitor)
			throws ScmCommunicationException, SubversionNotWorkingCopyException, SubversionNotVersionedResourceException
	{
		// One unit of work per file, each handed to a sub-monitor for the single-file call.
		monitor.beginTask("Loading Subversion info", files.size());
		List<Info> infos = new ArrayList<Info>(files.size());
		for (File file : files)
			infos.add(info(file, new SubProgressMonitor(monitor, 1)));
		monitor.done();
		return infos;
	}
}
