/*
 * Codes 20 and 21 sit above the fixed array codes and mark value-type and multidimensional arrays.
 */
package clr.System.ArrayOps;

import clr.compiler.ITypeable;

public class ExtTypeCode {
	public static final int ValueType = 20;
	public static final int MultiDimArray = 21;

	public ExtTypeCode(ITypeable iTypeable) {}

	public ExtTypeCode() {}
}
