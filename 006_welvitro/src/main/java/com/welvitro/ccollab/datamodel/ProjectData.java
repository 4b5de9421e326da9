/*
 * Holds the persisted fields of a project: title, description, creator id, creation date and two
 * integer settings that start at 1. getValidators bounds the title and description and links
 * creator to the user table. initialize fills every field in one call.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

public class ProjectData extends DataObjectBase<Project, ProjectData>
{
    public static class Fields
    {
        public static final String ID = "id";
        public static final String CREATOR = "creator";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
    }

    public String title = "";
    public Integer creator = 0;
    /**
     * Until initialize runs, the creation date is the engine's minimum database date rather than
     * the current time.
     */
    public Date creationDate = Engine.MIN_DATABASE_DATE;
    public String description = "";
    public Integer statusId = 1;
    public Integer accessRestrictionId = 1;

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        super.getValidators(validatorsMap);
        validatorsMap.put(ProjectData.Fields.CREATOR, DataValidator.getIndexedId().setForeignKey(UserData.class, true));
        validatorsMap.put(ProjectData.Fields.TITLE, new DataValidator(0, 255));
        validatorsMap.put(ProjectData.Fields.DESCRIPTION, new DataValidator(0, 255));
    }

    /**
     * title and description are copied as given, null included. Only creator is checked, and a
     * null creator leaves the id at 0. statusId and accessRestrictionId are reset to 1 even if
     * they were changed earlier.
     */
    public void initialize( final User creator, final String title, final String description )
    {
        this.title = title;
        if (creator != null)
        {
            this.creator = creator.getId();
        }
        this.creationDate = UtcDateUtils.UTC();
        this.description = description;
        this.statusId = 1;
        this.accessRestrictionId = 1;
    }
}
