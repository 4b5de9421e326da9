package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;

/**
 * Refers to a defect: an integer id or "last", the defect last accessed with this client.
 */
public interface IDefectRef {
    Integer getId() throws CollabClientInvalidInputException;
}
