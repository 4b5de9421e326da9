/*
 * Names a project by id and loads it through an Engine; both methods report unusable input as
 * CollabClientInvalidInputException.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;

public interface IProjectRef {
    public Integer getId() throws CollabClientInvalidInputException;

    public Project getProject(Engine engine) throws CollabClientInvalidInputException;
}
