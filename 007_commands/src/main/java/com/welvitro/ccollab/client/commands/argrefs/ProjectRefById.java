/*
 * Refers to a project by a fixed id given at construction and loads it through the engine on
 * demand.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;

public class ProjectRefById implements IProjectRef {

    private final Integer id;

    /**
     * @param id The id of the project
     */
    public ProjectRefById(int id) {
        this.id = id;
    }

	public Integer getId() throws CollabClientInvalidInputException {
        return id;
    }

    public Project getProject(Engine engine) throws CollabClientInvalidInputException {
        // A null result means no project has this id, and it is reported as invalid input, so
        // callers never receive null.
        final Project project = engine.loadEngineObjectById(Project.class, id);
        if (project == null) throw new CollabClientInvalidInputException("No Project with id '" + id + "'");
        return project;
    }
}
