package com.welvitro.ccollab.client.commands.argrefs;

/**
 * A review role given by its system name (such as AUTHOR or REVIEWER), kept upper-case.
 */
public class RoleRefBySystemName implements IRoleRef {
    private final String systemName;

    public RoleRefBySystemName(String systemName) {
        // A null name throws NullPointerException; " reviewer " becomes "REVIEWER".
        this.systemName = systemName.trim().toUpperCase();
    }

    public String getSystemName() {
        return systemName;
    }

    @Override
    public String toString() {
        return systemName;
    }
}
