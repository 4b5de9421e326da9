/*
 * Exposes the host, username, password, token and scope of an auto-pulling record as getters and
 * setters that read and write the shared data object directly. The scope is kept as one
 * comma-separated string and can also be read as a list. toString adds the host. The audit log
 * builder records the id, host, username and scope with append, while the password goes through
 * appendPassword instead.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.Strings;

import java.util.List;

public class RemoteSystemAutoPulling extends EngineObjectBase<RemoteSystemAutoPulling, RemoteSystemAutoPullingData>
{
    public RemoteSystemAutoPulling(final Engine engine, final RemoteSystemAutoPullingData data)
    {
        super(engine, data);
    }

    public String getHost()
    {
        return data.host;
    }

    public void setHost(String value)
    {
        data.host = value;
    }

    public String getUsername()
    {
        return data.username;
    }

    public void setUsername(String username)
    {
        data.username = username;
    }

    public String getPassword()
    {
        return data.password;
    }

    public void setPassword(String password)
    {
        data.password = password;
    }

    public String getToken()
    {
        return data.token;
    }

    public void setToken(String token)
    {
        data.token = token;
    }

    public String getScope()
    {
        return data.scope;
    }

    public List<String> getScopeAsList()
    {
        // The list is rebuilt from the stored scope string on every call, so changes to the
        // returned list never reach data.scope. To change the scope, use setScope with the full
        // comma-separated text.
        return Strings.breakByComma(data.scope);
    }

    public void setScope(String scope)
    {
        data.scope = scope;
    }

    public String toString()
    {
        return super.toString() + " (" + data.host + ")";
    }

    public AuditLogBuilder getAuditLogBuilder()
    {
        return new AuditLogBuilder("id", getId())
                .append("host", getHost())
                .append("username", getUsername())
                .appendPassword("password", getPassword())
                .append("scope", getScope());
    }
}
