package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.DeletedState;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ExtendedItem;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ItemType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Shelveset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmClientConfigurationWithCommitSupport;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Team Foundation Server collection, reached through the TFS SDK; it checks in the pending
 * changes of files.
 */
public class TfsClientConfiguration implements IScmClientConfiguration, IScmClientConfigurationWithCommitSupport {
	private final TFSTeamProjectCollection collection;
	private final String user;

	TfsClientConfiguration(TFSTeamProjectCollection collection, String user) {
		this.collection = collection;
		this.user = user;
	}

	VersionControlClient getVersionControlClient() {
		return collection.getVersionControlClient();
	}

	@Override
	public String getDisplayableConfiguration() {
		return "collection=" + collection.getBaseURI();
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist) {
		return new ScmConnectionParameters(collection.getBaseURI().toString());
	}

	@Override
	public void logStatus(IProgressMonitor monitor) {
	}

	@Override
	public String getUserName() {
		// A null or empty configured user falls back to the operating system login name.
		return StringUtils.defaultIfEmpty(user, SystemUtils.USER_NAME);
	}

	/**
	 * The file's pending change; else the file at the version the workspace has of it, unmodified;
	 * null when the workspace has no version of it.
	 */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) {
		String path = localFile.getAbsolutePath();
		Workspace workspace = TfsCore.getWorkspace(this, path, monitor);
		if (workspace == null)
			return null;
		PendingChange[] changes = workspace.getPendingChanges(new String[] {path}, false);
		// Only the first pending change of the path is used.
		if (changes.length > 0)
			return new TfsPendingChange(this, changes[0], workspace);
		ExtendedItem[] items = workspace.getExtendedItems(path, DeletedState.NON_DELETED, ItemType.FILE);
		// A local version of 0 counts as "no version got into the workspace", so the file is not a
		// checkout.
		return items.length == 0 || items[0].getLocalVersion() == 0 ? null
				: new TfsWorkspaceFile(this, localFile, items[0].getTargetServerItem(), items[0].getLocalVersion());
	}

	/** The file at a server path as of a changeset ("C123" or "123"). */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) {
		// Bare digits get a "C" prefix, for example "123" becomes "C123". Any other spec, such as
		// "C123", passes through unchanged.
		String version = tuple.get(1).matches("\\d+") ? "C" + tuple.get(1) : tuple.get(1);
		return TfsCore.getVersion(this, tuple.get(0), VersionSpec.parseSingleVersionFromSpec(version, null));
	}

	/** The pending changes below the directory. */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) {
		String path = directoryFile.getAbsolutePath();
		List<IScmLocalCheckout> checkouts = new ArrayList<IScmLocalCheckout>();
		Workspace workspace = TfsCore.getWorkspace(this, path, monitor);
		if (workspace != null) {
			for (PendingChange change : workspace.getPendingChanges(new String[] {path}, true))
				checkouts.add(new TfsPendingChange(this, change, workspace));
		}
		return checkouts;
	}

	/** Pending changes are uploaded as files, not as changelists. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) {
		return null;
	}

	/** The changeset with the number, else the shelveset of the name, or null. */
	@Override
	public IScmChangelist getChangelist(String id, IProgressMonitor monitor) {
		// A non-numeric id parses to -1. When no changeset comes back, the same id is tried as a
		// shelveset name. A numeric shelveset name is therefore shadowed by an existing changeset
		// with that number.
		Changeset changeset = getVersionControlClient().getChangeset(NumberUtils.parseInteger(id, -1));
		if (changeset != null)
			return new TfsChangeset(this, changeset);
		Shelveset[] shelvesets = getVersionControlClient().queryShelvesets(id, null);
		// Only the first matching shelveset is used.
		return shelvesets.length == 0 ? null : new TfsShelveset(this, shelvesets[0]);
	}

	/** Checks in the pending changes of the files, one changeset per workspace. */
	@Override
	public void commit(List<File> files, String comment, IProgressMonitor monitor) throws ScmCommunicationException {
		VersionControlClient client = getVersionControlClient();
		// Keeps workspaces in the order their first file was met, so check-ins run in that order.
		Map<Workspace, List<PendingChange>> changes = new LinkedHashMap<Workspace, List<PendingChange>>();
		for (File file : files) {
			String path = file.getAbsolutePath();
			Workspace workspace = client.getWorkspace(path);
			PendingChange[] pending = workspace == null ? new PendingChange[0] : workspace.getPendingChanges(new String[] {path}, false);
			// Every file is checked before any check-in. One file without a pending change aborts
			// the commit with nothing checked in.
			if (pending.length == 0)
				throw new ScmCommunicationException("No pending change of " + path);
			changes.computeIfAbsent(workspace, w -> new ArrayList<PendingChange>()).addAll(Arrays.asList(pending));
		}
		// One check-in per workspace. If a later one fails, the earlier workspaces stay checked
		// in.
		for (Map.Entry<Workspace, List<PendingChange>> entry : changes.entrySet())
			entry.getKey().checkIn(entry.getValue().toArray(new PendingChange[0]), comment);
		// Reached only when every check-in succeeded.
		monitor.done();
	}

	/** Configurations of the same collection and user are equal, so their files are checked in together. */
	@Override
	public boolean equals(Object o) {
		return o instanceof TfsClientConfiguration && collection.getBaseURI().equals(((TfsClientConfiguration) o).collection.getBaseURI())
				&& Objects.equals(user, ((TfsClientConfiguration) o).user);
	}

	@Override
	public int hashCode() {
		// Only the URI is hashed. This is consistent with equals, since equal configurations
		// always share the URI.
		return collection.getBaseURI().hashCode();
	}

	@Override
	public IScmSystem getScmSystem() {
		return TfsSystem.INSTANCE;
	}
}
