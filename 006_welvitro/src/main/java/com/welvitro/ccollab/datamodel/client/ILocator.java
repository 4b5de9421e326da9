package com.welvitro.ccollab.datamodel.client;

/**
 * Place within a file version (or the whole review) that a comment or defect is attached to.
 * Locators of different types order by their type.
 */
public interface ILocator extends Comparable<ILocator> {

    LocatorType getType();

    <T> T accept(ILocatorVisitor<T> visitor);

    /**
     * One method per locator class, so a new kind of locator needs a method here and in every
     * visitor.
     */
    interface ILocatorVisitor<T> {
        T visit(OverallLocator locator);

        T visit(LineLocator locator);

        T visit(CoordinateLocator locator);

        T visit(CellLocator locator);

        T visit(LabelLocator locator);

        T visit(AnnotationLocator locator);

        T visit(DeletedLocator locator);
    }
}
