package com.welvitro.ccollab.service.api.v7001.data.spec;

/**
 * Activity a participant who finishes or waits wants to be brought back by.
 */
public enum ActivityTypeSpec
{
    /**
     * Callers pass these by name, so renaming one changes what they must send.
     */
    ANY,
    AUTHOR,
    FILE,
    POKE
}
