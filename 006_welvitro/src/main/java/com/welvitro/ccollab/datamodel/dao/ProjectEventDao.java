/*
 * Writes project events and reads them back, keeping each project's event ids in
 * PROJECT_EVENTS_BY_PROJECT_CACHE. Every create path invalidates that project's entry so the next
 * find rebuilds it from findByCriteria, which streams matching rows in ascending id order. find
 * then fetches current objects for the cached ids, and getProjectEventsSince filters that list in
 * memory.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.google.common.collect.ImmutableList;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectEvent;
import com.welvitro.ccollab.datamodel.ProjectEventData;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.service.CacheService;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class ProjectEventDao {
    private final Engine engine;

    public ProjectEventDao(Engine engine) {
        this.engine = engine;
    }

    public ProjectEvent create(Project project, EventType eventType) {
        ProjectEventData projectEventData = new ProjectEventData();
        projectEventData.initialize(project, eventType);

        // Here the entry is dropped before the row is inserted, whereas projectEventCreate drops
        // it after.
        CacheService.PROJECT_EVENTS_BY_PROJECT_CACHE.invalidate(project.getId());

        return engine.loadEngineObjectById(ProjectEvent.class, engine.createHelper(projectEventData));
    }

    /**
     * This overload invalidates PROJECT_EVENTS_BY_PROJECT_CACHE.
     */
    public ProjectEvent projectEventCreate(Project project, EventType eventType, IHasId ref1, IHasId ref2) {
        ProjectEventData data = new ProjectEventData();
        data.initialize(project, eventType, ref1, ref2);
        Integer id = this.engine.createHelper(data);
        CacheService.PROJECT_EVENTS_BY_PROJECT_CACHE.invalidate(project.getId());
        // The event is reloaded through loadById on the data class and cast, unlike create, which
        // uses loadEngineObjectById.
        return (ProjectEvent)this.engine.loadById(ProjectEventData.class, id);
    }

    public ProjectEvent projectEventCreate(Project project, EventType eventType, IHasId ref1, IHasId ref2, IHasId ref3) {

        ProjectEventData data = new ProjectEventData();
        data.initialize(project, eventType, ref1, ref2, ref3);
        Integer id = this.engine.createHelper(data);
        CacheService.PROJECT_EVENTS_BY_PROJECT_CACHE.invalidate(project.getId());
        return (ProjectEvent)this.engine.loadById(ProjectEventData.class, id);

    }

    public ProjectEvent projectEventCreate(Project project, EventType eventType) {
        // Delegates with both refs null, so this path also invalidates the cache after insertion.
        return this.projectEventCreate(project, eventType, (IHasId) null, (IHasId)null);
    }

    public List<ProjectEvent> find(Project project) {
        Objects.requireNonNull(project);

        try {
            // On a miss, copyOf drains the iterator from findByCriteria into a list before its ids
            // are mapped; the cache holds ids only, and queryObjectsByIds loads the events on each
            // call.
            List<Integer> eventIds = CacheService.PROJECT_EVENTS_BY_PROJECT_CACHE.get(
                    project.getId(),
                    () -> ImmutableList.copyOf(findByCriteria(project, null, null, null, null)).stream()
                            .map(EngineObjectBase::getId)
                            .collect(Collectors.toList()));
            return engine.queryObjectsByIds(ProjectEventData.class, eventIds);
        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load review events from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public List<ProjectEvent> getProjectEventsSince(Project project, Date sinceDate) {
        Objects.requireNonNull(project);

        if (sinceDate == null) {
            return find(project);
        }

        // after is strict, so an event stamped exactly at sinceDate is excluded.
        return find(project).stream()
                .filter(event -> event.getTimestamp().after(sinceDate))
                .collect(Collectors.toList());
    }

    public Iterator<ProjectEvent> findByCriteria(Project project, EventType eventType, IHasId ref1, IHasId ref2, Date sinceTimestamp) {
        // A raw map from the engine implementation; unset arguments add no key, so passing all
        // nulls matches every event.
        Map criteria = this.engine.getImpl().createMap();
        if(project != null) {
            criteria.put("projectId", project.getId());
        }

        if(eventType != null) {
            criteria.put("eventTypeId", eventType.getEventTypeId());
        }

        if(ref1 != null) {
            criteria.put("ref1Id", ref1.getId());
        }

        if(ref2 != null) {
            criteria.put("ref2Id", ref2.getId());
        }

        if(sinceTimestamp != null) {
            // The bound is stored in whole seconds: 5,999 ms divides to 5, so the fraction is
            // dropped.
            criteria.put("occurredAt-greaterthan", sinceTimestamp.getTime() / 1000L);
        }

        // Rows are read lazily in batches of getBatchFetchSize, ordered by ascending id.
        return Engine.getObjectIterator(this.engine, ProjectEventData.class, criteria, Engine.ObjectIdOrdering.ASCENDING, this.engine.getBatchFetchSize());
    }
}
