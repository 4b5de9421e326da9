package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version of a file in a Surround SCM repository.
 */
public class SurroundVersion implements IScmVersion
{
	private final SurroundClientConfiguration clientConfig;
	private final String fullFilePath;
	private final File localPath;
	private final String version;
	private IScmCommitInfo commitInfo;
	private String changelistDescription;

	public SurroundVersion(SurroundClientConfiguration clientConfig, String fullFilePath, File localPath, String version)
	{
		this.clientConfig = clientConfig;
		this.fullFilePath = fullFilePath;
		this.localPath = localPath;
		this.version = version;
	}

	void setCommitInfo(IScmCommitInfo commitInfo)
	{
		this.commitInfo = commitInfo;
	}

	void setChangelistDescription(String changelistDescription)
	{
		this.changelistDescription = changelistDescription;
	}

	String getChangelistDescription()
	{
		return changelistDescription;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getDepotPath()
	{
		return fullFilePath;
	}

	@Override
	public String getVersion()
	{
		return version;
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		// For example "Mainline/project/src/main.c#3".
		return fullFilePath + "#" + version;
	}

	@Override
	public File getLocalPath()
	{
		return null;
	}

	@Override
	public boolean isLocalVersion()
	{
		return false;
	}

	/** The commit info from the file's history, read when not known yet. */
	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Read once from a one-entry history and kept; a value given through setCommitInfo is used
		// without running sscm.
		if (commitInfo == null)
			commitInfo = getHistory(1, monitor).get(0).getCommitInfo(monitor);
		return commitInfo;
	}

	/**
	 * Gets the version into a temporary directory with "sscm get" and reads it.
	 */
	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		SurroundServerPath serverPath = new SurroundServerPath(fullFilePath);
		File dir = null;
		try
		{
			dir = PathUtils.createTempDir("ccollab-sscm", "", null);
			// For "Mainline/project/src/main.c" at version 3 this runs "get main.c
			// -pMainline/project -d<temp dir> -v3" with the quiet and timestamp options.
			new SurroundSimpleCommand(clientConfig, null, "get", serverPath.getFileName(), "-p" + serverPath.getRepository(),
					"-d" + dir.getPath(), "-v" + version, "-q", "-tmodify").run(monitor);
			byte[] content = Files.readAllBytes(new File(dir, serverPath.getFileName()).toPath());
			// A limit of zero or less means no limit; longer content is cut to its first
			// maxContentSize bytes.
			return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
		}
		catch (IOException e)
		{
			throw new ScmCommunicationException(e);
		}
		finally
		{
			// Runs on success and failure alike; dir is still null if the temporary directory
			// could not be made, which deleteQuietly accepts.
			FileUtils.deleteQuietly(dir);
		}
	}

	/**
	 * The history of the local file, or, for a version known only by its server path, of the file
	 * in its repository.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A version with a local file gets its history through that file; otherwise "sscm history"
		// is run on the server path.
		if (localPath != null)
			return SurroundCommandHistory.getHistory(clientConfig, localPath, version, numVersions, monitor);
		SurroundServerPath serverPath = new SurroundServerPath(fullFilePath);
		return SurroundCommandHistory.fromHistoryOutput(clientConfig, new SurroundSimpleCommand(clientConfig, null, "history",
				serverPath.getFileName(), "-p" + serverPath.getRepository(),
				SurroundCommandHistory.getVersionOption(version, numVersions)).run(monitor));
	}

	@Override
	public String toString()
	{
		return getFullyQualifiedVersion();
	}
}
