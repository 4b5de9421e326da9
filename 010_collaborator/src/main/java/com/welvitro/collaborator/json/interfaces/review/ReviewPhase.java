package com.welvitro.collaborator.json.interfaces.review;

/**
 * Values of this kind as the JSON API names them.
 */
public enum ReviewPhase {
    /**
     * Constant names are the wire values; renaming one changes the JSON written and read.
     */
    PLANNING,
    ANNOTATING,
    INSPECTING,
    REWORK,
    COMPLETED,
    REJECTED,
    CANCELLED
}
