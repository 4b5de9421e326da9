/*
 * Checked exception for a missing project that keeps the project's ID and builds the message
 * "Project #<id> does not exist."
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public class ProjectDoesNotExistException extends Exception
{
    private static final long serialVersionUID = -2077455721544001885L;

    private int projectId;

    /**
     * The private no-arg constructor marks the ID as -1.
     */
    private ProjectDoesNotExistException()
    {
        projectId = -1;
    }

    public ProjectDoesNotExistException(int projectId)
    {
        super("Project #" + projectId + " does not exist.");
        this.projectId = projectId;
    }

    public int getProjectId()
    {
        return projectId;
    }
}
