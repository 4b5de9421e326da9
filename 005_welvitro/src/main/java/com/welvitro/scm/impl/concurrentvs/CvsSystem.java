package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * CVS, through the cvs command-line client.
 */
public final class CvsSystem extends AbstractScmSystem
{
	public static final CvsSystem INSTANCE = new CvsSystem();

	private CvsSystem()
	{
		super("CVS", "cvs", Collections.<String>emptySet(), "Open-Source", "CVSROOT", "");
	}

	/**
	 * The configured CVSROOT, or else the one of the working directory.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		// A non-blank configured root wins over any working directory; a blank one falls back to
		// the current directory.
		if (StringUtils.isNotBlank(options.getCvsRoot()))
			return new CvsClientConfiguration(new CvsRootSpec(options.getCvsRoot()), options.getCvsExe());
		// That lookup returns null outside a CVS working directory, which is an error here, where
		// some root is required.
		IScmClientConfiguration config = getClientConfiguration(PathUtils.getDefaultWorkingDirectory(), options, askUser, monitor);
		if (config == null)
			throw new ScmConfigurationException("No CVSROOT is configured and the current directory is not a CVS working directory");
		return config;
	}

	/**
	 * The configuration of the CVS working directory holding the path, or null when the path is
	 * not in one.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) throws ScmConfigurationException
	{
		// A file is looked up through its parent directory, since only directories hold a CVS
		// folder.
		File dir = checkout.getAbsoluteFile();
		if (!dir.isDirectory())
			dir = dir.getParentFile();
		// getParentFile gives null for a path without a parent; no CVS/Root file means the
		// directory was not checked out from CVS.
		if (dir == null || !new File(dir, "CVS/Root").isFile())
			return null;
		try
		{
			return new CvsControlDirectory(dir).createClientConfiguration(options.getCvsExe());
		}
		catch (IOException e)
		{
			// Only read failures are wrapped; a directory without CVS files was already answered
			// with null.
			throw new ScmConfigurationException("Could not read the CVS control files of " + dir, e);
		}
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters connectionParams)
	{
		return connectionParams.getConfigA();
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams)
	{
		server.setTitle(connectionParams.getConfigA());
		// Quoting makes the configuration string match literally, so characters such as "." or "+"
		// in it carry no regex meaning.
		server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(connectionParams.getConfigA())), null));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Repository Path", "Revision");
	}
}
