/*
 * A ClrSByte bound to one byte[] slot; reads are live, and writes store the low 8 bits before the
 * inherited value.
 */
package clr.compiler;

import system.ClrSByte;

class ClrSByteArrayElement extends ClrSByte {
	
	byte[] array;
	int index;
	
	public ClrSByteArrayElement() { }
	
	ClrSByteArrayElement(byte[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	
	public int getValue() {
			return array[index];
	}
	
	public void setValue(int value) {
			array[index] = (byte)value;
			super.setValue(value);
	}
	
}
