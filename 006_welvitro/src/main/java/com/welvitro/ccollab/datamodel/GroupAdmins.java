/*
 * Links one admin user to one group by id and loads each on demand through the engine. The audit
 * entry records the loaded group and user objects, not the raw ids.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class GroupAdmins extends EngineObjectBase<GroupAdmins, GroupAdminsData>
{

    public GroupAdmins(Engine engine, GroupAdminsData data)
    {
        super(engine, data);
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.adminUserId);
    }

    public GroupDescription getGroup() {
        return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        return new AuditLogBuilder()
                .append("groupId", getGroup())
                .append("adminUserId", getUser());
    }
}
