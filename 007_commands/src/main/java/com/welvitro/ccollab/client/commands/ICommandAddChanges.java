package com.welvitro.ccollab.client.commands;

import com.welvitro.ccollab.client.commands.argrefs.ILocalCheckoutsRef;

/**
 * A command that uploads the locally modified files of the given files or directories.
 */
public interface ICommandAddChanges
{
	void setFileSpecs(ILocalCheckoutsRef[] fileSpecs);

	ILocalCheckoutsRef[] getFileSpecs();

	void setUploadComment(String uploadComment);

	String getUploadComment();

	void setDiffBranch(String diffBranch);

	String getDiffBranch();
}
