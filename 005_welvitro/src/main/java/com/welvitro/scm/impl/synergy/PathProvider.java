package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Finds and remembers where objects are used in projects, so versions can be shown by path.
 */
final class PathProvider
{
	private final ISynergyClient client;
	/**
	 * Keyed by object name. A null path is stored too, and containsKey is checked, so objects no
	 * project uses are looked up only once.
	 */
	private final Map<String, String> paths = new HashMap<String, String>();

	PathProvider(ISynergyClient client)
	{
		this.client = client;
	}

	void loadPath(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException
	{
		if (!paths.containsKey(object.objectName))
			paths.put(object.objectName, client.getPath(object, monitor));
		// Ends the monitor whether or not ccm was run.
		monitor.done();
	}

	/**
	 * The path of the object within its project, or its name when no project uses it.
	 */
	String getPath(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException
	{
		loadPath(object, monitor);
		String path = paths.get(object.objectName);
		return path == null ? object.name : path;
	}
}
