package com.welvitro.collaborator.json.interfaces.systemadmin;

/**
 * Values of this kind as the JSON API names them.
 */
public enum CustomFieldType {
    /**
     * Constant names are the JSON strings; renaming one breaks reading and writing.
     */
    STRING,
    STRINGBIG,
    SELECTION,
    MULTI_SELECTION,
    TREE_SELECTION,
    IDMC
}
