/*
 * A ClrUInt16 bound to one ClrUInt16Array slot; getValue reads the array each call and setValue
 * writes the array, then the inherited value.
 */
package clr.compiler;

import system.ClrUInt16;
import system.ClrUInt16Array;

class ClrUInt16ArrayElement extends ClrUInt16 {
	
	ClrUInt16Array array;
	int index;
	
	public ClrUInt16ArrayElement() { }
	
	ClrUInt16ArrayElement(ClrUInt16Array arr, int ind) {
		super((short)arr.getValue(ind));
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
