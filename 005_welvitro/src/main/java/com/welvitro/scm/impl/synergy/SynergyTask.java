package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Synergy task as a changelist: the object versions associated with it.
 */
final class SynergyTask implements IScmChangelist
{
	private final SynergyClientConfiguration clientConfig;
	private final TaskInfo task;
	private final PathProvider pathProvider;

	SynergyTask(SynergyClientConfiguration clientConfig, TaskInfo task, PathProvider pathProvider)
	{
		this.clientConfig = clientConfig;
		this.task = task;
		this.pathProvider = pathProvider;
	}

	@Override
	public int compareTo(Object o)
	{
		// Ids compare as numbers, so task "9" sorts before "10"; an id that is not a number counts
		// as 0.
		return Long.compare(NumberUtils.parseLong(getId(), 0), NumberUtils.parseLong(((SynergyTask) o).getId(), 0));
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getId()
	{
		return task.id;
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		// The task's resolver, creation time and synopsis stand for author, date and comment.
		info.setAuthor(task.resolver);
		info.setDate(task.created);
		info.setComment(task.synopsis);
		info.setAtomicTransactionId(task.id);
		// A task as a whole is always CONTROLLED; adding shows per version.
		info.setState(IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isPending()
	{
		// A task is pending until it is completed.
		return !task.isCompleted();
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor)
	{
		// Synergy does not support checking access permission
	}

	/** The file versions of the task; directories and projects are left out. */
	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		for (SynergyObject object : clientConfig.client.getTaskObjects(task.id, monitor))
		{
			// Each version keeps this task, so its commit info shows the task's synopsis and id.
			if (!object.isDirectory())
				versions.add(new SynergyVersion(clientConfig, object, task, pathProvider));
		}
		return versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public List<String> getChangelistLog()
	{
		return Collections.emptyList();
	}
}
