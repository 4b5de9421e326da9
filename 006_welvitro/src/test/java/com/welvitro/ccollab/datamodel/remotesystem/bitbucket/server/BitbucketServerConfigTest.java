package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import org.junit.jupiter.api.Test;

/**
 * Bitbucket Server settings as stored: the clone address turned into the repository address, and
 * the action when a review completes.
 */
class BitbucketServerConfigTest {

    private static BitbucketServerConfig config(String json) throws Exception {
        return (BitbucketServerConfig) RemoteSystem.getRemoteSystemConfig(RemoteSystemToken.BITBUCKET_SERVER, json);
    }

    @Test
    void cloneAddressOnAHostNamedScm() throws Exception {
        // The host named scm must survive: only the /scm/ path segment becomes
        // /projects/.../repos/..., and the "ann@" user part and the .git suffix are dropped.
        BitbucketServerConfig config = config("{\"repoURI\": \"https://ann@scm.example:7990/scm/proj/example.git\"}");

        assertEquals("https://scm.example:7990/projects/proj/repos/example", config.getRepoUri());
        assertEquals("https://scm.example:7990", config.getBaseUrl());
    }

    @Test
    void noActionChosenMeansNoMerge() throws Exception {
        // The stored JSON has no completion setting, so every merge option must read as off.
        BitbucketServerConfig config = config("{\"repoURI\": \"https://bitbucket.example/projects/PROJ/repos/app\"}");

        assertFalse(config.autoMergeEnabled());
        assertFalse(config.deleteBranchOnMerge());
        assertEquals(MergeType.NO_MERGE, config.getDefaultMergeType());
    }
}
