/*
 * Marker attribute with no members; its constructors defer to Attribute, one forwarding the
 * reference.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class OptionTextAttribute extends Attribute
{
    public OptionTextAttribute( ITypeable ref )
    {
        super( ref );
    }

    public OptionTextAttribute()
    {
        super();
    }
}
