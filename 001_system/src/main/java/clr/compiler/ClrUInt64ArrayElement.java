/*
 * A ClrUInt64 bound to one ClrUInt64Array slot; getValue reads the array each call and setValue
 * writes the array, then the inherited value.
 */
package clr.compiler;

import system.ClrUInt64;
import system.ClrUInt64Array;

class ClrUInt64ArrayElement extends ClrUInt64 {

	ClrUInt64Array array;
	int index;
	
	public ClrUInt64ArrayElement() { }
	
	ClrUInt64ArrayElement(ClrUInt64Array arr, int ind) {
		super(arr.getValue(ind));
		array = arr;
		index = ind;
	}
	
	
	public long getValue() {
			return array.getValue(index);
	}
	
	public void setValue(long value) {
			array.setValue(index, value);
			super.setValue(value);
	}
	
}
