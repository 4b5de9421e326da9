/*
 * Resource manager bound to the resources.NumberFormatInfo bundle; RESOURCE is the shared
 * instance, and the owner constructor hands an ITypeable to the base class.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import system.AbstractResourceManager;

public class NumberFormatInfoResources extends AbstractResourceManager  {

    public static final NumberFormatInfoResources RESOURCE = new NumberFormatInfoResources();

    public NumberFormatInfoResources(ITypeable owner) {
        super(owner);
    }

    private NumberFormatInfoResources() {
        super("resources.NumberFormatInfo");
    }

}
