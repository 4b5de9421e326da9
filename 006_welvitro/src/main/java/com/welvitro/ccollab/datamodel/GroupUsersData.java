package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One user's membership in one group.
 */
public class GroupUsersData extends DataObjectBase<GroupUsers, GroupUsersData> {
    public Integer groupId = 0;
    public Integer userId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Both ids are indexed foreign keys, to GroupDescriptionData and to UserData.
        validators.put("groupId", DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false));
        validators.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
    }

    /**
     * Copies the ids the group and the user hold at this moment.
     */
    void initialize(GroupDescription group, User user) {
        groupId = group.getId();
        userId = user.getId();
    }
}
