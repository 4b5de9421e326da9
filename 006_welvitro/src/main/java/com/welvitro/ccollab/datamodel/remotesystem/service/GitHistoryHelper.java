/*
 * Orders commits newest first in the manner of git log: it reverses the commits' natural order,
 * then reorders each run of commits with equal commit dates by following first-parent links. The
 * reversed variant flips that result.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.ListUtils;

public class GitHistoryHelper {

    public static List<? extends RemoteSystemCommit> sortAsGitLog(List<? extends RemoteSystemCommit> unsorted) {
        List<RemoteSystemCommit> sorted = new ArrayList<>(unsorted.size());
        List<? extends RemoteSystemCommit> sortedByCommitDate = new ArrayList<>(unsorted);
        // The loop below compares only neighbours, so it relies on this order placing equal commit
        // dates next to each other.
        Collections.sort(sortedByCommitDate, Collections.<RemoteSystemCommit>reverseOrder());

        Set<RemoteSystemCommit> equalDateCommits = new HashSet<>();
        for (int i = 0; i < sortedByCommitDate.size(); i++) {
            RemoteSystemCommit commit = sortedByCommitDate.get(i);
            // A run of equal dates collects in the set until its last member, whose next neighbour
            // differs or which ends the list, and that member flushes the set. With dates 10, 5,
            // 5, 1 the result is C1, then {C2, C3} flushed at index 2, then C4.
            if (i + 1 != sortedByCommitDate.size() && commit.getCommitDate().equals(sortedByCommitDate.get(i + 1).getCommitDate())) {
                equalDateCommits.add(commit);
                equalDateCommits.add(sortedByCommitDate.get(i + 1));
            } else if (!equalDateCommits.isEmpty()) {
                sorted.addAll(sortByParent(equalDateCommits));
                equalDateCommits.clear();
            } else {
                sorted.add(commit);
            }
        }
        return sorted;
    }

    public static List<? extends RemoteSystemCommit> sortAsGitLogReversed(List<? extends RemoteSystemCommit> unsorted) {
        List<? extends RemoteSystemCommit> commits = sortAsGitLog(unsorted);
        Collections.reverse(commits);
        return commits;
    }

    @SuppressWarnings("unchecked")
    private static List<? extends RemoteSystemCommit> sortByParent(Set<? extends RemoteSystemCommit> unsorted) {

        List<RemoteSystemCommit> sorted = Lists.newArrayListWithExpectedSize(unsorted.size());
        Map<String, RemoteSystemCommit> commits = Maps.newHashMapWithExpectedSize(unsorted.size());
        List<String> parents = Lists.newArrayListWithExpectedSize(unsorted.size());
        for (RemoteSystemCommit commit : unsorted) {
        	commits.put(commit.getHash(), commit);
            parents.add(commit.getParentHashes().get(0));
        }
        // the head is the commit that is no other commit's first parent
        for (Object head : ListUtils.removeAll(commits.keySet(), parents)) {
            addParentCommit(sorted, commits, (String) head);
        }
        return sorted;
    }

    private static void addParentCommit(List<RemoteSystemCommit> sorted, Map<String, RemoteSystemCommit> commits, String commitHash) {
    	// Removing from the map stops the walk at a commit already placed or outside the tie
    	// group, so each commit is added at most once.
    	RemoteSystemCommit commit = commits.remove(commitHash);
    	if (commit != null) {
       		sorted.add(commit);
    		addParentCommit(sorted, commits, commit.getParentHashes().get(0));
    	}
    }

}
