/*
 * Constant attribute whose value is a dispatch wrapper around null.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Runtime.InteropServices.DispatchWrapper;

public final class IDispatchConstantAttribute extends CustomConstantAttribute
{
    public IDispatchConstantAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public IDispatchConstantAttribute()
    {
    }

    /**
     * Creates a new wrapper on each call.
     */
    public Object get_Value()
    {
        return new DispatchWrapper(null);
    }
}
