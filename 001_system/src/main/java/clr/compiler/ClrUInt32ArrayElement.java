/*
 * A ClrUInt32 bound to one ClrUInt32Array slot; getValue reads the array each call and setValue
 * writes the array, then the inherited value.
 */
package clr.compiler;

import system.ClrUInt32;
import system.ClrUInt32Array;

class ClrUInt32ArrayElement extends ClrUInt32 {

	ClrUInt32Array array;
	int index;
	
	public ClrUInt32ArrayElement() { }
	
	ClrUInt32ArrayElement(ClrUInt32Array arr, int ind) {
		super(arr.getValue(ind));
		array = arr;
		index = ind;
	}
	
	
	public int getValue() {
		return array.getValue(index);
	}
	
	public void setValue(int value) {
		array.setValue(index, value);
		super.setValue(value);
	}
	
}
