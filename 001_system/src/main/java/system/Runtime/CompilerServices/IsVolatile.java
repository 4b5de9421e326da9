/*
 * Plain marker type with two empty constructors.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

public final class IsVolatile extends system.Object
{
    public IsVolatile(ITypeable iTypeable)
    {
    }

    public IsVolatile()
    {
    }
}
