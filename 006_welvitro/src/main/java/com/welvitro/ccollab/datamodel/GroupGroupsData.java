package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One group that is a direct member of another group.
 */
public class GroupGroupsData extends DataObjectBase<GroupGroups, GroupGroupsData> {
    public Integer parentId = 0;
    public Integer childId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Direct membership only; deeper nesting shows up in the GroupAncestryData rows.
        validators.put("parentId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
        validators.put("childId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
    }

    /**
     * Child becomes a direct member of parent; both ids are taken as they are now.
     */
    void initialize(GroupDescription parent, GroupDescription child) {
        parentId = parent.getId();
        childId = child.getId();
    }
}
