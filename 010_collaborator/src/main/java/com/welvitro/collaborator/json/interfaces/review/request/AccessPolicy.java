package com.welvitro.collaborator.json.interfaces.review.request;

/**
 * Values of this kind as the JSON API names them.
 */
public enum AccessPolicy {
    /**
     * Constant names are wire values; renaming one changes the JSON written and read.
     */
    ANYONE,
    GROUP,
    GROUP_AND_PARTICIPANTS,
    GROUP_OR_PARTICIPANTS,
    PARTICIPANTS;
}
