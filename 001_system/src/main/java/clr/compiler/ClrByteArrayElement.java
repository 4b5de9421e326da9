/*
 * A ClrByte bound to one ClrUInt8Array slot; getValue reads the array each call and setValue
 * writes the array, then the inherited value.
 */
package clr.compiler;

import system.ClrByte;
import system.ClrUInt8Array;

class ClrByteArrayElement extends ClrByte {
	
	int index;
	ClrUInt8Array array;
	
	public ClrByteArrayElement() { }
	
	ClrByteArrayElement(ClrUInt8Array arr, int ind) {
		super((byte)arr.getValue(ind));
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
