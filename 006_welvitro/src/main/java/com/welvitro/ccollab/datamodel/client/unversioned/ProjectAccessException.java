/*
 * Checked exception for project access failures; only the message-taking constructor is public.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public class ProjectAccessException extends Exception
{
    private static final long serialVersionUID = -6246760674356327537L;

    private ProjectAccessException() {}

    public ProjectAccessException(String aMessage)
    {
        super(aMessage);
    }
}
