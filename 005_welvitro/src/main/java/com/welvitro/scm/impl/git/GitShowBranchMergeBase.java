package com.welvitro.scm.impl.git;

/**
 * "git show-branch --merge-base BRANCH UPSTREAM": the best common ancestor of the two.
 */
class GitShowBranchMergeBase extends GitLinesCmd
{
	GitShowBranchMergeBase(String branch, String upstream)
	{
		// Branch and upstream are passed as given, in that order, after the option.
		super("show-branch", "--merge-base", branch, upstream);
	}
}
