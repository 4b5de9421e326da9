/*
 * Static math helpers that mirror .NET Math names over java.lang.Math, BigDecimal and Decimal.
 * Signed methods mostly pass through; the $U...$ variants treat their arguments as unsigned by
 * masking or by comparing signs. Rounding, hyperbolic functions, change-of-base logarithms,
 * division with remainder and widening multiplication are computed here. The class holds no state.
 */
package system;

import clr.compiler.ITypeable;

import java.math.BigDecimal;

public final class Math extends Object {
    public static final double PI = 3.14159265358979323846;
    public static final double E = 2.7182818284590452354;
    
    public Math()
    {
        
    }
    
    public Math (ITypeable instBuilder)
    {
        
    }
    
    public static Decimal Abs(Decimal d) {
        return Decimal.Abs(d);
    }
    
    public static double Abs (double d)
    {
        return java.lang.Math.abs(d);
    }
    
    public static float Abs (float f)
    {
        return java.lang.Math.abs(f);
    }
    
    public static int Abs (int i)
    {
        return java.lang.Math.abs (i);
    }
    
    public static long Abs (long l)
    {
        return java.lang.Math.abs (l);
    }
    
    public static short Abs (short a)
    {
        return (short) java.lang.Math.abs (a);
    }
    
    public static byte Abs (byte a)
    {
        return (byte) java.lang.Math.abs (a);
    }
    
    
    public static double Asin(double d) {
        return java.lang.Math.asin(d);
    }
    
    public static double Acos(double d) {
        return java.lang.Math.acos(d);
    }
    
    public static double Atan(double d) {
        return java.lang.Math.atan(d);
    }
    
    public static double Atan2 (double y, double x)
    {
        return java.lang.Math.atan2 (y, x);
    }
    
    public static double Ceiling (double a)
    {
        return java.lang.Math.ceil (a);
    }
    
    public static double Cos(double d)
    {
        return java.lang.Math.cos (d);
    }
    
    public static double Cosh(double d)
    {
        // Computed from exponentials: Cosh(0.5) = (1.6487 + 0.6065) / 2 ≈ 1.1276.
        return (java.lang.Math.exp(d) + java.lang.Math.exp(-1d*d))/2;
    }
    
    public static double Exp(double d) {
        return java.lang.Math.exp(d);
    }
    
    public static double Floor (double d)
    {
        return java.lang.Math.floor (d);
    }
    
    public static double IEEERemainder (double x, double y)
    {
        return java.lang.Math.IEEEremainder (x, y);
    }
    
    public static double Log (double d) {
        return java.lang.Math.log (d);
    }
    
    /**
     * Change of base via natural logs, e.g. Log(8, 2) = ln 8 / ln 2 = 3.
     */
    public static double Log(double d, double newBase) {
        double tmp1 = java.lang.Math.log(d);
        double tmp2 = java.lang.Math.log(newBase);
        return tmp1/tmp2;
    }

    public static double Log10(double d) {
        // Goes through the change-of-base path, so results such as Log10(1000) are 3 only up to
        // floating-point rounding.
        return Math.Log(d, 10d);
    }

    public static byte Max(byte val1, byte val2) {
        return (byte) java.lang.Math.max (val1, val2);
    }

    public static byte Max$B$Math$BB$(byte val1, byte val2) {
        return (byte) java.lang.Math.max (val1, val2);
    }

    public static int Max$UB$Math$UBUB$(byte val1, byte val2) {
        
        // Masking turns each byte into 0..255 before comparing, so a byte of -1 counts as 255 and
        // Max(-1, 1) returns 255 as an int.
        return java.lang.Math.max (val1 & 0xFF, val2 & 0xFF);
    }

    public static short Max(short val1, short val2) {
        return (short) java.lang.Math.max(val1, val2);
    }

    public static short Max$S$Math$SS$(short val1, short val2) {
        return (short) java.lang.Math.max(val1, val2);
    }

    public static int Max$US$Math$USUS$(short val1, short val2) {
        
        // Same as the byte variant with 0..65535, so a short of -1 counts as 65535.
        return java.lang.Math.max (val1 & 0xFFFF, val2 & 0xFFFF);
    }

