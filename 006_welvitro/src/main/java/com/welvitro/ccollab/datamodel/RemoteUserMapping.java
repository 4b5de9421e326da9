/*
 * Wraps one stored mapping from a local user to a username on a remote system server. It exposes
 * the mapped fields, loads the user through the engine by id, and builds an audit record from its
 * getters.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class RemoteUserMapping extends EngineObjectBase<RemoteUserMapping, RemoteUserMappingData>
{
    /**
     * Shared zero-length array for callers that need an empty result without allocating a new one.
     */
    public static final RemoteUserMapping[] EMPTY_ARRAY = new RemoteUserMapping[0];

    public RemoteUserMapping(Engine e, RemoteUserMappingData data)
    {
        super(e, data);
    }

    public Integer getUserId()
    {
        return data.userId;
    }

    public String getRemoteUsername()
    {
        return data.remoteUsername;
    }

    public String getRemoteSystemServer()
    {
        return data.remoteSystemServer;
    }

    public void setRemoteSystemServer(String remoteSystemServer)
    {
        data.remoteSystemServer = remoteSystemServer;
    }

    public User getUser()
    {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    /**
     * Logs the user by its id, not as a loaded User, alongside the remote username and server as
     * stored.
     */
    public AuditLogBuilder getAuditLogBuilder()
    {
        return new AuditLogBuilder(RemoteUserMappingData.Fields.ID, getId())
                .append(RemoteUserMappingData.Fields.USER_ID, getUserId())
                .append(RemoteUserMappingData.Fields.REMOTE_USERNAME, getRemoteUsername())
                .append(RemoteUserMappingData.Fields.REMOTE_SYSTEM_SERVER, getRemoteSystemServer());
    }
}
