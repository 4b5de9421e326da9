package com.welvitro.ccollab.datamodel.client;

/**
 * Locator of the review or file as a whole; it has no position, so there is only {@link #INSTANCE}.
 */
public final class OverallLocator extends AbstractLocator<OverallLocator> {

    public static final OverallLocator INSTANCE = new OverallLocator();

    private OverallLocator() {
    }

    @Override
    public LocatorType getType() {
        return LocatorType.OVERALL;
    }

    @Override
    public <T> T accept(ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected int compareToSame(OverallLocator that) {
        // There is only one overall place, so any two overall locators compare as 0.
        return 0;
    }

    @Override
    protected boolean equalsSame(OverallLocator that) {
        return true;
    }

    @Override
    public int hashCode() {
        // Taken from the type alone, which matches equalsSame treating any two overall locators as
        // equal.
        return LocatorType.OVERALL.hashCode();
    }

    @Override
    public String toString() {
        return "Overall";
    }
}
