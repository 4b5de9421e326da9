package com.welvitro.scm.impl.synergy;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The operations on a Synergy database that reviews need.
 */
interface ISynergyClient
{
	/** The character between the name and the version in object names. */
	char getDelimiter(IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * Fails when no task has this id.
	 */
	TaskInfo getTask(String id, IProgressMonitor monitor) throws ScmCommunicationException;

	/** The tasks assigned to the session's user that are not completed yet. */
	List<TaskInfo> getLocalTasks(IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * All object versions of the task, directories and projects included.
	 */
	List<SynergyObject> getTaskObjects(String taskId, IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * Fails when no object has this name.
	 */
	SynergyObject getSynergyObject(String objectName, IProgressMonitor monitor) throws ScmCommunicationException;

	/** The direct predecessors of an object version. */
	List<SynergyObject> getPredecessors(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * The bytes of the object version as stored, unlimited in size.
	 */
	byte[] getContent(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException;

	/** The path of the object in a project that uses it, or null when no project does. */
	String getPath(SynergyObject object, IProgressMonitor monitor) throws ScmCommunicationException;
}
