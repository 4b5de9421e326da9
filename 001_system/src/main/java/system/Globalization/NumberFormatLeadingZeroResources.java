/*
 * Resource manager bound to the resources.NumberFormatLeadingZero bundle; RESOURCE is the shared
 * instance, and the owner constructor hands an ITypeable to the base class.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import system.AbstractResourceManager;

public class NumberFormatLeadingZeroResources extends AbstractResourceManager {

    public static final NumberFormatLeadingZeroResources RESOURCE = new NumberFormatLeadingZeroResources();

    public NumberFormatLeadingZeroResources(ITypeable owner) {
        super(owner);
    }

    private NumberFormatLeadingZeroResources() {
        super("resources.NumberFormatLeadingZero");
    }

}
