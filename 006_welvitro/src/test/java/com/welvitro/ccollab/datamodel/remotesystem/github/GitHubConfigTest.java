package com.welvitro.ccollab.datamodel.remotesystem.github;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import org.junit.jupiter.api.Test;

/**
 * The repository and API host a stored GitHub setting names.
 */
class GitHubConfigTest {

    @Test
    void dotGitInsideTheHostAndTheNameIsKept() throws Exception {
        GitHubConfig config = (GitHubConfig) RemoteSystem.getRemoteSystemConfig(RemoteSystemToken.GITHUB,
                "{\"repoURI\": \"https://code.git.example:8443/acme/acme.github.io.git\", \"apiToken\": \"token\"}");

        // Only the trailing .git is cut: the .git inside the host and the one in "acme.github.io"
        // stay, and the port is kept in the API host.
        assertEquals("acme/acme.github.io", config.getRepoName());
        assertEquals("https://code.git.example:8443", config.getApiHost());
    }
}
