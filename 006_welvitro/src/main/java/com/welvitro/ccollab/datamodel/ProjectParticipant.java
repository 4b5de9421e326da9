/*
 * Links one user to one project. Each side is loaded on demand through the Engine from its stored
 * id, while getUserId and getProjectId return the raw ids without loading anything.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.service.CacheService;

public class ProjectParticipant extends EngineObjectBase<ProjectParticipant, ProjectParticipantData>
{
    public ProjectParticipant( Engine engine, ProjectParticipantData data )
    {
        super(engine, data);
    }

    public User getUser()
    {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public Project getProject()
    {
        return getEngine().loadEngineObjectById(Project.class, data.projectId);
    }

    public Integer getUserId()
    {
        return data.userId;
    }

    public Integer getProjectId()
    {
        return data.projectId;
    }

    @Override protected void deleteParts()
    {
        // Each cache is keyed by one side of the link, so both the project's participant entry and
        // the user's entry are dropped.
        CacheService.PROJECT_PARTICIPANTS_BY_PROJECT_CACHE.invalidate(data.projectId);
        CacheService.PROJECT_PARTICIPANTS_BY_USER_CACHE.invalidate(data.userId);
    }

    @Override public AuditLogBuilder getAuditLogBuilder()
    {
        // The audit entry records the loaded User and Project objects rather than the bare ids, so
        // building it performs two loads.
        return new AuditLogBuilder().append("userId", getUser()).append("projectId", getProject());
    }
}
