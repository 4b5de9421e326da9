/*
 * Links one user to one group through the ids in GroupUsersData, loading each object from the
 * engine by id on every getter call; the audit entry writes the field names as literals.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class GroupUsers extends EngineObjectBase<GroupUsers, GroupUsersData> {
    public GroupUsers(Engine engine, GroupUsersData data) {
        super(engine, data);
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public GroupDescription getGroup() {
        return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        return new AuditLogBuilder()
                .append("groupId", getGroup())
                .append("userId", getUser());
    }
}
