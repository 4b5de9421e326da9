package com.welvitro.ccollab.datamodel;

import java.util.Date;

/**
 * Wrapper for the conversation that groups a project's comments; it tracks only its project and
 * last-modified time.
 */
public final class ProjectConversation extends EngineObjectBase<ProjectConversation, ProjectConversationData>
{
    public ProjectConversation( final Engine engine, final ProjectConversationData data )
    {
        super(engine, data);
    }

    public Date getLastModifiedDate()
    {
        return data.lastModifiedDate;
    }

    /**
     * DO NOT USE THIS METHOD MANUALLY BUT BE SURE AT CREATION/UPDATE TIME OF ANY SUBOBJECT TO CHECK IF DATE CHANGED AND SET TO NEW DATE
     */
    public void setLastModifiedDate( final Date lastModifiedDate )
    {
        data.lastModifiedDate = lastModifiedDate;
    }

    @Override public String toString()
    {
        // Prints the project id, not the conversation's own id.
        return String.format("Project Conversation[%d, %s]", this.data.projectId, this.data.lastModifiedDate);
    }
}
