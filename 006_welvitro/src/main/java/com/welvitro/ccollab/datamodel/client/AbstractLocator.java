package com.welvitro.ccollab.datamodel.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Orders locators by type first, then by the subclass' own order; only locators of the same class
 * are equal.
 */
public abstract class AbstractLocator<L extends AbstractLocator<L>> implements ILocator, IsSerializable {

    /**
     * Called only with a locator of the same class and type.
     */
    protected abstract int compareToSame(L that);

    /**
     * Called only with a non-null locator of exactly this class.
     */
    protected abstract boolean equalsSame(L that);

    @Override
    @SuppressWarnings("unchecked")
    public final int compareTo(ILocator that) {
        final int byType = getType().compareTo(that.getType());
        if (byType != 0 || that.getClass() != getClass()) {
            return byType;
        }
        return compareToSame((L) that);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || that.getClass() != getClass()) {
            return false;
        }
        return equalsSame((L) that);
    }

    /**
     * Abstract, so each subclass must hash the same values that equalsSame compares.
     */
    @Override
    public abstract int hashCode();
}
