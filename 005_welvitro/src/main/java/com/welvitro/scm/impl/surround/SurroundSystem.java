package com.welvitro.scm.impl.surround;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Surround SCM, through the sscm command-line client.
 */
public final class SurroundSystem extends AbstractScmSystem
{
	public static final SurroundSystem INSTANCE = new SurroundSystem();

	private SurroundSystem()
	{
		super("Surround SCM", "surround", Collections.singleton("sscm"), "Perforce Software", "Server", "");
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return "Changelists";
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
	{
		// Single sign-on is on only when the option is explicitly TRUE; null counts as off.
		return new SurroundClientConfiguration(options.getSurroundExe(), options.getSurroundServer(), options.getSurroundUser(),
				options.getSurroundPasswd(), Boolean.TRUE.equals(options.getSurroundSingleSignOn()));
	}

	/**
	 * A working directory is recognised by the ".MySCMServerInfo" file Surround keeps in it; null
	 * for other paths.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		// Made absolute so a relative file name such as "main.c" still has a parent directory to
		// check.
		File dir = checkout.getAbsoluteFile();
		if (!dir.isDirectory())
			dir = dir.getParentFile();
		// A file is judged by its directory; a path with no parent is not a Surround working
		// directory.
		if (dir == null || !new File(dir, ".MySCMServerInfo").isFile())
			return null;
		// The marker file only decides that the directory belongs to Surround; the configuration
		// itself comes from the options alone.
		return getClientConfiguration(options, askUser, monitor);
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Local Path", "Version");
	}
}
