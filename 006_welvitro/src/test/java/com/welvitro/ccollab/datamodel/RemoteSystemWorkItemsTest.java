/*
 * Runs both tests on one HsqldbTestEngine. The first creates a remote system, a review and a
 * work-item relation, then looks the relation up through DatabaseWrapper. The second checks that
 * RemoteSystemLifecycleManager.saveOrUpdate throws for a setting that has no token.
 */
package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemInformationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemLifecycleManager;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Remote systems on an engine over an in-memory database: their work items linked to reviews, and
 * saving their settings.
 */
class RemoteSystemWorkItemsTest {

    private static Engine engine;

    @BeforeAll
    static void startEngine() throws Exception {
        engine = HsqldbTestEngine.get();
    }

    /** A work item linked to a review that has no pull request yet. */
    @Test
    void workItemWithoutPullRequestIsListed() throws Exception {
        // The JSON configuration carries projectUuid p-1, which the lookup below filters on.
        RemoteSystem remoteSystem = engine.remoteSystemCreate(RemoteSystemToken.AZURE_GIT.name(), "Tools",
                "{\"repoURI\": \"https://dev.azure.com/acme/tools/_git/tools\", \"projectUuid\": \"p-1\", \"repoUuid\": \"r-1\"}",
                "https://dev.azure.com/acme/tools/_git/tools", RemoteSystemType.PR_WORKITEM.name(), 0);
        Review review = engine.reviewCreate(HsqldbTestEngine.newUser("author"), "Tools fix");
        // The review is saved before the relation that refers to its id is created.
        engine.saveAll();
        RemoteSystemReviewRelation workItem = engine.remoteSystemReviewRelationCreate(review.getId(), 7,
                remoteSystem.getId(), "7", "Fix the tools", "Active", RemoteSystemReviewRelation.Type.WORKITEM);
        engine.saveAll();

        // The lookup by work item id "7", the AZURE_GIT token and the project set {p-1} maps each
        // matching relation to its pull request id.
        Map<RemoteSystemReviewRelation, Integer> found = new DatabaseWrapper(engine)
                .getLocalWorkItemsWithPullRequestIds("7", RemoteSystemToken.AZURE_GIT.name(), Collections.singleton("p-1"));

        assertEquals(1, found.size());
        Map.Entry<RemoteSystemReviewRelation, Integer> entry = found.entrySet().iterator().next();
        assertEquals(workItem.getId(), entry.getKey().getId());
        // No pull request is linked, so the work item is listed with a null id rather than left
        // out.
        assertNull(entry.getValue());
    }

    /** A setting without its API token is refused, not saved as if its services had started. */
    @Test
    void saveOrUpdateRefusesSettingFailingValidation() {
        // The GitHub configuration names only repoURI and no private token, so saveOrUpdate throws
        // with the message checked below.
        RemoteSystemInformationException refused = assertThrows(RemoteSystemInformationException.class,
                () -> RemoteSystemLifecycleManager.saveOrUpdate(RemoteSystemToken.GITHUB, "Gadgets",
                        "{\"repoURI\": \"https://github.com/acme/gadgets\"}", engine, null, false, null));
        assertEquals("Private token value must not be blank", refused.getMessage());
    }
}
