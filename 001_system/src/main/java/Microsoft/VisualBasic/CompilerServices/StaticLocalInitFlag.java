/*
 * Both constructors leave the public short State at its Java default of zero.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

public class StaticLocalInitFlag
{
    public StaticLocalInitFlag(ITypeable itypable)
    {
    }

    public StaticLocalInitFlag()
    {
    }

    public short State;
}