    public static int Max(int val1, int val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static int Max$I$Math$II$(int val1, int val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static int Max$UI$Math$UIUI$(int val1, int val2) {
        // Both values are widened to unsigned 0..4294967295 in a long, compared, then narrowed
        // back; e.g. val1 = -1, val2 = 1 gives 4294967295, which returns as -1.
        return (int) java.lang.Math.max(1L*val1&0xFFFFFFFFL,1L*val2&0xFFFFFFFFL);
    }

    public static long Max(long val1, long val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static long Max$J$Math$JJ$(long val1, long val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static long Max$UJ$Math$UJUJ$(long val1, long val2) {
        // Two values with the same sign compare the same way signed and unsigned. With mixed signs
        // the negative one has its top bit set and is the larger unsigned value, e.g. -1 beats 5.
        if((val1<0&&val2<0)||(val1>=0&&val2>=0)) {
            return java.lang.Math.max(val1, val2);
        } else {
            if(val1<0)
                return val1;
            else
                return val2;
        }
        
    }

    public static float Max(float val1, float val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static double Max(double val1, double val2) {
        return java.lang.Math.max(val1, val2);
    }

    public static Decimal Max(Decimal d1, Decimal d2) {
        return Decimal.Max(d1, d2);
    }

    public static byte Min(byte val1, byte val2) {
        return (byte) java.lang.Math.min(val1, val2);
    }

    public static byte Min$B$Math$BB$(byte val1, byte val2) {
        return (byte) java.lang.Math.min(val1, val2);
    }

    public static int Min$UB$Math$UBUB$(byte val1, byte val2) {
        // Masking to 0..255 makes a byte of -1 the larger value, so Min(-1, 1) returns 1.
        return java.lang.Math.min(val1 & 0xFF, val2 & 0xFF);
    }

    public static short Min(short val1, short val2) {
        return (short) java.lang.Math.min(val1, val2);
    }

    public static short Min$S$Math$SS$(short val1, short val2) {
        return (short) java.lang.Math.min(val1, val2);
    }

    public static int Min$US$Math$USUS$(short val1, short val2) {

        return java.lang.Math.min(val1 & 0xFFFF, val2 & 0xFFFF);
    }

    public static int Min(int val1, int val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static int Min$I$Math$II$(int val1, int val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static int Min$UI$Math$UIUI$(int val1, int val2) {
        // Unsigned comparison in a long; val1 = -1 (4294967295) and val2 = 5 yield 5.
        return (int) java.lang.Math.min(val1 & 0xFFFFFFFFL, val2 & 0xFFFFFFFFL);
    }

    public static long Min(long val1, long val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static long Min$J$Math$JJ$(long val1, long val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static long Min$UJ$Math$UJUJ$(long val1, long val2) {
        // With mixed signs the non-negative value is the smaller unsigned one, since the negative
        // value has its top bit set.
        if ((val1 < 0 && val2 < 0) || (val1 >= 0 && val2 >= 0)) {
            return java.lang.Math.min(val1, val2);
        } else {
            if (val1 >= 0) {
                return val1;
            } else {
                return val2;
            }
        }

    }

    public static float Min(float val1, float val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static double Min(double val1, double val2) {
        return java.lang.Math.min(val1, val2);
    }

    public static Decimal Min(Decimal d1, Decimal d2) {
        return Decimal.Min(d1, d2);
    }
    
    public static double Pow (double x, double y)
    {
        return java.lang.Math.pow (x, y);
    }
    
    public static double Round (double d)
    {
        // rint rounds halves to the even neighbour: 2.5 becomes 2.0 and 3.5 becomes 4.0.
        return java.lang.Math.rint (d);
    }
    
    public static double Round (double d, int decimals)
    {
        // Only 0 to 28 digits are accepted; anything else throws before any other check.
        if (decimals < 0 || decimals > 28)
            throw new ArgumentOutOfRangeException ("Specified argument was out of the range of valid values.");
        // NaN is the only value not equal to itself, so this returns NaN unchanged; infinities and
        // the two extreme finite values below also pass through without BigDecimal work.
        if (d != d)
            return d;
        if (d == java.lang.Double.POSITIVE_INFINITY || d == java.lang.Double.NEGATIVE_INFINITY)
            return d;
        if (d == java.lang.Double.MAX_VALUE || d == -java.lang.Double.MAX_VALUE)
            return d;
        
        // new BigDecimal(d) takes the exact binary value of d, and setScale then rounds halves to
        // even; 2.675 is stored just below 2.675, so Round(2.675, 2) gives 2.67.
        BigDecimal rbd = new BigDecimal (d);
        rbd = rbd.setScale(decimals, BigDecimal.ROUND_HALF_EVEN);
        return rbd.doubleValue ();
    }
    
    public static Decimal Round (Decimal d)
    {
        return Decimal.Round(d, 0);
    }

    public static Decimal Round (Decimal d, int decimals)
    {
        return Decimal.Round (d, decimals);
    }
    
    public static int Sign (Decimal val) 
    {
        // Reduces Decimal.Compare's result to exactly -1, 0 or 1.
        int tmp = Decimal.Compare(val, Decimal.Zero);
        
        if (tmp < 0)
            return  -1;
        else
        {
            if (tmp > 0)
                return 1;
            else
                return 0;
        }
    }
    
    public static int Sign (byte b)
    {
        if (b < 0)
            return -1;
        if (b > 0)
            return 1;
        return 0;
    }
    
    public static int Sign(short b) {
        if (b < 0) {
            return -1;
        }
        if (b > 0) {
            return 1;
        }
        return 0;
    }
    
    public static int Sign(int val) {
        if (val < 0) {
            return -1;
        }
        if (val > 0) {
            return 1;
        }
        return 0;
    }
    
    public static int Sign(long val) {
        if (val < 0) {
            return -1;
        }
        if (val > 0) {
            return 1;
        }
        return 0;
    }
    
    public static int Sign(float val) {
        if (val < 0) {
            return -1;
        }
        if (val > 0) {
            return 1;
        }
        return 0;
    }
    
    public static int Sign(double val) {
        // NaN fails every comparison, so it is caught by self-inequality and rejected with an
        // exception rather than reported as 0.
        if (val != val) {
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        }
        if (val < 0) {
            return -1;
        }
        if (val > 0) {
            return 1;
        }
        return 0;
    }
    
    public static double Sin(double d)
    {
        return java.lang.Math.sin (d);
    }
    
    public static double Sinh(double d)
    {
        // Computed from exponentials: Sinh(0.5) = (1.6487 - 0.6065) / 2 ≈ 0.5211.
        return (java.lang.Math.exp(d) - java.lang.Math.exp(-1d*d))/2;
    }
    
    public static double Sqrt (double d)
    {
        return java.lang.Math.sqrt(d);
    }
    
    public static double Tan (double d)
    {
        return java.lang.Math.tan (d);
    }
    
    public static double Tanh (double d)
    {
        return java.lang.Math.tanh(d);
    }
    
    public static int DivRem (int a, int b, ClrInt32 result)
    {
        // Java division truncates toward zero and the remainder takes the dividend's sign:
        // DivRem(-7, 2, r) stores -1 and returns -3. A zero divisor throws ArithmeticException on
        // the remainder step, before result is written.
        result.setValue (a % b);
        return a / b;
    }
    
    public static long DivRem (long a, long b, ClrInt64 result)
    {
        result.setValue (a % b);
        return a / b;
    }
    
    
    public static long BigMul (int i, int j)
    {
        // Both operands widen to long before multiplying, so 65536 * 65536 gives 4294967296
        // instead of wrapping to 0 in int arithmetic.
        return (long) i * (long) j;
    }
    
    public static void main (String[] args)
    {
        // Prints the three hyperbolic results for 0.5 to standard output.
        System.out.println (Math.Sinh(0.5));
        System.out.println (Math.Cosh(0.5));
        System.out.println (Math.Tanh(0.5));
    }
        
}
