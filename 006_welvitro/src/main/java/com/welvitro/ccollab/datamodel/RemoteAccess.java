/*
 * Wraps a remote access row. It keeps the Jira project keys as one upper-cased string and loads
 * the owning user through the Engine.
 */
package com.welvitro.ccollab.datamodel;

import java.util.Arrays;
import java.util.List;

public class RemoteAccess extends EngineObjectBase<RemoteAccess, RemoteAccessData>
{
    public RemoteAccess( Engine engine, RemoteAccessData data )
    {
        super(engine, data);
    }

    public void setJiraProjects( final String projectsHtmlUnsafe )
    {
        // projectsHtmlUnsafe must be non-null, because toUpperCase is called on it directly.
        data.jiraProjects = projectsHtmlUnsafe.toUpperCase();
    }

    public List<String> getJiraProjects()
    {
        // Splits on the exact two-character separator, comma then space. "ABC, DEF" gives two
        // keys, "ABC,DEF" gives one, and an empty string gives one empty key. The returned list
        // has a fixed size.
        return Arrays.asList(data.jiraProjects.split(", "));
    }

    public User getUser()
    {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }
}
