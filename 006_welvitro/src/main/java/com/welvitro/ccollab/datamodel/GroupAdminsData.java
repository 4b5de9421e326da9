package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One user who administers one group.
 */
public class GroupAdminsData extends DataObjectBase<GroupAdmins, GroupAdminsData> {
    public Integer groupId = 0;
    public Integer adminUserId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Both ids are indexed foreign keys, to GroupDescriptionData and to UserData.
        validators.put("groupId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
        validators.put("adminUserId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
    }

    /**
     * Copies the ids the group and the user hold at this moment.
     */
    void initialize(GroupDescription group, User adminUser) {
        groupId = group.getId();
        adminUserId = adminUser.getId();
    }
}
