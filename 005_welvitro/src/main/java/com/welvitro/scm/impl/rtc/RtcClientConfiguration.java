package com.welvitro.scm.impl.rtc;

import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.client.TeamRepositoryException;
import com.ibm.team.scm.common.IChangeSet;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmProcessingException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An RTC repository, reached through the Jazz client SDK; reviews are made from change sets.
 */
public class RtcClientConfiguration implements IScmClientConfiguration {
	private final ITeamRepository repository;

	/**
	 * Instances come only from connect, after a successful login.
	 */
	private RtcClientConfiguration(ITeamRepository repository) {
		this.repository = repository;
	}

	/**
	 * Starts the platform and logs in to the repository.
	 */
	static RtcClientConfiguration connect(String repositoryUri, String user, String password, IProgressMonitor monitor)
			throws ScmCommunicationException {
		// One unit of work: the login.
		RtcCore.beginTask(monitor, "Logging in to " + repositoryUri, 1);
		// Kept before the repository lookup, which uses TeamPlatform.
		RtcCore.startup();
		ITeamRepository repository = TeamPlatform.getTeamRepositoryService().getTeamRepository(repositoryUri);
		try {
			repository.login(user, password);
		} catch (TeamRepositoryException e) {
			// A failed login becomes a ScmCommunicationException whose message names the
			// repository URI.
			throw RtcCore.processException("Could not log in to " + repositoryUri, e);
		}
		RtcCore.endTask(monitor);
		return new RtcClientConfiguration(repository);
	}

	@Override
	public String getDisplayableConfiguration() {
		// Shows the repository URI and the user id; never the password.
		return "repository=" + repository.getRepositoryURI() + "; user=" + repository.getUserId();
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist) {
		// The server is identified by the repository URI alone, whatever checkout, version or
		// changelist is asked about.
		return new ScmConnectionParameters(repository.getRepositoryURI());
	}

	@Override
	public void logStatus(IProgressMonitor monitor) {
		RtcCore.putStatusMessage(monitor, getDisplayableConfiguration());
	}

	@Override
	public String getUserName() {
		return repository.getUserId();
	}

	/** Local sandboxes are not read: reviews are made from change sets. */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) {
		return null;
	}

	/** Versions are found through change sets only. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) {
		return null;
	}

	/** Local sandboxes are not read: reviews are made from change sets. */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) {
		return Collections.emptyList();
	}

	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) {
		return null;
	}

	/** The change set with the item id, or null. */
	@Override
	public IScmChangelist getChangelist(String id, IProgressMonitor monitor) throws ScmCommunicationException {
		IChangeSet changeSet;
		try {
			changeSet = repository.fetchChangeSet(id);
		} catch (TeamRepositoryException e) {
			throw RtcCore.processException("Could not read change set " + id, e);
		}
		// No change set has this id.
		if (changeSet == null)
			return null;
		try {
			// toRtcList builds the wrapper through the RtcChangeSet(IChangeSet,
			// RtcClientConfiguration) constructor; a one-element list gives one wrapper, hence
			// get(0).
			return RtcCore.toRtcList(RtcChangeSet.class, IChangeSet.class, this, Collections.singletonList(changeSet)).get(0);
		} catch (ScmProcessingException e) {
			// A failed wrapping is reported like a failed fetch, with the same message.
			throw RtcCore.processException("Could not read change set " + id, e);
		}
	}

	@Override
	public IScmSystem getScmSystem() {
		return RtcSystem.INSTANCE;
	}
}
