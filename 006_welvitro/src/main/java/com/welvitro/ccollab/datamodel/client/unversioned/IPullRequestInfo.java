/*
 * Read-only view of one pull request: open state, conflicts, build status, merge options, name and
 * title.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;

public interface IPullRequestInfo extends IsSerializable {
    boolean isOpen();
    boolean hasConflicts();
    boolean hasOtherBuilds();
    boolean hasUnfinishedBuilds();
    boolean isAllowToCompleteWithConflict();
    boolean isMergeOnSign();
    String getPrName();
    String getPrTitle();
}
