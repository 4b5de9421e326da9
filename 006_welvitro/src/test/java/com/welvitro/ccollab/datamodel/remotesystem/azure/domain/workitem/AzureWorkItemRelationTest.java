package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

/**
 * Links of an Azure DevOps work item: a pull request link names project, repository and pull
 * request in its artifact URL.
 */
class AzureWorkItemRelationTest {

    /**
     * Reading must not fail on JSON properties the class does not map.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Test
    void pullRequestLinkNamesProjectRepositoryAndPullRequest() throws Exception {
        // The artifact URL ends in project, repository and pull request id, joined by encoded
        // slashes. "%2f" and "%2F" are both accepted.
        AzureWorkItemRelation relation = MAPPER.readValue("{\"rel\":\"ArtifactLink\","
                + "\"url\":\"vstfs:///Git/PullRequestId/proj-1%2frepo-2%2F15\",\"attributes\":{\"name\":\"Pull Request\",\"id\":3}}",
                AzureWorkItemRelation.class);

        assertTrue(relation.pullRequestRelation());
        assertEquals("proj-1", relation.getProjectId());
        assertEquals("repo-2", relation.getRepositoryId());
        assertEquals(Integer.valueOf(15), relation.getPullRequestId());
        // The id comes from the attributes' "id".
        assertEquals(3, relation.getId());
    }

    @Test
    void otherLinksAreNoPullRequests() throws Exception {
        AzureWorkItemRelation hyperlink = MAPPER.readValue("{\"rel\":\"Hyperlink\","
                + "\"url\":\"https://review.example.com/ui#review:id=4\",\"attributes\":{\"comment\":\"Review #4\"}}",
                AzureWorkItemRelation.class);
        assertFalse(hyperlink.pullRequestRelation());
        assertNull(hyperlink.getRepositoryId());
        assertNull(hyperlink.getPullRequestId());
        // Without an "id" attribute the id is 0.
        assertEquals(0, hyperlink.getId());

        // An ArtifactLink that points to a commit is not a pull request link, though its rel
        // matches.
        AzureWorkItemRelation commit = MAPPER.readValue("{\"rel\":\"ArtifactLink\","
                + "\"url\":\"vstfs:///Git/Commit/proj%2Frepo%2Fabc\"}", AzureWorkItemRelation.class);
        assertFalse(commit.pullRequestRelation());
    }
}
