package com.welvitro.ccollab.datamodel.client;

/**
 * A place named by a free-text label (for example a section of a document).
 */
public final class LabelLocator extends AbstractLocator<LabelLocator> {

    /**
     * Not final so serialization can set it through the private constructor.
     */
    private String label;

    /** For the API's serialization, which sets the field. */
    private LabelLocator() {
    }

    public LabelLocator(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public LocatorType getType() {
        return LocatorType.LABEL;
    }

    @Override
    public <T> T accept(ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected int compareToSame(LabelLocator that) {
        // Plain String order, so it is case-sensitive: "Z" sorts before "a".
        return label.compareTo(that.label);
    }

    @Override
    protected boolean equalsSame(LabelLocator that) {
        return label.equals(that.label);
    }

    @Override
    public int hashCode() {
        // Hash of the label, agreeing with equalsSame.
        return label.hashCode();
    }

    @Override
    public String toString() {
        return "Label " + label;
    }
}
