/*
 * Stores the user and project ids of a project membership. getValidators registers both as indexed
 * foreign keys, and initialize copies the ids from the objects passed in.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class ProjectParticipantData extends DataObjectBase<ProjectParticipant, ProjectParticipantData>
{
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_PROJECT_ID = "projectId";

    public Integer userId = 0;
    public Integer projectId = 0;

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        super.getValidators(validatorsMap);
        validatorsMap.put(FIELD_USER_ID, DataValidator.getIndexedId().setForeignKey(UserData.class, true));
        validatorsMap.put(FIELD_PROJECT_ID, DataValidator.getIndexedId().setForeignKey(ProjectData.class, true));
    }

    /**
     * Each argument may be null; a null user or project leaves its id at the default 0.
     */
    public void initialize( final User user, final Project project )
    {
        if (user != null)
        {
            this.userId = user.getId();
        }
        if (project != null)
        {
            this.projectId = project.getId();
        }
    }
}
