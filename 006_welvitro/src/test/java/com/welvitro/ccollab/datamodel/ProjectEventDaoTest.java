package com.welvitro.ccollab.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.datamodel.dao.ProjectEventDao;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Events of a project through the engine's project event store, on the engine of this package's
 * tests.
 */
class ProjectEventDaoTest {

    /** An event recorded after the project's events were read once is found by the next read. */
    @Test
    void eventRecordedAfterAReadIsFound() throws Exception {
        Engine engine = HsqldbTestEngine.get();
        User owner = HsqldbTestEngine.newUser("owner");
        Project project = engine.getProjectDao().create(owner, "Roadmap", "Plans for the year");
        engine.saveAll();
        ProjectEventDao events = engine.getProjectEventDao();
        // This is the first read; the project has no events yet.
        assertTrue(events.find(project).isEmpty());

        ProjectEvent event = events.projectEventCreate(project, EventType.ATTACHMENT_ATTACHED, owner, null);
        engine.saveAll();

        // The read after the event was created, passing no since value, must return that one
        // event.
        List<ProjectEvent> found = events.getProjectEventsSince(project, null);
        assertEquals(1, found.size());
        assertEquals(event.getId(), found.get(0).getId());
    }
}
