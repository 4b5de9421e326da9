package com.welvitro.scm.impl.none;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;
import com.welvitro.scm.impl.common.ScmConnectionParameterLabels;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * No version control: files are taken as they are on disk, as new files without a previous version,
 * and diffs are uploaded as given. The system is its own client configuration.
 */
public enum NoneSystem implements IScmSystem, IScmClientConfiguration
{
	/**
	 * The single instance is both the system and its own client configuration, which is why
	 * getClientConfiguration and getScmSystem return this.
	 */
	INSTANCE;

	public static final String TOKEN = "none";

	/**
	 * Both labels are empty because there are no connection parameters to name; this matches the
	 * empty text from formatClientConfiguration.
	 */
	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("", "");

	@Override
	public String getName()
	{
		return "No SCM";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.emptySet();
	}

	@Override
	public String getVendorName()
	{
		return "";
	}

	@Override
	public boolean supportsDiffs()
	{
		// Diffs are uploaded as given, so they are supported even though no versions exist.
		return true;
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return false;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return null;
	}

	@Override
	public boolean supportsLocalAtomicChangelists()
	{
		return false;
	}

	@Override
	public String getLocalAtomicChangelistsText()
	{
		return null;
	}

	@Override
	public boolean supportsCheckingAccessPermission()
	{
		return false;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
	{
		return this;
	}

	/** Every path counts as one without version control. */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		return this;
	}

	@Override
	public String formatVersion(String versionNumber)
	{
		return versionNumber;
	}

	@Override
	public String formatChangelist(String changeId)
	{
		return changeId;
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters connectionParams)
	{
		return "";
	}

	@Override
	public IScmConnectionParameterLabels getClientConfigurationLabels()
	{
		return CONFIGURATION_LABELS;
	}

	@Override
	public boolean canMapToServer(IScmConnectionParameters connectionParams)
	{
		// Nothing maps to a server; initializeServer only sets the title.
		return false;
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams)
	{
		server.setTitle(getName());
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Path", "Version");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user,
			InetAddress host, IProgressMonitor monitor)
	{
		// nothing is protected
	}

	/* The client configuration */

	@Override
	public String getDisplayableConfiguration()
	{
		return "No SCM";
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist)
	{
		// The parameters are empty because no server stands behind any file or change.
		return new ScmConnectionParameters();
	}

	@Override
	public void logStatus(IProgressMonitor monitor)
	{
	}

	@Override
	public String getUserName()
	{
		// The user is the operating-system login, since there is no version-control account.
		return SystemUtils.USER_NAME;
	}

	/**
	 * The file as a new file known by its absolute path; null for a directory.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor)
	{
		// A directory gives null rather than a checkout; only single files become new files.
		if (localFile.isDirectory())
			return null;
		// The file is made absolute so that the depot path below is its full path, whatever the
		// working directory.
		return new AbstractScmLocalCheckout(this, localFile.getAbsoluteFile())
		{
			@Override
			protected String loadDepotPath(IProgressMonitor monitor)
			{
				return getLocalPath().getPath();
			}

			@Override
			protected String loadLocalVersionName(IProgressMonitor monitor)
			{
				return "local";
			}

			@Override
			protected IScmVersion loadBaseVersion(IProgressMonitor monitor)
			{
				// There is no base version because the file counts as new and has nothing to be
				// compared against.
				return null;
			}

			@Override
			protected boolean loadModified(IProgressMonitor monitor)
			{
				// The file is always modified and always ADDING, so its whole content counts as
				// added.
				return true;
			}

			@Override
			protected IScmCommitInfo.State loadState(IProgressMonitor monitor)
			{
				return IScmCommitInfo.State.ADDING;
			}
		};
	}

	/** Without version control there are no versions to look up. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor)
	{
		return null;
	}

	/** Without version control no file counts as modified. */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor)
	{
		return Collections.emptyList();
	}

	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
	{
		// This returns an empty array, not null, while getChangelist returns null for every id.
		return new IScmChangelist[0];
	}

	@Override
	public IScmChangelist getChangelist(String string, IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return this;
	}
}
