/*
 * Converts strings and objects to a 64-bit integer the way IntegerType does, but with no range
 * check. Null gives 0, strings are parsed and rounded, Boolean True gives -1, and other values go
 * through Convert.ToInt64.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.VBUtils;

import clr.compiler.ITypeable;

import system.ClrBoolean;
import system.Convert;
import system.InvalidCastException;

public class LongType
{
    public LongType( ITypeable ref )
    {
    }

    public LongType()
    {
        super();
    }

    /**
     * Trimmed text is parsed as a double and rounded half to even, so "2.5" gives 2. A value
     * beyond the long range saturates to Long.MAX_VALUE or Long.MIN_VALUE under Java's narrowing
     * cast. Any parse failure becomes an InvalidCastException with the cause attached.
     */
    public static long FromString( String value )
    {
        long    val;

        if ( value == null )
            return 0;

        value = value.trim();

        try
        {
            double[] lRes = new double[1];
            if (!VBUtils.isNumber(value,lRes))
                throw new InvalidCastException( Utils.GetResourceString( "InvalidCast_FromStringTo", value, "Long" ) );

            val = (long)Math.rint(lRes[0]);
        }
        catch ( Exception e )
        {
            throw new InvalidCastException( Utils.GetResourceString( "InvalidCast_FromStringTo", value, "Long" ), e );
        }

        return val;
    }

    public static long FromObject( Object value )
    {
        if ( value == null )
            return 0;

        if (value instanceof String)
            return LongType.FromString( (String) value );

        if (value instanceof ClrBoolean)
        {
            int v = ((ClrBoolean)value).getValue();
            return (v==0)?(0):(-1);
        }

        // Conversion failures are swallowed and replaced by an InvalidCastException naming the
        // value's type.
        try
        {
            return Convert.ToInt64(value);
        }
        catch(Exception e)
        {
        }

        throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(value), "Long"));
    }
}
