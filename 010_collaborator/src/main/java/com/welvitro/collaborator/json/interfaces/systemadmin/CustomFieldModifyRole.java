package com.welvitro.collaborator.json.interfaces.systemadmin;

/**
 * Values of this kind as the JSON API names them.
 */
public enum CustomFieldModifyRole {
    /**
     * Constant names are the JSON strings; renaming one breaks reading and writing.
     */
    ANY,
    ASSIGNED,
    AUTHOR,
    AUTHOR_ASSIGNED,
    AUTHOR_MODERATOR,
    MODERATOR,
    MODERATOR_ASSIGNED
}
