package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One ancestor-descendant pair of groups, including each group paired with itself; the stored
 * procedures keep these rows in line with the group memberships.
 */
public class GroupAncestryData extends DataObjectBase<GroupAncestry, GroupAncestryData> {
    public Integer ancestorId = 0;
    public Integer descendantId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Both ends refer to groups. For a group paired with itself, ancestorId equals
        // descendantId. The class has no initialize method.
        validators.put("ancestorId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
        validators.put("descendantId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
    }
}
