/*
 * Converts a string or other object to a float. Null gives 0, and strings must pass
 * VBUtils.isNumber before being narrowed from double. Booleans give 0 or -1, and other objects go
 * through Convert.ToSingle with the given format. Every failure becomes InvalidCastException.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.ClrBoolean;
import system.Convert;
import system.Globalization.NumberFormatInfo;
import system.InvalidCastException;

public class SingleType
{
    public SingleType(ITypeable iTypeable)
    {
    }

    public SingleType()
    {
    }

    public static float FromString(String Value)
    {
        return FromString(Value, null);
    }

    public static float FromString(String Value, NumberFormatInfo NumberFormat)
    {
        if (Value == null)
            return 0.0F;
        try
        {
            double[] lRes = new double[]{0.0};
            if ( !VBUtils.isNumber(Value,lRes))
                throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Value, "Single"));
            // Narrowing from double rounds to the nearest float, so a parsed 0.1 becomes
            // 0.100000001490116..., and magnitudes beyond Float.MAX_VALUE become infinity.
            return (float)lRes[0];
        }
        catch (Exception fe)
        {
            // This catch also wraps the exception thrown for a non-number, so that case reaches
            // the caller nested inside a second InvalidCastException.
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromStringTo", Value, "Single"), fe);
        }

    }

    public static float FromObject(Object Value)
    {
        return FromObject(Value, null);
    }

    public static float FromObject(Object Value, NumberFormatInfo NumberFormat)
    {
        if (Value == null)
            return 0.0F;
        if (Value instanceof String)
            return FromString((String)Value, NumberFormat);
        if (Value instanceof ClrBoolean)
        {
            int v = ((ClrBoolean)Value).getValue();
            return v == 0 ? 0.0F : -1.0F;
        }
        try
        {
            return Convert.ToSingle(Value, NumberFormat);
        }
        catch (Exception ex1)
        {
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "Single"));
        }

    }
}
