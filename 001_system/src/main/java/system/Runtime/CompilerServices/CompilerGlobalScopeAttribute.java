/*
 * Attribute class with no data of its own, built either from a handle or with no arguments.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public class CompilerGlobalScopeAttribute extends Attribute
{
    public CompilerGlobalScopeAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public CompilerGlobalScopeAttribute()
    {
    }
}
