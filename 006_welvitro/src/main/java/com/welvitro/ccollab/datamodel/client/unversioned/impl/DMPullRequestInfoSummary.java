/*
 * Combines the state of several pull requests. Each flag query is true when any entry has it, so
 * an empty list gives false. The name is shared only when every entry agrees on it. Titles are
 * reported for entries with conflicts only, not for build issues.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.IPullRequestInfoSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class DMPullRequestInfoSummary implements IPullRequestInfoSummary
{
    /**
     * The getter returns this same list, so callers fill the summary by adding to it.
     */
    List<IPullRequestInfo> pullRequestInfos = new ArrayList<>();

    @Override
    public List<IPullRequestInfo> getPullRequestInfos()
    {
        return pullRequestInfos;
    }

    @Override
    public String getPrName() {
        Set<String> names = pullRequestInfos.stream().map(IPullRequestInfo::getPrName).collect(Collectors.toSet());
        // Exactly one distinct name is returned as is. No entries, or mixed names such as "Pull
        // request" and "Merge request", fall back to "Pull request".
        return  names.size() == 1? names.iterator().next(): "Pull request";
    }

    @Override
    public boolean hasConflicts()
    {
       return getPullRequestInfos().stream().anyMatch(IPullRequestInfo::hasConflicts);
    }

    @Override
    public boolean hasUnfinishedBuilds()
    {
        return getPullRequestInfos().stream().anyMatch(IPullRequestInfo::hasUnfinishedBuilds);
    }

    @Override
    public boolean hasOtherBuilds()
    {
        return getPullRequestInfos().stream().anyMatch(IPullRequestInfo::hasOtherBuilds);
    }

    @Override
    public List<String> getPrTitlesWithIssues()
    {
        return pullRequestInfos.stream().filter(IPullRequestInfo::hasConflicts).map(IPullRequestInfo::getPrTitle).collect(Collectors.toList());
    }
}
