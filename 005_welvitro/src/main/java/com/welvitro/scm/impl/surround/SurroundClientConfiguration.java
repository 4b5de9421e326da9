package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A Surround SCM server, reached through sscm with the configured address and login, or with
 * single sign-on.
 */
public class SurroundClientConfiguration implements IScmClientConfiguration
{
	/**
	 * Null means the "sscm" found on the search path.
	 */
	private final File exe;
	private final String serverAddress;
	private final String user;
	private final String password;
	private final boolean singleSignOn;
	/** Whether sscm gets the login with -y; false leaves the login cached by sscm in force. */
	boolean useLoginSpec;
	/** Whether sscm gets the server with -z; false leaves the server cached by sscm in force. */
	boolean useServerAddress;

	SurroundClientConfiguration(File exe, String serverAddress, String user, String password, boolean singleSignOn)
	{
		this.exe = exe;
		this.serverAddress = serverAddress;
		this.user = user;
		this.password = password;
		this.singleSignOn = singleSignOn;
		// Both default from whether a user and a server were given; package code may change them
		// afterwards.
		this.useLoginSpec = StringUtils.isNotEmpty(user);
		this.useServerAddress = StringUtils.isNotEmpty(serverAddress);
	}

	String getExe()
	{
		return exe == null ? "sscm" : exe.getPath();
	}

	boolean isSingleSignOn()
	{
		return singleSignOn;
	}

	/** USER:PASSWORD for sscm's -y option. */
	String getLoginSpec()
	{
		// User "u" with a null password gives "u:"; no user gives null.
		return StringUtils.isEmpty(user) ? null : user + ":" + StringUtils.defaultString(password);
	}

	/** HOST:PORT for sscm's -z option. */
	String getServerAddress()
	{
		return serverAddress;
	}

	@Override
	public String getDisplayableConfiguration()
	{
		// A null server or user is shown as "(cached)".
		return "server=" + StringUtils.defaultString(serverAddress, "(cached)") + "; user=" + StringUtils.defaultString(user, "(cached)");
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist)
	{
		return new ScmConnectionParameters(serverAddress);
	}

	@Override
	public void logStatus(IProgressMonitor monitor)
	{
	}

	@Override
	public String getUserName()
	{
		// Falls back to the operating-system user name when no user is configured.
		return StringUtils.defaultIfEmpty(user, SystemUtils.USER_NAME);
	}

	/**
	 * The file from "sscm property"; null when sscm does not know it.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Made absolute so getParent is not null for a bare name like "a.txt".
		final File file = localFile.getAbsoluteFile();
		if (file.isDirectory())
			return null;
		final SurroundProperties properties;
		try
		{
			properties = SurroundProperties.fromPropertyOutput(
					new SurroundSimpleCommand(this, file.getParent(), "property", file.getName()).run(monitor), getUserName());
		}
		catch (ScmCommunicationException e)
		{
			// Any sscm failure counts as an unknown file: null, not an exception.
			return null;
		}
		return new AbstractScmLocalCheckout(this, file)
		{
			@Override
			protected String loadDepotPath(IProgressMonitor monitor)
			{
				return properties.fileNameWithPath;
			}

			@Override
			protected String loadLocalVersionName(IProgressMonitor monitor)
			{
				// A checked-out file reports the version it was checked out at; otherwise the
				// latest version.
				return properties.isCheckedOut ? properties.checkoutVersion : properties.latestVersion;
			}

			@Override
			protected IScmVersion loadBaseVersion(IProgressMonitor monitor)
			{
				return new SurroundVersion(SurroundClientConfiguration.this, properties.fileNameWithPath, file,
						loadLocalVersionName(monitor));
			}

			@Override
			protected boolean loadModified(IProgressMonitor monitor)
			{
				// Checked out counts as modified; the content is not compared.
				return properties.isCheckedOut;
			}

			@Override
			protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
			{
				return IScmCommitInfo.State.CONTROLLED;
			}
		};
	}

	/** The version of a file named by its local path and a version number. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Element 0 is the local path, element 1 the version number.
		File file = new File(tuple.get(0)).getAbsoluteFile();
		IScmLocalCheckout checkout = getLocalCheckout(file, monitor);
		if (checkout == null)
			return null;
		return new SurroundVersion(this, checkout.getDepotPath(monitor), file, tuple.get(1));
	}

	/**
	 * The files "sscm lscheckout" lists as checked out by this user below the directory, one local
	 * path per line.
	 */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) throws ScmCommunicationException
	{
		String[] lines = new SurroundSimpleCommand(this, directoryFile.getAbsolutePath(), "lscheckout", "-r", "-e" + getUserName()).run(monitor);
		List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();
		for (String line : lines)
		{
			File file = new File(line.trim());
			// Relative lines are resolved against the queried directory.
			if (!file.isAbsolute())
				file = new File(directoryFile, line.trim());
			// Lines that do not name an existing file, or that sscm property cannot read, are
			// skipped. Each lookup gets a NullProgressMonitor, so the caller's monitor sees none
			// of them.
			IScmLocalCheckout checkout = file.isFile() ? getLocalCheckout(file, new NullProgressMonitor()) : null;
			if (checkout != null)
				checkouts.add(checkout);
		}
		return checkouts;
	}

	/** Pending Surround changelists are not uploaded; committed ones are read by id. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
	{
		// Returns null, not an empty array.
		return null;
	}

	@Override
	public IScmChangelist getChangelist(String id, IProgressMonitor monitor) throws ScmCommunicationException
	{
		return SurroundChangelist.fromId(this, id, monitor);
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return SurroundSystem.INSTANCE;
	}
}
