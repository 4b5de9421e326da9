/*
 * Checked exception for project status problems; only the message-taking constructor is public.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public class ProjectStatusException extends Exception
{
    private static final long serialVersionUID = -3875314110201574805L;

    private ProjectStatusException() {}

    public ProjectStatusException(String aMessage)
    {
        super(aMessage);
    }


}
