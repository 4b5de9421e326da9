package com.welvitro.scm.impl.mercurial;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Mercurial, through the hg command-line client; reviews are uploaded from "hg diff".
 */
public final class MercurialSystem extends AbstractScmSystem
{
	public static final MercurialSystem INSTANCE = new MercurialSystem();

	private MercurialSystem()
	{
		super("Mercurial", "mercurial", Collections.singleton("hg"), "Open-Source", "Default Path", "First Changeset");
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		// The current working directory must lie within a repository; otherwise configuration
		// fails with an explanatory message.
		File dir = PathUtils.getDefaultWorkingDirectory();
		IScmClientConfiguration config = getClientConfiguration(dir, options, askUser, monitor);
		if (config == null)
			throw new ScmConfigurationException("Couldn't verify Mercurial configuration. Is " + dir + " within a Mercurial repository?");
		return config;
	}

	/**
	 * The repository holding the path, as "hg root" tells; null when hg is missing or the path is
	 * in no repository.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		File dir = checkout.getAbsoluteFile();
		// This walks up to the nearest existing directory, so a file, or a path that does not
		// exist yet, still finds its repository.
		while (dir != null && !dir.isDirectory())
			dir = dir.getParentFile();
		if (dir == null)
			return null;
		try
		{
			String root = new MercurialCommand(null, options.getMercurialExe(), dir, "root").runText(monitor).trim();
			return StringUtils.isEmpty(root) ? null : new MercurialClientConfiguration(options.getMercurialExe(), new File(root));
		}
		catch (CommandLineExeMissingException e)
		{
			// A missing hg gives null rather than an exception, so detection can go on with other
			// systems.
			return null;
		}
		catch (ScmCommunicationException e)
		{
			// Outside a repository "hg root" fails, which also gives null.
			return null;
		}
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters connectionParams)
	{
		// The title is the default path, or the first changeset for a repository without a default
		// path.
		return StringUtils.defaultIfEmpty(connectionParams.getConfigA(), connectionParams.getConfigB());
	}

	@Override
	public boolean canMapToServer(IScmConnectionParameters connectionParams)
	{
		// Only the first changeset is required to map to a server; the default path may be empty.
		return StringUtils.isNotBlank(connectionParams.getConfigB());
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams)
	{
		server.setTitle(formatClientConfiguration(connectionParams));
		// Pattern.quote makes the changeset id match literally.
		server.setScmMatchingPatterns(new ScmMatchingPatterns(null, Pattern.compile(Pattern.quote(connectionParams.getConfigB()))));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Path", "Changeset");
	}
}
