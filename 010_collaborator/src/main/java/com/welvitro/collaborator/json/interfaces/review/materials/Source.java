package com.welvitro.collaborator.json.interfaces.review.materials;

/**
 * Values of this kind as the JSON API names them.
 */
public enum Source {
    /**
     * UNKNOWN is a real constant, distinct from the field being null.
     */
    UNKNOWN,
    LOCAL,
    URL,
    CHECKEDIN,
    PRINTED,
    SIMULINK,
    DOORS,
    DOORS_ROOT_FOLDER
}
