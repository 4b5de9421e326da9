/*
 * Marker attribute with no members; the ITypeable constructor hands its argument to the Attribute
 * base.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

final public class StandardModuleAttribute extends Attribute
{
    public StandardModuleAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public StandardModuleAttribute()
    {
    }
}
