package com.welvitro.collaborator.json.interfaces.project.response;

/**
 * Result of a JSON API command.
 */
public interface ProjectReviewsInfo {
}
