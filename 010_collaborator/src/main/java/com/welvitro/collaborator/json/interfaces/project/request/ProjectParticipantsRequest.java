package com.welvitro.collaborator.json.interfaces.project.request;

/**
 * Arguments of a JSON API command.
 */
public interface ProjectParticipantsRequest {
}
