/*
 * Wraps one stored link from a review template to a remote system, together with that link's
 * auto-create-defect flag and default project. Getters and setters pass straight through to the
 * data object. The two linked objects are loaded from the engine by id on each call, and
 * getAuditLogBuilder assembles the audit record from those getters.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public final class RemoteSystemReviewTemplateRelation extends EngineObjectBase<RemoteSystemReviewTemplateRelation, RemoteSystemReviewTemplateRelationData>
{
    public RemoteSystemReviewTemplateRelation(Engine e, RemoteSystemReviewTemplateRelationData data)
    {
        super(e, data);
    }

    public Integer getReviewTemplateId()
    {
        return data.reviewTemplateId;
    }

    public void setReviewTemplateId(Integer reviewTemplateId)
    {
        data.reviewTemplateId = reviewTemplateId;
    }

    public Integer getRemoteSystemId()
    {
        return data.remoteSystemId;
    }

    public void setRemoteSystemId(Integer remoteSystemId)
    {
        data.remoteSystemId = remoteSystemId;
    }

    public Character getAutoCreateDefect()
    {
        return data.autoCreateDefect;
    }

    public void setAutoCreateDefect(Character autoCreateDefect)
    {
        data.autoCreateDefect = autoCreateDefect;
    }

    public String getDefaultProject()
    {
        return data.defaultProject;
    }

    public void setDefaultProject(String defaultProject)
    {
        data.defaultProject = defaultProject;
    }

    public RemoteSystem getRemoteSystem()
    {
        return getEngine().loadEngineObjectById(RemoteSystem.class, data.remoteSystemId);
    }

    /**
     * Loads the template whose id is stored in this relation, through the engine, on every call.
     */
    public ReviewTemplate getDefaultReviewTemplate()
    {
        return getEngine().loadEngineObjectById(ReviewTemplate.class, getReviewTemplateId());
    }

    /**
     * The template and remote system entries carry the loaded objects rather than their ids, so
     * building the record costs two engine loads. The flag and the project are appended as stored.
     */
    public AuditLogBuilder getAuditLogBuilder()
    {
        return new AuditLogBuilder(RemoteSystemReviewTemplateRelationData.Fields.ID, getId())
                .append(RemoteSystemReviewTemplateRelationData.Fields.REVIEW_TEMPLATE_ID, getDefaultReviewTemplate())
                .append(RemoteSystemReviewTemplateRelationData.Fields.REMOTE_SYSTEM_ID, getRemoteSystem())
                .append(RemoteSystemReviewTemplateRelationData.Fields.AUTO_CREATE_DEFECT, getAutoCreateDefect())
                .append(RemoteSystemReviewTemplateRelationData.Fields.DEFAULT_PROJECT, getDefaultProject());
    }
}
