package com.welvitro.collaborator.json.interfaces.review.materials.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface LocalFilesResponse {

    /**
     * Paths as plain strings; no version or id comes with them.
     */
    List<String> getPaths();

    void setPaths(List<String> paths);
}
