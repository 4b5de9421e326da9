/*
 * Converts a string or other object to a short. Null gives 0, and strings are trimmed, checked
 * with VBUtils.isNumber and rounded. Booleans give 0 or -1, and other objects go through
 * Convert.ToInt16. Every failure surfaces as InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.ClrBoolean;
import system.Convert;
import system.Environment;
import system.InvalidCastException;
import system.OverflowException;

public class ShortType
{
    public ShortType(ITypeable iTypeable)
    {
    }

    public ShortType()
    {
    }

    public static short FromString(String Value)
    {
        long i;
        if (Value == null)
            return (short)0;
        Value = Value.trim();
        try
        {
            double[] lRes = new double[]{0.0};
            if ( !VBUtils.isNumber(Value,lRes))
                throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Value, "Short"));
            // Math.rint rounds halves to even, so "2.5" gives 2 and "3.5" gives 4. The parsed
            // value is read from lRes[0], where isNumber left it.
            i = (long)Math.rint(lRes[0]);
            if ((i > Short.MAX_VALUE) || (i < Short.MIN_VALUE))
                throw new OverflowException(Environment.GetResourceString("Overflow_Int16"));
        }
        catch (Exception fe)
        {
            // This catch also traps the two throws above. So "40000", which is past 32767, reaches
            // the caller as an InvalidCastException whose cause is the overflow.
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Value, "Short"), fe);
        }
        return (short)(int)i;
    }

    public static short FromObject(java.lang.Object Value)
    {
        if (Value == null)
            return (short)0;
        if (Value instanceof String)
            return FromString((String)Value);
        if (Value instanceof ClrBoolean)
        {
            int v = ((ClrBoolean)Value).getValue();
            return v == 0 ? (short)0 : (short)- 1;
        }
        try
        {
            return Convert.ToInt16(Value);
        }
        catch (Exception ex1)
        {
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Short"));
        }

    }
}
