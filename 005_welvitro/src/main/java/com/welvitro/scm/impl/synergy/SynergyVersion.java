package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * An object version, shown by its path in a project; its commit info comes from the task it was
 * made for, where known.
 */
final class SynergyVersion implements IScmVersion
{
	private final SynergyClientConfiguration clientConfig;
	private final SynergyObject object;
	private final TaskInfo task;
	private final PathProvider pathProvider;

	SynergyVersion(SynergyClientConfiguration clientConfig, SynergyObject object, TaskInfo task, PathProvider pathProvider)
	{
		this.clientConfig = clientConfig;
		this.object = object;
		this.task = task;
		this.pathProvider = pathProvider;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getDepotPath()
	{
		try
		{
			// The lookup may run ccm; since this method cannot throw, a failure falls back to the
			// object name.
			return pathProvider.getPath(object, new NullProgressMonitor());
		}
		catch (ScmCommunicationException e)
		{
			return object.name;
		}
	}

	@Override
	public String getVersion()
	{
		return object.version;
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		// The full object name, which names this exact version.
		return object.objectName;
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

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(object.owner);
		info.setDate(object.modified);
		// Versions reached through history have no task, so comment and transaction id are null.
		info.setComment(task == null ? null : task.synopsis);
		info.setAtomicTransactionId(task == null ? null : task.id);
		// Version "1" is ADDING and every other version CONTROLLED; DELETING never comes up here.
		info.setState("1".equals(object.version) ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		byte[] content = clientConfig.client.getContent(object, monitor);
		// A limit of zero or less means no limit; longer content is cut to its first
		// maxContentSize bytes.
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/**
	 * This version, then its predecessors, following the first predecessor of each.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		SynergyObject current = object;
		// A limit of one or less gives only this version. The walk ends early at an object without
		// predecessors and follows only the first of several.
		while (history.size() < numVersions)
		{
			List<SynergyObject> predecessors = clientConfig.client.getPredecessors(current, monitor);
			if (predecessors.isEmpty())
				break;
			current = predecessors.get(0);
			// Predecessors get no task, since the one they were made for is not known here.
			history.add(new SynergyVersion(clientConfig, current, null, pathProvider));
		}
		return history;
	}
}
