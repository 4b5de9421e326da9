package com.welvitro.scm.impl.accurev;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.PathUtils;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * AccuRev, through the accurev command-line client.
 */
public final class AccuRevSystem extends AbstractScmSystem
{
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final AccuRevSystem INSTANCE = new AccuRevSystem();

	private AccuRevSystem()
	{
		super("AccuRev", "accurev", Collections.<String>emptySet(), "Micro Focus", "Server", "Depot");
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return "Transactions";
	}

	@Override
	public boolean supportsLocalAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getLocalAtomicChangelistsText()
	{
		return "Pending Elements";
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		try
		{
			// The process's default working directory decides which workspace this configuration
			// uses.
			return new AccuRevClientConfiguration(options, PathUtils.getDefaultWorkingDirectory(), monitor);
		}
		catch (ScmCommunicationException e)
		{
			// A failure to reach accurev becomes a configuration error that carries the original
			// message.
			throw new ScmConfigurationException("Could not connect to AccuRev: " + e.getMessage(), e);
		}
	}

	/**
	 * The workspace holding the path, as "accurev info" tells; null when accurev is missing or
	 * the path is in no workspace of a depot.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		// A file, or a path that does not exist, is walked up to the nearest existing directory.
		// The result is null when no ancestor directory exists.
		File dir = checkout.getAbsoluteFile();
		while (dir != null && !dir.isDirectory())
			dir = dir.getParentFile();
		if (dir == null)
			return null;
		try
		{
			return new AccuRevClientConfiguration(options, dir, monitor);
		}
		catch (ScmCommunicationException e)
		{
			// Neither failure is thrown; both mean "no AccuRev workspace here" and return null.
			return null;
		}
		catch (ScmConfigurationException e)
		{
			return null;
		}
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Element", "Version");
	}
}
