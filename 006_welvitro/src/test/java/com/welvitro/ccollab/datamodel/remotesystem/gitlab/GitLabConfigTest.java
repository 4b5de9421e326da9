package com.welvitro.ccollab.datamodel.remotesystem.gitlab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The GitLab project a configured clone URI names.
 */
class GitLabConfigTest {

    @Test
    void projectIdAndRepoNameKeepDotGitInsideTheName() {
        GitLabConfig config = new GitLabConfig();
        config.setRepoURI("https://gitlab.example.com/acme/my.github-tools.git");
        config.setHost("");

        // Only the trailing .git is cut; the ".git" inside "my.github-tools" stays. The project id
        // is the path, not a number.
        assertEquals("acme/my.github-tools", config.getProjectId());
        assertEquals("acme/my.github-tools", config.getRepoName());
    }
}
