package com.welvitro.scm.impl.vault;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

import FenvaNex.ClientInstance;
import FenvaNex.VaultClientFile;
import FenvaNex.VaultClientFolder;
import FenvaNex.WorkingFolder;
import VelveVex.ServerOperations;

/**
 * A repository on a Vault server, reached through the Vault client library. Reviews are made from
 * named versions of files in the repository and from the files of Vault working folders.
 */
public class VaultClientConfiguration implements IScmClientConfiguration {
	private final VaultServerConnection connection;

	public VaultClientConfiguration(VaultServerConnection connection, IProgressMonitor monitor) throws ScmConfigurationException {
		this.connection = connection;
		// Logging in at construction means a configuration that exists is logged in. A login
		// failure surfaces as a configuration error, and the monitor is finished in every case.
		monitor.beginTask("Logging in to Vault", 1);
		try {
			connection.login();
		} catch (ScmCommunicationException e) {
			throw new ScmConfigurationException(e.getMessage(), e);
		} finally {
			monitor.done();
		}
	}

	@Override
	public String getDisplayableConfiguration() {
		return "server=" + connection.getServer() + "; repository=" + connection.getRepository() + "; user=" + connection.getUser();
	}

	/** The server URL and the repository name. */
	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist) {
		return new ScmConnectionParameters(connection.getServer(), connection.getRepository());
	}

	@Override
	public void logStatus(IProgressMonitor monitor) {
	}

	@Override
	public String getUserName() {
		return connection.getUser();
	}

	/** The file of a Vault working folder, with the version got into it; null for any other file. */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) {
		// Making the path absolute and normalized ensures getParentFile gives the real containing
		// directory, even for a bare name like "a.txt", which would otherwise have no parent.
		File file = localFile.getAbsoluteFile().toPath().normalize().toFile();
		// This call also registers the working folder with the client, which checkout() relies on
		// below.
		VaultClientFolder folder = findWorkingFolderOf(file.getParentFile());
		if (folder == null)
			return null;
		for (int i = 0; i < folder.get_Files().get_Count(); i++) {
			VaultClientFile vaultFile = folder.get_Files().get_Item(i);
			// File names are matched ignoring case.
			if (vaultFile.get_Name().equalsIgnoreCase(file.getName()))
				return checkout(vaultFile);
		}
		return null;
	}

	/** The version of a file named by its repository path ("$/dir/file") and version number. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) {
		return new VaultVersion(this, tuple.get(0), tuple.get(1));
	}

	/** The files of the Vault working folders at and below the directory that differ from the version got into them. */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) {
		List<IScmLocalCheckout> modified = new ArrayList<IScmLocalCheckout>();
		addModifiedFiles(directoryFile.getAbsoluteFile().toPath().normalize().toFile(), modified, monitor);
		return modified;
	}

	private void addModifiedFiles(File directory, List<IScmLocalCheckout> modified, IProgressMonitor monitor) {
		VaultClientFolder folder = findWorkingFolderOf(directory);
		if (folder != null) {
			for (int i = 0; i < folder.get_Files().get_Count(); i++) {
				VaultLocalCheckout checkout = checkout(folder.get_Files().get_Item(i));
				if (checkout != null && checkout.isLocallyModified(monitor))
					modified.add(checkout);
			}
		}
		// listFiles gives null when the directory cannot be read, which is treated as having no
		// subdirectories. Every subdirectory is visited, including those outside any working
		// folder.
		File[] children = directory.listFiles(File::isDirectory);
		for (File child : children == null ? new File[0] : children)
			addModifiedFiles(child, modified, monitor);
	}

	/**
	 * The repository folder whose working folder the directory is, or null. The Vault client keeps
	 * in each working folder the object IDs and versions of the files it got there; the repository
	 * folder holding one of those files is the one. The client is told of the association, so that
	 * it finds the working folder of the folder's files too.
	 */
	private VaultClientFolder findWorkingFolderOf(File directory) {
		ClientInstance client = ServerOperations.client.get_ClientInstance();
		WorkingFolder workingFolder = new WorkingFolder(client, directory.getPath(), false);
		// A directory without the client's hidden folder is not a working folder, and the
		// repository walk below is skipped.
		if (!new File(workingFolder.GetHiddenFolderName()).isDirectory())
			return null;
		// The walk is depth first from the repository root, and the first folder holding a managed
		// file wins. Its cost grows with the size of the repository.
		VaultClientFolder folder = findFolderOfManagedFile(client.get_Repository().get_Root(), workingFolder);
		if (folder != null)
			client.get_TreeCache().SetWorkingFolder(folder.get_FullPath(), directory.getPath());
		return folder;
	}

	private static VaultClientFolder findFolderOfManagedFile(VaultClientFolder folder, WorkingFolder workingFolder) {
		// The folder's own files are tried before its subfolders.
		for (int i = 0; i < folder.get_Files().get_Count(); i++) {
			if (workingFolder.HasManagedFile(folder.get_Files().get_Item(i)))
				return folder;
		}
		for (int i = 0; i < folder.get_Folders().get_Count(); i++) {
			VaultClientFolder found = findFolderOfManagedFile(folder.get_Folders().get_Item(i), workingFolder);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The working file of a repository file whose working folder is known, or null when no version of it was got there. */
	private VaultLocalCheckout checkout(VaultClientFile file) {
		// This lookup relies on findWorkingFolderOf having registered the folder beforehand.
		WorkingFolder workingFolder = ServerOperations.client.get_ClientInstance().GetWorkingFolder(file);
		// Files the client has no version of in the working folder are not checkouts.
		if (workingFolder == null || !workingFolder.HasManagedFile(file))
			return null;
		return new VaultLocalCheckout(this, new File(workingFolder.GetWorkingFilename(file)), file.get_FullPath(),
				workingFolder.GetBaselineVersion(file), workingFolder.IsModified(file));
	}

	/** Vault has no changelists. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) {
		return null;
	}

	/** Vault has no changelists. */
	@Override
	public IScmChangelist getChangelist(String id, IProgressMonitor monitor) {
		return null;
	}

	@Override
	public IScmSystem getScmSystem() {
		return VaultSystem.INSTANCE;
	}
}
