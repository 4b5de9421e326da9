package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.datamodel.client.ILocator;

import java.util.Objects;

/**
 * Holds a version id together with a locator inside that version. Equality and hashing use both
 * fields, so two instances holding the same id and an equal locator are treated as the same key in
 * hash-based collections.
 */
public class VersionLocatorLocation {
    private int versionId;
    private ILocator locator;

    public VersionLocatorLocation(int versionId, ILocator locator) {
        this.versionId = versionId;
        this.locator = locator;
    }

    public int getVersionId() {
        return versionId;
    }

    public ILocator getLocator() {
        return locator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionLocatorLocation location = (VersionLocatorLocation) o;
        return versionId == location.versionId && Objects.equals(locator, location.locator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(versionId, locator);
    }
}
