/*
 * Stores which project a conversation belongs to and when it was last modified; getValidators
 * links projectId to the project data as an indexed foreign key.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ProjectConversationData extends DataObjectBase<ProjectConversation, ProjectConversationData>
{
    private static final Log LOG = LogFactory.getLog(ProjectConversationData.class);

    public Integer projectId = 0;
    public Date lastModifiedDate = UtcDateUtils.UTC();

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        super.getValidators(validatorsMap);
        validatorsMap.put("projectId", DataValidator.getIndexedId().setForeignKey(ProjectData.class, false));
    }

    /**
     * project must be non-null, because getId is called on it without a check. lastModifiedDate is
     * not touched here, so it keeps the UTC time captured when the object was constructed.
     */
    public void initialize( final Project project )
    {
        this.projectId = project.getId();
    }
}
