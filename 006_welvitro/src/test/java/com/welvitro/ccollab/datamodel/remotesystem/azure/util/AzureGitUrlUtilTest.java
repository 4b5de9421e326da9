package com.welvitro.ccollab.datamodel.remotesystem.azure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Organization and project read from the project address a user gives for listing repositories,
 * where the project name holds "_git" but no "/_git" repository part follows.
 */
class AzureGitUrlUtilTest {

    @Test
    void devOpsProjectNameWithGitInIt() {
        // "_git" inside the project name must not be read as the start of a repository part, since
        // no "/_git" follows.
        String url = "https://dev.azure.com/acme/tools_git";

        assertEquals("acme", AzureGitUrlUtil.getOrganization(url));
        assertEquals("tools_git", AzureGitUrlUtil.getProject(url));
    }

    @Test
    void visualStudioProjectNameWithGitInIt() {
        // In this host form the organization is the subdomain.
        String url = "https://acme.visualstudio.com/tools_git";

        assertEquals("acme", AzureGitUrlUtil.getOrganization(url));
        assertEquals("tools_git", AzureGitUrlUtil.getProject(url));
    }
}
