package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a review role by its system name.
 */
public interface IRoleRef {
    /**
     * RoleRefBySystemName trims and upper-cases it, so " reviewer " gives "REVIEWER".
     */
    String getSystemName();
}
