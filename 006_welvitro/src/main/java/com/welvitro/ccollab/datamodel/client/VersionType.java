package com.welvitro.ccollab.datamodel.client;

/**
 * Where a file version came from (checked in or local) and whether it was accepted.
 */
public enum VersionType {
    DEFAULT,
    ACCEPTED,
    LOCAL,
    /**
     * A constant of its own, so an accepted local version is neither ACCEPTED nor LOCAL.
     */
    ACCEPTED_LOCAL
}
