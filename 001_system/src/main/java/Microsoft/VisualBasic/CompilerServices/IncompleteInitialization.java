/*
 * Exception type with no members of its own; both constructors run the base no-argument
 * constructor.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.compiler.ITypeable;

public class IncompleteInitialization extends system.Exception
{
    public IncompleteInitialization( ITypeable ref )
    {
    }

    public IncompleteInitialization()
    {
        super();
    }
}
