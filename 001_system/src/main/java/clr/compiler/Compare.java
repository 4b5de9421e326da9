package clr.compiler;

import system.OverflowException;

/**
 * This class provides replacement methods for byte-codes comparison instructions
 *  beq/bne/blt/ble/bgt/bge Branch based on value comparison.
 *  Int version compare both arguments, Zero version compares one argument to zero.
 */

public class Compare {

	public Compare(ITypeable iTypeable) { }

	public Compare() { }
	
	// Integer branches
    public static boolean cmp(int a, int b) { return a == b; }
    /**
     * Compares references, not contents.
     */
    public static boolean cmp(Object a, Object b) { return a == b; }
    public static boolean cmpNe(Object a, Object b) { return a != b; }

	public static boolean cmpGT(int a, int b) { return a > b; }
	public static boolean cmpLT(int a, int b) { return a < b; }

	public static boolean cmp(int a) { return a == 0; }
	public static boolean lt(int a) { return a < 0; }
	public static boolean gt(int a) { return a > 0; }
	
	
	// Special (NaN) branches
	public static float IsNaN(float x) throws ArithmeticException { 
		// NaN and both infinities throw OverflowException; any finite value is returned unchanged.
		if (Float.isNaN(x) || Float.isInfinite(x))
			throw new OverflowException();            
		return x;	
	}
	
	public static double IsNaN(double x) throws ArithmeticException { 
		if (Double.isNaN(x) || Double.isInfinite(x))
			throw new OverflowException();            
		return x;	
	}
}
