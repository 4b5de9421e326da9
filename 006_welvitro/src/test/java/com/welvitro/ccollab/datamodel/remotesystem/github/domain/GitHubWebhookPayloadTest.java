package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubStatus;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * GitHub webhook bodies read into the domain objects, with the mapper settings remote systems use
 * (unknown fields and enum values ignored).
 */
class GitHubWebhookPayloadTest {

    /**
     * Without these two settings, "some_new_field" and "a_state_github_adds_later" would make
     * reading throw instead of being ignored.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);

    /**
     * Used as the event's repository and as both head and base repo. The numeric id 42 is expected
     * back as the string "42".
     */
    private static final String REPOSITORY = "{\"id\":42,\"name\":\"tool\",\"full_name\":\"acme/tool\","
            + "\"html_url\":\"https://github.com/acme/tool\",\"owner\":{\"login\":\"acme\",\"type\":\"Organization\"}}";

    /**
     * Builds a pull_request event. The changes.body.from field is always present, whatever the
     * action.
     */
    private static String pullRequestEvent(String action, String state, boolean mergeable, String mergeableState) {
        return "{\"action\":\"" + action + "\",\"before\":\"1111\",\"after\":\"2222\","
                + "\"changes\":{\"body\":{\"from\":\"old text\"}},"
                + "\"sender\":{\"login\":\"dev\"},"
                + "\"repository\":" + REPOSITORY + ","
                + "\"pull_request\":{\"number\":7,\"title\":\"Fix parser\",\"body\":\"Details\",\"state\":\"" + state + "\","
                + "\"html_url\":\"https://github.com/acme/tool/pull/7\",\"mergeable\":" + mergeable + ","
                + "\"mergeable_state\":\"" + mergeableState + "\","
                + "\"user\":{\"login\":\"dev\",\"name\":\"Dee Veloper\",\"email\":\"dev@example.com\"},"
                + "\"requested_reviewers\":[{\"login\":\"rev\"}],\"requested_teams\":[{\"name\":\"Core\",\"slug\":\"core\"}],"
                + "\"head\":{\"ref\":\"feature\",\"sha\":\"abcdef0123456789\",\"repo\":" + REPOSITORY + "},"
                + "\"base\":{\"ref\":\"main\",\"sha\":\"9876543210fedcba\",\"repo\":" + REPOSITORY + "},"
                + "\"some_new_field\":true}}";
    }

    @Test
    void pullRequestPayloadGivesPullRequestRepositoryAndAuthor() throws Exception {
        GitHubPullRequestPayload payload = MAPPER.readValue(pullRequestEvent("synchronize", "open", true, "clean"),
                GitHubPullRequestPayload.class);

        // A "synchronize" action counts as an update. "edited" does not, as the next test shows.
        assertTrue(payload.isUpdate());
        assertEquals("dev", payload.getSenderName());
        // Aliases come in the order login, email, name.
        assertEquals(Arrays.asList("dev", "dev@example.com", "Dee Veloper"), payload.getAuthorAliases());
        assertEquals("acme/tool", payload.getRepository().getFullName());
        assertEquals("https://github.com/acme/tool", payload.getRepository().getRepoUri());
        assertEquals("42", payload.getRepository().getUuid());

        GitHubPullRequest pullRequest = (GitHubPullRequest) payload.getPullRequest();
        assertEquals(7, pullRequest.getHumanReadableId());
        assertEquals("feature", pullRequest.getSourceBranch());
        assertEquals("main", pullRequest.getDestinationBranch());
        assertEquals("abcdef0123456789", pullRequest.getHeadHash());
        assertTrue(pullRequest.isActive());
        // mergeable true with state "clean" means no conflicts.
        assertFalse(pullRequest.hasConflicts());
        // The organization is the repository owner's login.
        assertEquals("acme", pullRequest.getOrganization());
        assertEquals("rev", pullRequest.getReviewers().get(0).getUsername());
        assertEquals("core", pullRequest.getTeams().get(0).getSlug());
    }

    @Test
    void pullRequestStateDecidesActivityConflictsAndEdits() throws Exception {
        GitHubPullRequestPayload conflicting = MAPPER.readValue(pullRequestEvent("edited", "open", false, "dirty"),
                GitHubPullRequestPayload.class);
        // mergeable false with state "dirty" reports conflicts.
        assertTrue(conflicting.getPullRequest().hasConflicts());
        assertFalse(conflicting.isUpdate());
        // For "edited", the old description comes from changes.body.from.
        assertEquals("old text", conflicting.getOldDescription());

        GitHubPullRequestPayload closed = MAPPER.readValue(pullRequestEvent("closed", "closed", true, "a_state_github_adds_later"),
                GitHubPullRequestPayload.class);
        assertFalse(closed.getPullRequest().isActive());
        // An unknown mergeable_state reads as null rather than failing, through
        // READ_UNKNOWN_ENUM_VALUES_AS_NULL.
        assertNull(((GitHubPullRequest) closed.getPullRequest()).getMergeableState());
        // A "closed" event carries the same changes.body.from, yet gives an empty string, not null
        // and not "old text".
        assertEquals("", closed.getOldDescription());
    }

