/*
 * Marker attribute with no members; both constructors pass straight to the Attribute base, one
 * forwarding the reference.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class OptionCompareAttribute extends Attribute
{
    public OptionCompareAttribute( ITypeable ref )
    {
        super( ref );
    }

    public OptionCompareAttribute()
    {
        super();
    }
}
