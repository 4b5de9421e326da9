package com.welvitro.ccollab.datamodel.client;

/**
 * Locator of a place that no longer exists in the version; it has no position, so there is only {@link #INSTANCE}.
 */
public final class DeletedLocator extends AbstractLocator<DeletedLocator> {

    public static final DeletedLocator INSTANCE = new DeletedLocator();

    private DeletedLocator() {
    }

    @Override
    public LocatorType getType() {
        return LocatorType.DELETED;
    }

    @Override
    public <T> T accept(ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * There is only the one deleted locator, so it always compares equal to itself.
     */
    @Override
    protected int compareToSame(DeletedLocator that) {
        return 0;
    }

    @Override
    protected boolean equalsSame(DeletedLocator that) {
        return true;
    }

    /**
     * Hash from the type, agreeing with equalsSame always being true.
     */
    @Override
    public int hashCode() {
        return LocatorType.DELETED.hashCode();
    }

    @Override
    public String toString() {
        return "Deleted";
    }
}
