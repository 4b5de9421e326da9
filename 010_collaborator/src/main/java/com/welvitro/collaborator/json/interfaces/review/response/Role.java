package com.welvitro.collaborator.json.interfaces.review.response;

/**
 * Values of this kind as the JSON API names them.
 */
public enum Role {
    /**
     * Renaming a constant changes the JSON text it reads and writes.
     */
    AUTHOR,
    REVIEWER,
    MODERATOR,
    OBSERVER
}