    @Test
    void statusPayloadGivesBuildStatusKeyedByContext() throws Exception {
        String json = "{\"id\":99,\"sha\":\"abc\",\"state\":\"pending\",\"description\":\"Build running\","
                + "\"context\":\"ci/build\",\"target_url\":\"https://ci.example.com/1\","
                + "\"branches\":[{\"name\":\"feature\"},{\"name\":\"main\"}],\"repository\":" + REPOSITORY + "}";

        GitHubBuildStatusPayload payload = MAPPER.readValue(json, GitHubBuildStatusPayload.class);

        assertEquals("https://github.com/acme/tool", payload.getRepository().getRepoUri());
        assertEquals(Arrays.asList("feature", "main"), payload.getBranches());
        assertFalse(payload.isCollaboratorStatus());
        GitHubStatus status = payload.getBuildStatus();
        // The status id is the context, the title is context + ": " + description, and the link id
        // is the numeric id 99.
        assertEquals("ci/build", status.getId());
        assertEquals("ci/build: Build running", status.getTitle());
        assertEquals("pending", status.getStatus());
        assertEquals(Integer.valueOf(99), status.getLinkId());

        // Context "Collaborator" marks the tool's own status. With no branches array, the list is
        // empty, not null.
        GitHubBuildStatusPayload own = MAPPER.readValue("{\"context\":\"Collaborator\",\"state\":\"success\"}",
                GitHubBuildStatusPayload.class);
        assertTrue(own.isCollaboratorStatus());
        assertTrue(own.getBranches().isEmpty());
    }

    @Test
    void combinedStatusTellsOtherAndUnfinishedBuilds() throws Exception {
        GitHubCombinedStatus onlyOwn = MAPPER.readValue(
                "{\"state\":\"success\",\"statuses\":[{\"context\":\"Collaborator\",\"state\":\"pending\"}]}",
                GitHubCombinedStatus.class);
        // A lone Collaborator status, even while pending, counts neither as another build nor as
        // unfinished.
        assertFalse(onlyOwn.hasOtherBuilds());
        assertFalse(onlyOwn.hasUnfinishedBuilds());

        GitHubCombinedStatus finished = MAPPER.readValue(
                "{\"statuses\":[{\"context\":\"Collaborator\",\"state\":\"pending\"},{\"context\":\"ci\",\"state\":\"success\"}]}",
                GitHubCombinedStatus.class);
        // The own status stays ignored: the pending Collaborator entry leaves a successful "ci" as
        // the only other build, and nothing is unfinished.
        assertTrue(finished.hasOtherBuilds());
        assertFalse(finished.hasUnfinishedBuilds());

        GitHubCombinedStatus running = MAPPER.readValue(
                "{\"statuses\":[{\"context\":\"ci\",\"state\":\"pending\"}]}", GitHubCombinedStatus.class);
        assertTrue(running.hasUnfinishedBuilds());
    }

    @Test
    void branchIsProtectedByCollaboratorOnlyWhenItsCheckIsRequired() throws Exception {
        GitHubBranch required = MAPPER.readValue("{\"name\":\"main\",\"protected\":true,\"protection\":{\"enabled\":true,"
                + "\"required_status_checks\":{\"contexts\":[\"ci\",\"Collaborator\"]}}}", GitHubBranch.class);
        assertTrue(required.isBranchProtected());
        // Protection by Collaborator needs "Collaborator" among the required status check
        // contexts. Other required checks alone are not enough.
        assertTrue(required.isProtectedByCollaborator());
        // toString gives the bare branch name.
        assertEquals("main", required.toString());

        GitHubBranch otherChecks = MAPPER.readValue("{\"name\":\"dev\",\"protected\":true,\"protection\":{\"enabled\":true,"
                + "\"required_status_checks\":{\"contexts\":[\"ci\"]}}}", GitHubBranch.class);
        assertFalse(otherChecks.isProtectedByCollaborator());

        GitHubBranch unprotected = MAPPER.readValue("{\"name\":\"topic\",\"protected\":false}", GitHubBranch.class);
        assertFalse(unprotected.isBranchProtected());
        // With no protection object, both answers are false rather than an error.
        assertFalse(unprotected.isProtectedByCollaborator());
    }
}
