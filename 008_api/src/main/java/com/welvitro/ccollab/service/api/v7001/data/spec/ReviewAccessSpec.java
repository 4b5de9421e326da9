package com.welvitro.ccollab.service.api.v7001.data.spec;

/**
 * Who may see a review.
 */
public enum ReviewAccessSpec
{
    /**
     * Callers pass these by name, so renaming one changes what they must send.
     */
    ANYONE,
    GROUP_OR_PARTICIPANTS,
    PARTICIPANTS,
    GROUP,
    GROUP_PARTICIPANTS
}
