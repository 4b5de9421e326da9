/*
 * Checked add, subtract and multiply for 32- and 64-bit values, signed and unsigned, throwing
 * OverflowException when the exact result does not fit. Unsigned operands are raw bits of a Java
 * int or long; 32-bit methods compute in long and range-check, 64-bit methods test signs or split
 * into 32-bit halves.
 */
package clr.compiler;

import system.OverflowException;

public class OverflowArithmetics implements BitConstants {

		public OverflowArithmetics(ITypeable iTypeable) { }

		public OverflowArithmetics() { }

		public static int add(int a, int b) throws OverflowException {
			// In long the sum is exact, so MAX_VALUE + 1 gives 2147483648 and throws.
			long r = (long) a + b;
			if (r > Integer.MAX_VALUE || r < Integer.MIN_VALUE)
				throw new OverflowException();
			return (int) r;
		}

		
		public static long add(long a, long b) throws OverflowException {
			long r = a + b;
			// Only same-sign operands can overflow, and then the wrapped sum has the wrong sign,
			// as Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE.
			if (a > 0 && b > 0) {
				if (r <= 0)
					throw new OverflowException();
			} else if (a < 0 && b < 0) {
				if (r >= 0)
					throw new OverflowException();
			}
			return r;
		}
		

		public static int add_un(int a, int b) throws OverflowException {
			// Masking reads both as unsigned, so 0xFFFFFFFF + 1 gives 4294967296 and throws.
			long r = (a & 0xffffffffL) + (b & 0xffffffffL);
			if (r > 4294967295L) throw new OverflowException();
			return (int) r;
		}
		
		
		public static long add_un(long a, long b) throws OverflowException {
			// Both top bits clear keeps the sum below 2^64; both set reaches 2^64; mixed, a carry
			// out leaves the top bit clear, as in -1 + 1.
			if (a >= 0 && b >= 0)
				return a + b;
			if (a < 0 && b < 0)
				throw new OverflowException();
			long r = a + b;
			if (r >= 0) throw new OverflowException();
			return r;

		}
		
		

		public static int sub(int a, int b) throws OverflowException {
			long r = (long) a - b;
			if (r > Integer.MAX_VALUE || r < Integer.MIN_VALUE)
				throw new OverflowException();
			return (int) r;
		}


		public static long sub(long a, long b) {
			long r = a - b;
			// Only opposite signs can overflow, and 0 - Long.MIN_VALUE needs 2^63, which no long
			// holds.
			if (a > 0) {
				if (b < 0 && r <= 0)
					throw new OverflowException();
			} else if (a < 0) {
				if (b > 0 && r >= 0)
					throw new OverflowException();
			} else if (b == Long.MIN_VALUE)
				throw new OverflowException();
			return r;
		}

		

		public static int sub_un(int a, int b) throws OverflowException {
			long r = (a & 0xffffffffL) - (b & 0xffffffffL);
			// A negative difference means a is below b unsigned, as in 1 - 2.
			if (r < 0) throw new OverflowException();
			return (int) r;
		}
		
		
		public static long sub_un(long a, long b) throws OverflowException {
			// If only a has its top bit it is larger, so the difference fits; the reverse always
			// borrows; same-sign borrows show as negative.
			if (a < 0 && b >= 0)
				return a - b;
			if (a >= 0 && b < 0)
				throw new OverflowException();
			long r = a - b;
			if (r < 0) throw new OverflowException();
			return r;
		}


		public static int mul(int a, int b) throws OverflowException {
			long r = (long) a * b;
			if (r > Integer.MAX_VALUE || r < Integer.MIN_VALUE)
				throw new OverflowException();
			return (int) r;
		}

		// Signs are stripped first; the high 32 bits of the magnitude product decide overflow.
		public static long mul(long a, long b) throws OverflowException {
			long r = a * b;
			if (r == Long.MIN_VALUE) {
				// Special case, no way with longs to separate these two cases
				double dr = (double) a * b;
				// For example 2^32 * -2^31 is exactly Long.MIN_VALUE and returns, while 2^32 *
				// 2^31 gives a positive double and throws.
				if (dr == Long.MIN_VALUE)
					return r;
				throw new OverflowException();
			}
			boolean signA = a < 0;
			if (signA)
				a = -a;
			boolean signB = b < 0;
			if (signB)
				b = -b;
			long aHI = a >>> 32;
			long bHI = b >>> 32;
			if (aHI == 0)
				if (bHI == 0) {
					// Both magnitudes fit in 32 bits; the product may still exceed Long.MAX_VALUE
					if (a * b < 0)
						throw new OverflowException();
					return r;
				} else {
					// bLO*aLO always produces long
					long aLO = a & 0xffffffffL;
					long bLO = b & 0xffffffffL;
					// The >>> is logical right shift
					long hi32Check = (aLO * bHI + ((aLO * bLO) >>> 32));
					// hi32Check holds the product bits above 32 and must fit in 31 bits, so 3 *
					// 2^62 gives 3 * 2^30 and throws.
					if (hi32Check <= Integer.MAX_VALUE)
						return r;
					else
						throw new OverflowException();
				}
			else if (bHI == 0) {
				long aLO = a & 0xffffffffL;
				long bLO = b & 0xffffffffL;
				// The >>> is logical right shift
				long hi32Check = (aHI * bLO + ((aLO * bLO) >>> 32));
				if (hi32Check <= Integer.MAX_VALUE)
					return r;
				else
					throw new OverflowException();
			} else
				throw new OverflowException();
		}


		public static int mul_un(int a, int b) throws OverflowException {
			
			long r = (a & 0xffffffffL) * (b & 0xffffffffL);
			// The product fits in 64 bits but may set the top bit, which r < 0 catches; 65536 *
			// 65536 throws.
			if (r > 4294967295L || r < 0) throw new OverflowException();
			return (int) r;
		}

		
		public static long mul_un(long x, long y) throws OverflowException {
			long aHI = x >>> 32;
			long bHI = y >>> 32;
			if (aHI == 0) {
				if (bHI == 0) return x * y; // Both fit in 32 bits
				else {
					long aLO = x & 0xffffffffL;
					long bLO = y & 0xffffffffL;
					// The >>> is logical right shift
					long hi32Check = (aLO * bHI + ((aLO * bLO) >>> 32));
					// The high part must fit in 32 bits, so 2 * 2^63 gives 2^32 and throws.
					if (hi32Check >= 0 && hi32Check <= 4294967295L) return x * y;
					else throw new OverflowException();	
				}
			 } else if (bHI == 0) {
					long aLO = x & 0xffffffffL;
					long bLO = y & 0xffffffffL;
					// The >>> is logical right shift
					long hi32Check = (aHI * bLO + ((aLO * bLO) >>> 32));
					if (hi32Check >= 0 && hi32Check <= 4294967295L) return x * y;
					else throw new OverflowException();		
			 } //both set
			 else throw new OverflowException();	
		}
	
}
