package com.welvitro.ccollab.datamodel.client;

/**
 * Locator of the annotation of a file; it has no position, so there is only {@link #INSTANCE}.
 */
public final class AnnotationLocator extends AbstractLocator<AnnotationLocator> {

    public static final AnnotationLocator INSTANCE = new AnnotationLocator();

    private AnnotationLocator() {
    }

    @Override
    public LocatorType getType() {
        return LocatorType.ANNOTATION;
    }

    @Override
    public <T> T accept(ILocatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Every annotation locator is the one instance, so they always compare equal and order the
     * same.
     */
    @Override
    protected int compareToSame(AnnotationLocator that) {
        return 0;
    }

    @Override
    protected boolean equalsSame(AnnotationLocator that) {
        return true;
    }

    /**
     * Hash from the type, agreeing with equalsSame always being true.
     */
    @Override
    public int hashCode() {
        return LocatorType.ANNOTATION.hashCode();
    }

    @Override
    public String toString() {
        return "Annotation";
    }
}
