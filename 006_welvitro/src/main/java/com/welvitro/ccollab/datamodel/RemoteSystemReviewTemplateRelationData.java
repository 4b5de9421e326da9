/*
 * Stores the columns linking a review template to a remote system, registers a validator for the
 * default project, and fills all four columns in initialize.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class RemoteSystemReviewTemplateRelationData extends DataObjectBase<RemoteSystemReviewTemplateRelation, RemoteSystemReviewTemplateRelationData>
{
    @SuppressWarnings({"UnusedDeclaration"}) public static class Fields
    {
        public static final String ID = "id";
        public static final String REVIEW_TEMPLATE_ID = "reviewTemplateId";
        public static final String REMOTE_SYSTEM_ID = "remoteSystemId";
        public static final String AUTO_CREATE_DEFECT = "autoCreateDefect";
        public static final String DEFAULT_PROJECT = "defaultProject";
    }

    public Integer reviewTemplateId;
    public Integer remoteSystemId;
    /**
     * Defaults to CHAR_Y until initialize overwrites it.
     */
    public Character autoCreateDefect = Engine.CHAR_Y;
    public String defaultProject;

    /**
     * Of this class's own fields, only defaultProject gets a bound, (0, 255); the two ids and the
     * flag get only whatever the base validators register.
     */
    @Override
    public void getValidators(Map<String, DataValidator> validators)
    {
        super.getValidators(validators);
        validators.put(Fields.DEFAULT_PROJECT, new DataValidator(0, 255));
    }

    /**
     * Every argument is stored as passed, so a null autoCreateDefect replaces the CHAR_Y default.
     */
    public void initialize(Integer reviewTemplateId, Integer remoteSystemId, Character autoCreateDefect, String defaultProject)
    {
        this.reviewTemplateId = reviewTemplateId;
        this.remoteSystemId = remoteSystemId;
        this.autoCreateDefect = autoCreateDefect;
        this.defaultProject = defaultProject;
    }
}
