package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Item;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version of a file in a TFS collection: the file as of a changeset.
 */
class TfsVersion implements IScmVersion {
	private final TfsClientConfiguration clientConfig;
	private final String serverPath;
	private final VersionSpec version;
	private final IScmCommitInfo.State state;
	private final IScmCommitInfo commitInfo;

	TfsVersion(TfsClientConfiguration clientConfig, String serverPath, VersionSpec version, IScmCommitInfo.State state,
			IScmCommitInfo commitInfo) {
		this.clientConfig = clientConfig;
		this.serverPath = serverPath;
		this.version = version;
		this.state = state;
		this.commitInfo = commitInfo;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration() {
		return clientConfig;
	}

	@Override
	public String getDepotPath() {
		return serverPath;
	}

	/** The changeset, as "C123". */
	@Override
	public String getVersion() {
		return version.toString();
	}

	@Override
	public String getFullyQualifiedVersion() {
		// For example "$/proj/a.txt;C42".
		return getDepotPath() + ";" + getVersion();
	}

	@Override
	public File getLocalPath() {
		return null;
	}

	@Override
	public boolean isLocalVersion() {
		return false;
	}

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) {
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(commitInfo.getAuthor());
		info.setDate(commitInfo.getDate());
		info.setComment(commitInfo.getComment());
		info.setAtomicTransactionId(commitInfo.getAtomicTransactionId());
		info.setState(state);
		return info;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
		// A deleted file reads as empty, as does one missing at that version.
		File file = state == IScmCommitInfo.State.DELETING ? null : download();
		if (file == null)
			return new byte[0];
		try {
			byte[] content = Files.readAllBytes(file.toPath());
			// A limit of 0 or less means no limit. A 10-byte file with a limit of 4 returns its
			// first 4 bytes.
			return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
		} catch (IOException e) {
			throw new ScmCommunicationException(e);
		} finally {
			// The temporary file is deleted whether or not the read succeeded.
			file.delete();
		}
	}

	/** The content in a new temporary file; null when the file did not exist then. */
	File download() {
		Item item = clientConfig.getVersionControlClient().getItem(serverPath, version);
		return item == null ? null : item.downloadFileToTempLocation(clientConfig.getVersionControlClient(), new File(serverPath).getName());
	}

	/** This version, then the version before its changeset. */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException {
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		// numVersions counts this version, so 3 gives this one and up to two before it. An added
		// file has nothing before it.
		if (numVersions > 1 && state != IScmCommitInfo.State.ADDING) {
			IScmVersion previous = TfsCore.getVersionBefore(clientConfig, serverPath, version, monitor);
			if (previous != null)
				history.addAll(previous.getHistory(numVersions - 1, monitor));
		}
		return history;
	}
}
