/*
 * Gives read access to one recorded project event. It decodes the stored type id and the
 * second-based timestamp, exposes the three raw reference ids and loads the owning project through
 * the Engine.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;

import java.util.Date;

public final class ProjectEvent extends EngineObjectBase<ProjectEvent, ProjectEventData>
{
    public ProjectEvent( final Engine engine, final ProjectEventData data )
    {
        super(engine, data);
    }

    public Date getTimestamp()
    {
        // occurredAt holds whole seconds. Multiplying by the long 1000L widens the value before
        // the product is formed, so 90 seconds becomes 90,000 ms with no int overflow.
        return new Date(data.occurredAt * 1000L);
    }

    public EventType getEventType()
    {
        return EventType.fromId(data.eventTypeId);
    }

    public Integer getRef1Id()
    {
        return data.ref1Id;
    }

    public Integer getRef2Id()
    {
        return data.ref2Id;
    }

    public Integer getRef3Id()
    {
        return data.ref3Id;
    }

    public Project getProject()
    {
        return getEngine().loadEngineObjectById(Project.class, data.projectId);
    }

    @Override protected void deleteParts()
    {
        // Invalidates the cached event entry keyed by this event's projectId, so a cached list for
        // that project is not reused after this event is removed.
        CacheService.PROJECT_EVENTS_BY_PROJECT_CACHE.invalidate(data.projectId);
    }
}
