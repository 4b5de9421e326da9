package com.welvitro.ccollab.service.api.v7001.data.spec;

/**
 * How the changelists of a review are shown: each on its own, or consolidated.
 */
public enum DisplayChangeListAsSpec
{
    /**
     * Callers pass these by name, so renaming one changes what they must send.
     */
    SEPARATE,
    CONSOLIDATED_NON_ATOMIC,
    CONSOLIDATED_ALL
}
