/*
 * Attribute that stores an int relaxations value and returns it from get_CompilationRelaxations.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public class CompilationRelaxationsAttribute extends Attribute
{
    private int _relaxations;

    /**
     * Leaves the relaxations value at zero.
     */
    public CompilationRelaxationsAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public CompilationRelaxationsAttribute(int relaxations)
    {
        _relaxations = relaxations;
    }

    public int get_CompilationRelaxations()
    {
        return _relaxations;
    }
}
