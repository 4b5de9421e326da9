/*
 * Converts strings and objects to a 32-bit integer. FromObject returns 0 for null, sends strings
 * to FromString, maps Boolean True to -1 and False to 0, and hands other values to
 * Convert.ToInt32.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.ClrBoolean;
import system.Convert;
import system.Environment;
import system.InvalidCastException;
import system.OverflowException;

public class IntegerType
{
    public IntegerType( ITypeable ref )
    {
    }

    public IntegerType()
    {
        super();
    }

    /**
     * Null yields 0. Otherwise the trimmed text is parsed as a number and rounded half to even by
     * Math.rint, so "2.5" gives 2 and "3.5" gives 4.
     */
    public static int FromString( String value )
    {
        long    val;

        if ( value == null )
        {
            return 0;
        }
        else
        {
            value = value.trim();
        }

        try
        {
            double[] lRes = new double[1];
            if (!VBUtils.isNumber(value,lRes))
                throw new InvalidCastException( Utils.GetResourceString( "InvalidCast_FromStringTo", value, "Integer" ) );

            val = (long)Math.rint(lRes[0]);
            // Results outside the Int32 range are rejected. Because this throw sits inside the
            // try, the caller receives it wrapped as the cause of an InvalidCastException.
            if ( val > 2147483647L || val < -2147483648L )
            {
                throw new OverflowException( Environment.GetResourceString( "Overflow_Int32" ) );
            }
        }
        catch( Exception e )
        {
            throw new InvalidCastException( Utils.GetResourceString( "InvalidCast_FromStringTo", value, "Integer" ), e );
        }

        return (int) val;
    }

    public static int FromObject( Object value )
    {
        if ( value == null )
        {
            return 0;
        }

        if (value instanceof String)
            return FromString((String)value);

        if (value instanceof Integer)
            return ((Integer)value).intValue();

        if (value instanceof ClrBoolean)
        {
            int v = ((ClrBoolean)value).getValue();
            return (v==0)?(0):(-1);
        }

        // Any failure of Convert.ToInt32 is discarded and reported as an InvalidCastException
        // naming the value's type.
        try
        {
            return Convert.ToInt32(value);
        }
        catch(Exception e)
        {
        }

        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(value), "Integer"));
    }
}
