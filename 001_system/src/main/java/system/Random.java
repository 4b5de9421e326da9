/*
 * Wraps one java.util.Random that every Next, NextBytes, NextDouble and Sample call draws from, so
 * all calls on an instance advance one sequence. Integer ranges come from scaling a double in [0,
 * 1) and truncating it. For serialization, GetObjectData writes a 56-entry subtractive seed table
 * that getSeedArray builds from the current time. The deserializing constructor reads nothing from
 * info and starts an unseeded generator.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class Random extends Object
	implements Serializable, ISerializable {

	/**
	 * Modulus for the seed table: a negative intermediate value is lifted back into [0, MBIG) by
	 * adding it.
	 */
	private static final int MBIG = Integer.MAX_VALUE;		// 2147483647;
	private static final int MSEED = 161803398;
	private static final int MZ = 0;
	
	private java.util.Random _random;

	public Random() {
		_random = new java.util.Random();
	}

	public Random(ITypeable looptomanyoverloading) {
	}

	public Random(int seed) {
		_random = new java.util.Random(seed);
	}

	protected Random(SerializationInfo info, StreamingContext context) {
		_random = new java.util.Random();
	}

	// Return a nonnegative random integer.

	public int Next() {
		// The bound is exclusive, so results run from 0 to 2147483646.
		return _random.nextInt(Integer.MAX_VALUE);
	}

	// Return a nonnegative random integer less than the specified maximum.

	public int Next(int maxValue) {
		if (maxValue < 0) {
			throw new IllegalArgumentException("maxValue is less then zero : " + maxValue);
		}
		// Scaling then truncating gives [0, maxValue); for example 0.75 times 10 gives 7, and
		// maxValue 0 always gives 0.
		double d = _random.nextDouble();
		d *= maxValue;
		return (int) d;
	}

	// Return a random integer in a specified range.

	public int Next(int minValue, int maxValue) {
		if (maxValue < minValue) {
			throw new ArgumentOutOfRangeException("maxValue must be greater then or equals to minValue : "
				+ maxValue + ">=" + minValue);
		}
		double d = _random.nextDouble();
		int range = maxValue - minValue;
		// Example: minValue -2000000000 and maxValue 2000000000 wrap the int difference negative;
		// the long range is 4000000000, so d of 0.5 yields 0. Equal bounds give range 0 and return
		// minValue.
		if (range < 0) {
			// the range overflowed int, so compute it passing by long
			long longRange = (long) maxValue - (long) minValue;
			d *= longRange;
			return (int) ((long) d + minValue);
		}
		d *= range;
		return ((int) d ) + minValue;
	}

	public void NextBytes(ClrUInt8Array buffer) {
		if (buffer == null) {
			throw new ArgumentNullException("buffer");
		}
		_random.nextBytes( buffer.getArray() );
	}

	public double NextDouble() {
		return _random.nextDouble();
	}

	protected double Sample() {
		return _random.nextDouble();
	}

	public static void main(String[] args) {
		Random r = new Random();
	}
	
	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		int[] SeedArray = getSeedArray( (int) System.currentTimeMillis() );
		info.AddValue("inext", 0);
		info.AddValue("inextp", 31);
		info.AddValue("SeedArray", SeedArray);
	}
	private int[] getSeedArray(int Seed) {
		int[] SeedArray = new int[56];
		int mk;
		int ii;

		int mj = MSEED - Math.Abs(Seed);
		SeedArray[55] = mj;
		mk = 1; //Apparently the range [1..55] is special (Knuth) and so we're wasting the 0'th position.
		// Because 21 and 55 share no factor, ii visits each index 1..54 exactly once; index 55 was
		// set above and index 0 stays 0.
		for (int i = 1; i < 55; i++) { //fills the index array
			ii = (21*i) % 55; 
			SeedArray[ii] = mk; 
			mk = mj - mk; 
			if (mk < MZ) mk += MBIG; 
			mj = SeedArray[ii];
		} 
		for (int k = 1; k < 5; k++) { 
			// Each pass subtracts the entry 31 places further on, wrapping within 1..55: i of 1
			// reads index 32, and i of 25 reads index 1.
			for (int i = 1; i < 56; i++) {
				SeedArray[i] -= SeedArray[1 + ((i + 30) % 55)]; 
				if (SeedArray[i] < MZ) SeedArray[i] += MBIG;
			}
		}
		
		return SeedArray;
	}	
}
