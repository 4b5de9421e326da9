package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The review templates an administrator links to a group, on an engine over an in-memory database.
 */
class ReviewTemplatesByGroupTest {

    private static Engine engine;

    @BeforeAll
    static void startEngine() throws Exception {
        engine = HsqldbTestEngine.get();
    }

    @Test
    void eachGroupListsOnlyItsOwnTemplates() {
        // Random names keep these groups apart from any other groups on the engine.
        GroupDescription firstGroup = engine.groupCreate(UUID.randomUUID().toString(), GroupDescription.GroupType.ADMIN);
        GroupDescription secondGroup = engine.groupCreate(UUID.randomUUID().toString(), GroupDescription.GroupType.ADMIN);
        // Each title carries its group's id, so the two templates differ.
        ReviewTemplate firstTemplate = engine.reviewTemplateCreate("First " + firstGroup.getId(), "");
        ReviewTemplate secondTemplate = engine.reviewTemplateCreate("Second " + secondGroup.getId(), "");
        engine.groupTemplateAdd(firstGroup, firstTemplate);
        engine.groupTemplateAdd(secondGroup, secondTemplate);
        engine.saveAll();

        // A one-element list for each group: the group's own template, and not the other group's.
        assertEquals(Collections.singletonList(firstTemplate), engine.reviewTemplatesByGroup(firstGroup));
        assertEquals(Collections.singletonList(secondTemplate), engine.reviewTemplatesByGroup(secondGroup));
    }
}
