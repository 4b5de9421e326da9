/*
 * Attribute that records a required contract Type and returns it unchanged from
 * get_RequiredContract.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;
import system.Type;

public final class RequiredAttributeAttribute extends Attribute
{
    private Type _requiredContract;

    /**
     * Leaves the required contract null.
     */
    public RequiredAttributeAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public RequiredAttributeAttribute(Type requiredContract)
    {
        this._requiredContract = requiredContract;
    }

    public Type get_RequiredContract()
    {
        return _requiredContract;
    }
}
