/*
 * Constant attribute whose value is an unknown wrapper around null.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Runtime.InteropServices.UnknownWrapper;

public final class IUnknownConstantAttribute extends CustomConstantAttribute
{
    public IUnknownConstantAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public IUnknownConstantAttribute()
    {
    }

    /**
     * Creates a new wrapper on each call.
     */
    public Object get_Value()
    {
        return new UnknownWrapper(null);
    }
}
