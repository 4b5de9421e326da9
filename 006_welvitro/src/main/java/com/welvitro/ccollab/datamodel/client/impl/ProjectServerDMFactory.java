/*
 * Fetches the project's events for one client refresh and caches the list, so the DAO is queried
 * at most once per instance. isUpdate decides between an incremental fetch since
 * getLastProjectEventTimestamp and a full fetch. getNewLastProjectEventTimestamp derives the next
 * cursor from the fetched events and the query time. getNewEventTypes reports which event types
 * the refresh must handle, computed from the same cached list.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectEvent;
import com.welvitro.ccollab.datamodel.User;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ProjectServerDMFactory
{
    /**
     * This is the margin kept between the query time and the returned cursor, so events stamped
     * within this window before the query are requested again on the next update.
     */
    public static final long PROJECT_EVENT_TIMESTAMP_FUDGE_MILLIS = 3000;

    private static final Log LOG = LogFactory.getLog( ProjectServerDMFactory.class );

    protected final Project project;
    protected final User currentUser;
    protected final String clientGuid;
    protected final int clientBuild;

    /**
     * These fields stay null until first use. getNewProjectEvents fills the list and the query
     * time together, and analyzeProjectEvents fills the type set.
     */
    private List<ProjectEvent> newProjectEvents;
    private Long projectEventQueryTime;
    private EnumSet<EventType> newEventTypes;

    public ProjectServerDMFactory( Project project, User currentUser, String clientGuid, int clientBuild ) {
        this.project = project;
        this.currentUser = currentUser;
        this.clientGuid = clientGuid;
        this.clientBuild = clientBuild;
    }

    protected abstract boolean isUpdate();

    protected List<ProjectEvent> getNewProjectEvents() {
        if( newProjectEvents == null )
        {
            // get the current time right before querying the events
            projectEventQueryTime = System.currentTimeMillis();
            // The clock is read before the DAO call, so any event written during the query falls
            // after projectEventQueryTime. An initial fetch passes null instead of a timestamp.
            newProjectEvents = Lists.newArrayList( project.getEngine().getProjectEventDao().getProjectEventsSince( project, isUpdate() ? getLastProjectEventTimestamp() : null ) );
        }
        return newProjectEvents;
    }

    protected abstract Date getLastProjectEventTimestamp();

    /**
     * Calling getNewProjectEvents first guarantees projectEventQueryTime is set before it is
     * unboxed. For example, a query at 10,000 ms whose last event is at 8,500 ms is only 1,500 ms
     * apart, under the 3,000 ms margin, so the cursor becomes 7,000 ms.
     */
    protected Date getNewLastProjectEventTimestamp() {
        Date newLastProjectEventTimestamp;
        final List<ProjectEvent> newProjectEvents = getNewProjectEvents();
        // The last event in the returned order supplies the cursor. With no events, an update
        // keeps its previous timestamp and an initial fetch gets null.
        if( !newProjectEvents.isEmpty() )
            newLastProjectEventTimestamp = newProjectEvents.get( newProjectEvents.size() - 1 ).getTimestamp();
        else
            if( isUpdate() )
                newLastProjectEventTimestamp = getLastProjectEventTimestamp();
            else
                // initial fetch with no events returned
                newLastProjectEventTimestamp = null;
        // new timestamp must not be within fudge range to allow us to
        // retrieve the same events again
        if( newLastProjectEventTimestamp != null && projectEventQueryTime - newLastProjectEventTimestamp.getTime() < PROJECT_EVENT_TIMESTAMP_FUDGE_MILLIS )
            newLastProjectEventTimestamp = new Date( projectEventQueryTime - PROJECT_EVENT_TIMESTAMP_FUDGE_MILLIS );
        return newLastProjectEventTimestamp;
    }

    protected EnumSet<EventType> getNewEventTypes() {
        if( newEventTypes == null )
            analyzeProjectEvents();
        return newEventTypes;
    }

    /**
     * An update collects only the types seen among the new events, so an update with no events
     * yields an empty set. An initial fetch marks every EventType as new.
     */
    protected void analyzeProjectEvents() {
        if( isUpdate() )
        {
            newEventTypes = EnumSet.noneOf( EventType.class );
            for( ProjectEvent event : getNewProjectEvents() )
            {
                final EventType eventType = event.getEventType();
                newEventTypes.add( eventType );
            }
        }
        else
            newEventTypes = EnumSet.allOf( EventType.class );
    }
}
