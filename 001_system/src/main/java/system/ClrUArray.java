/*
 * Array view that returns its elements boxed as Clr value objects and exposes its raw backing
 * array.
 */
package system;

public interface ClrUArray extends ClrArray {

	public java.lang.Object getClrValue(int index);

	public java.lang.Object getArrayAsObject();
	
}
