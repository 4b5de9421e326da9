/*
 * Attribute holding an int of method implementation options, read back through get_Value.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class MethodImplAttribute extends Attribute
{
    private int _value;

    public int MethodCodeType;

    public MethodImplAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public MethodImplAttribute()
    {
    }

    /**
     * The short is widened to int and stored in the same field the int constructor uses.
     */
    public MethodImplAttribute(short value)
    {
        _value = value;
    }

    public MethodImplAttribute(int methodImplOptions)
    {
        _value = methodImplOptions;
    }

    public int get_Value()
    {
        return _value;
    }
}
