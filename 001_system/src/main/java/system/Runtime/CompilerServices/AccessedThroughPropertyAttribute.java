/*
 * Attribute that stores a property name string and returns it unchanged from get_PropertyName.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class AccessedThroughPropertyAttribute extends Attribute
{
    private String _propertyName;

    /**
     * Leaves _propertyName null.
     */
    public AccessedThroughPropertyAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public AccessedThroughPropertyAttribute(String propertyName)
    {
        this._propertyName = propertyName;
    }

    public String get_PropertyName()
    {
        return _propertyName;
    }
}
