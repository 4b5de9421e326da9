/*
 * Callbacks for the merge settings of a pull request, covering merge type, branch deletion,
 * squashing, the merge and squash titles and messages, the modify-refusal string, conflict status
 * and the default flag. Each one receives the IPullRequestMerge it applies to.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IPullRequestMerge;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

public interface IPullRequestInfoListener {

	public void mergeTypeChanged(IPullRequestMerge merge, MergeType mergeType);
	public void deleteBranchChanged(IPullRequestMerge merge, boolean deleteBranch);
	public void squashCommitsChanged(IPullRequestMerge merge, boolean squashCommits);
	public void mergeTitleChanged(IPullRequestMerge merge, String title);
	public void mergeMessageChanged(IPullRequestMerge merge, String message);
	public void squashTitleChanged(IPullRequestMerge merge, String title);
	public void squashMessageChanged(IPullRequestMerge merge, String squashMessage);
	public void whyNotAllowedToModifyChanged(IPullRequestMerge merge, String string);
	public void hasConflictsCannotMergeChanged(IPullRequestMerge merge, boolean hasConflictsCannotMerge);
	/**
	 * Declared without public, but interface methods are public anyway, so implementing classes
	 * must still declare it public.
	 */
	void useAsDefaultChanged(IPullRequestMerge pullRequestMerge, boolean data);

}
