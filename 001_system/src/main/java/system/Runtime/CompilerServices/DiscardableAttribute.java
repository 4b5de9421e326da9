/*
 * Attribute class with no data beyond its base.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public class DiscardableAttribute extends Attribute
{
    public DiscardableAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public DiscardableAttribute()
    {
    }
}
