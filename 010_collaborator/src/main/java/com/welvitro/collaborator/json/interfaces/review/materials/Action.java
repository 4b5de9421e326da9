package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Values of this kind as the JSON API names them.
 */
public enum Action {
    /**
     * Names are the wire spelling, e.g. ADDEDDIRECTORY without an underscore; keep them exact.
     */
    MODIFIED,
    ADDED,
    DELETED,
    BRANCHED,
    INTEGRATED,
    UPLOADED,
    REVERTED,
    ADDEDDIRECTORY,
    INCLUDED,
    INCLUDED_DIR,
    INCLUDED_DIR_ONLY,
    EXCLUDED,
    EXCLUDED_DIR,
    REVIEWED
}
