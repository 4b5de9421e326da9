package com.welvitro.scm.impl.vault;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.common.AbstractScmVersion;
import com.welvitro.util.NumberUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.runtime.IProgressMonitor;

import FenvaNex.VaultClientFile;
import VelveVex.RepositoryUtil;
import VelveVex.ServerOperations;

/**
 * A version of a file in a Vault repository; versions of a file are numbered 1, 2, 3, ...
 */
class VaultVersion extends AbstractScmVersion {
	VaultVersion(VaultClientConfiguration clientConfig, String repositoryPath, String version) {
		super(clientConfig, repositoryPath, version);
	}

	private VaultClientFile findFile() throws ScmCommunicationException {
		try {
			VaultClientFile file = RepositoryUtil.FindVaultFileAtReposOrLocalPath(getDepotPath());
			if (file == null)
				throw new ScmCommunicationException("No Vault file " + getDepotPath());
			return file;
		} catch (RuntimeException e) {
			throw new ScmCommunicationException("Could not find Vault file " + getDepotPath() + ": " + e.getMessage(), e);
		}
	}

	@Override
	public String getFullyQualifiedVersion() {
		// The path and version number are joined by one space, for example "$/proj/a.c 3".
		return getDepotPath() + " " + getVersion();
	}

	/** The date of the file's last transaction; a first version counts as added. */
	@Override
	protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor) throws ScmCommunicationException {
		VaultClientFile file = findFile();
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAtomicTransactionId(getVersion());
		// The found file carries the data of its own version, so the date is set only when that
		// matches this version; other versions get no date.
		if (Long.toString(file.get_Version()).equals(getVersion()) && file.get_TxDate() != null)
			info.setDate(VaultUtils.convertVaultDateTime(file.get_TxDate()));
		// Vault numbers versions from 1, so version "1" is the one that added the file.
		info.setState("1".equals(getVersion()) ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	/** Gets the version into a temporary folder and reads it. */
	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
		VaultClientFile file = findFile();
		File dir = null;
		try {
			// Each call gets its own temporary folder, and finally removes it even when the get
			// fails or the folder was never made.
			dir = Files.createTempDirectory("ccollab-vault").toFile();
			// The get call takes the file object rather than a number, so the wanted version is
			// set on the found file first.
			file.set_Version(NumberUtils.parseLong(getVersion(), file.get_Version()));
			ServerOperations.client.get_ClientInstance().GetByDisplayVersionToNonWorkingFolder(file, 0, 0,
					file.get_Parent().get_FullPath(), dir.getPath(), null);
			// The version lands in the temporary folder under the file's own name.
			byte[] content = Files.readAllBytes(new File(dir, file.get_Name()).toPath());
			// A maximum of 0 or less means no cut. A 10-byte file with a maximum of 4 gives its
			// first 4 bytes.
			return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
		} catch (IOException | RuntimeException e) {
			throw new ScmCommunicationException("Could not get " + getFullyQualifiedVersion() + ": " + e.getMessage(), e);
		} finally {
			FileUtils.deleteQuietly(dir);
		}
	}

	/** This version and the ones before it. */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) {
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		// This version is always first and counts toward numVersions. Version 5 with numVersions 3
		// gives 5, 4 and 3; the loop never goes below version 1.
		history.add(this);
		for (long v = NumberUtils.parseLong(getVersion(), 0) - 1; v >= 1 && history.size() < numVersions; v--)
			history.add(new VaultVersion((VaultClientConfiguration) getClientConfiguration(), getDepotPath(), Long.toString(v)));
		return history;
	}
}
