package com.welvitro.ccollab.datamodel.remotesystem.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCommit;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Commits ordered as git log shows them.
 */
class GitHistoryHelperTest {

    @Test
    void commitsOfTheSameDateOnTwoBranchesAreAllKept() {
        GitHubCommit base = commit("base", "root", 1000);
        GitHubCommit left = commit("left", "base", 2000);
        // left and right share a date and a parent, so ordering by date alone cannot tell them
        // apart, yet both must stay.
        GitHubCommit right = commit("right", "base", 2000);

        List<? extends RemoteSystemCommit> sorted = GitHistoryHelper.sortAsGitLog(Arrays.asList(base, left, right));

        List<String> hashes = sorted.stream().map(RemoteSystemCommit::getHash).collect(Collectors.toList());
        assertEquals(3, hashes.size(), hashes.toString());
        // The order between same-date commits is not fixed, so the first two are compared as a
        // set. base, their parent, comes last.
        assertEquals(new HashSet<>(Arrays.asList("left", "right")), new HashSet<>(hashes.subList(0, 2)));
        assertEquals("base", hashes.get(2));
    }

    private static GitHubCommit commit(String hash, String parent, long time) {
        GitHubCommit commit = new GitHubCommit(hash);
        // Parents are bare commits carrying only a hash.
        commit.setParents(Collections.singletonList(new GitHubCommit(parent)));
        commit.setCommitDate(new Date(time));
        return commit;
    }
}
