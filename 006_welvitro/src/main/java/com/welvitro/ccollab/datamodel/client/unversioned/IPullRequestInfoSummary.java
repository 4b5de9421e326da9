/*
 * Groups several pull request infos under one name with combined conflict and build flags and a
 * list of titles with issues.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;

public interface IPullRequestInfoSummary extends IsSerializable{
    List<IPullRequestInfo> getPullRequestInfos();
    String getPrName();
    boolean hasConflicts();
    boolean hasUnfinishedBuilds();
    boolean hasOtherBuilds();
    List<String> getPrTitlesWithIssues();

}
