package com.welvitro.collaborator.json.interfaces.project.request;

import com.welvitro.collaborator.json.interfaces.project.HasProjectId;

/**
 * Arguments of a JSON API command.
 */
public interface ProjectGetRequest extends HasProjectId {
}
