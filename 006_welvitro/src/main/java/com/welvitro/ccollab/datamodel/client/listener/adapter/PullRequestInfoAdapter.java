/*
 * Empty callbacks for each merge setting of a pull request, plus a static init that pushes the
 * current value of every setting into a listener as a change event. The order is merge type,
 * delete branch, squash commits, merge title and message, squash title and message, modify reason,
 * use-as-default, and the conflict flag. A listener that reads one value while handling another
 * must allow for this order; for example, when squashCommitsChanged fires, the titles and messages
 * have not yet been sent.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IPullRequestMerge;
import com.welvitro.ccollab.datamodel.client.listener.IPullRequestInfoListener;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

public class PullRequestInfoAdapter implements IPullRequestInfoListener {
  @Override
  public void mergeTypeChanged(IPullRequestMerge pullRequestInfo, MergeType mergeType) {}

  @Override
  public void deleteBranchChanged(IPullRequestMerge pullRequestInfo, boolean deleteBranch) {}

  @Override
  public void squashCommitsChanged(IPullRequestMerge pullRequestInfo, boolean squashCommits) {}

  @Override
  public void mergeTitleChanged(IPullRequestMerge pullRequestInfo, String mergeTitle) {}

  @Override
  public void mergeMessageChanged(IPullRequestMerge pullRequestInfo, String mergeMessage) {}

  @Override
  public void squashTitleChanged(IPullRequestMerge pullRequestInfo, String squashTitle) {}

  @Override
  public void squashMessageChanged(IPullRequestMerge pullRequestInfo, String squashMessage) {}

  @Override
  public void whyNotAllowedToModifyChanged(IPullRequestMerge pullRequestInfo, String whyNotAllowedToModify) {}

  @Override
  public void hasConflictsCannotMergeChanged(IPullRequestMerge pullRequestInfo, boolean hasConflictsCannotMerge) {}

  @Override
  public void useAsDefaultChanged(IPullRequestMerge pullRequestInfo, boolean useAsDefault) {}

  public static void init(IPullRequestMerge pullRequestInfo, IPullRequestInfoListener pullRequestInfoListener) {
    // Each callback is sent once, without checks, and boolean flags are sent even when false, so
    // the listener holds the full state after init.
    pullRequestInfoListener.mergeTypeChanged(pullRequestInfo, pullRequestInfo.getMergeType());
    pullRequestInfoListener.deleteBranchChanged(pullRequestInfo, pullRequestInfo.isDeleteBranch());
    pullRequestInfoListener.squashCommitsChanged(pullRequestInfo, pullRequestInfo.isSquashCommits());
    pullRequestInfoListener.mergeTitleChanged(pullRequestInfo, pullRequestInfo.getMergeTitle());
    pullRequestInfoListener.mergeMessageChanged(pullRequestInfo, pullRequestInfo.getMergeMessage());
    pullRequestInfoListener.squashTitleChanged(pullRequestInfo, pullRequestInfo.getSquashTitle());
    pullRequestInfoListener.squashMessageChanged(pullRequestInfo, pullRequestInfo.getSquashMessage());
    pullRequestInfoListener.whyNotAllowedToModifyChanged(pullRequestInfo, pullRequestInfo.getWhyNotAllowedToModify());
    pullRequestInfoListener.useAsDefaultChanged(pullRequestInfo, pullRequestInfo.isUseAsDefault());
    // The conflict flag is sent last, after useAsDefault, which reverses the order in which the
    // two callbacks are declared above.
    pullRequestInfoListener.hasConflictsCannotMergeChanged(pullRequestInfo,
        pullRequestInfo.getHasConflictsCannotMerge());
  }
}
