package clr.compiler;

/**
 * Unsigned division and remainder on Java's signed int and long, reading each argument's bits as
 * an unsigned value.
 */
public class UnsignedArithmetics implements BitConstants
{
	public static int div(int x,int y)
	{
		// source x y are Int32
        // intermediate x,y are widened to 8 bytes as unsigned values
        long nx = x & 0x00000000FFFFFFFFL;
		// Masking with 0xFFFFFFFFL widens without sign extension, so -1 becomes 4294967295. A zero
		// y still throws ArithmeticException.
		long ny = y & 0x00000000FFFFFFFFL;
		
		long returnValue = nx/ny;

//      the result fits in 32 bits, so we cast it to target width
		return(int)(returnValue);
	}

	public UnsignedArithmetics()
	{}

	public UnsignedArithmetics(ITypeable iTypeable)
	{}
	
	public static long div(long x, long y)
	{
		// A negative y is at least 2^63 unsigned, so x < 2*y and the quotient can only be 0 or 1.
		if (y < 0)
		{
			// section 1: y is an unsigned long (y >= 2^63)

			if (x < 0)
			{
				// x >= 2^63
				// method will return :
				// 1 if x >= y
				// 0 if x < y

				if (y <= x)
				{
					// When both values have the top bit set, signed order matches unsigned order,
					// so y <= x compares correctly.
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else
			{
				// x < 2^63
				
				// Will return 0, since (y > (2^63-1) >= x )
				return 0;
			}
		}
		else
		{
			// y < 2^63

			if (x >= 0)
			{
				// y < 2^63 && x < 2^63
				return x / y;
			}
			else
			{
				// section 2: x >= 2^63 > y
				// mark: x = x1 + (2^63-1) + 1, where x1 = x & 0x7FFFFFFFFFFFFFFF
				x &= 0x7FFFFFFFFFFFFFFFL;
				// The quotient is split into x1/y plus MAX_VALUE/y, with the remainders carried.
				// For example, x = 2^63+5 and y = 10 give d1 = 0, r1 = 5, d2 = 922337203685477580,
				// r2 = 7, and 13 >= 10 gives 922337203685477581.
				long d1 = x / y;
				long d2 = Long.MAX_VALUE / y;
				long ret = d1 + d2;
				long r1 = x % y;
				long r2 = Long.MAX_VALUE % y;
				// the remainders plus one can add at most one more y
				if (r1 + r2 + 1 >= y)
				{
					ret += 1;
				}
				return ret;
			}
		}
	}
	
	public static int rem(int x,int y)
	{
		// source x y are Int32
        // intermediate x,y are widened to 8 bytes as unsigned values
        long nx = x & 0x00000000FFFFFFFFL;
		long ny = y & 0x00000000FFFFFFFFL;
		
		long returnValue = nx%ny;

//      the result fits in 32 bits, so we cast it to target width
		return (int)(returnValue);
	}
	
	public static long rem(long x, long y)
	{
		// A negative y is at least 2^63, so the remainder is either x or x - y.
		if (y < 0)
		{
			// section 1: y is an unsigned long (y >= 2^63)

			if (x < 0)
			{
				// x >= 2^63
				// method will return :
				// x-y if x >= y
				// x if x < y

				if (y <= x) return (x - y);
				else
					return x;
			}
			else
			{
				// x < 2^63 <= y
				// so return x % y ( x % y = x)
				return x;

			}
		}
		else
		{
			// y < 2^63

			if (x >= 0)
			{
				// x < 2^63 && y < 2^63
				return x % y;
			}
			else
			{
				// section 2: x >= 2^63 > y
				// mark: x = x1 + (2^63-1) + 1, where x1 = x & 0x7FFFFFFFFFFFFFFF
				x &= 0x7FFFFFFFFFFFFFFFL;
				long r1 = x % y;
				long r2 = Long.MAX_VALUE % y;
				// The +1 is the remainder of the 2^63 = MAX_VALUE + 1 split.
				long ret = r1 + r2 + 1;
				// the sum is below 2*y, so one subtraction is enough
				if (ret >= y)
				{
					ret -= y;
				}
				return ret;
			}
		}
	}
}
