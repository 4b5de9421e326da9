/*
 * Attribute carrying a decimal constant assembled from a scale, a sign and three 32-bit parts.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;
import system.Decimal;

public final class DecimalConstantAttribute extends Attribute
{
    private Decimal _value;

    public DecimalConstantAttribute(byte scale, byte sign, int hi, int mid, int low)
    {
        // Any nonzero sign makes the value negative; the parts are passed to Decimal low first,
        // then mid, then hi.
        boolean neg = sign == 0 ? false : true;
        this._value = new Decimal(low, mid, hi, neg, scale);
    }

    public DecimalConstantAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }
    
    public Decimal get_Value()
    {
        return _value;
    }
}
