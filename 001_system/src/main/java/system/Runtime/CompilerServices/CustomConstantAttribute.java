/*
 * Abstract base for attributes that supply a constant value through get_Value, which each subclass
 * implements.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public abstract class CustomConstantAttribute extends Attribute
{
    public CustomConstantAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    protected CustomConstantAttribute()
    {
    }

    public abstract Object get_Value();  
}
