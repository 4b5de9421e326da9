/*
 * A ClrInt64 bound to one long[] slot; getValue reads the slot each call, and setValue writes it
 * then the inherited value.
 */
package clr.compiler;

import system.ClrInt64;

class ClrInt64ArrayElement extends ClrInt64 {
	
	long[] array;
	int index;
	
	public ClrInt64ArrayElement() { }
	
	ClrInt64ArrayElement(long[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	
	public long getValue() {
				return array[index];
	}
	
	public void setValue(long value) {
			array[index] = value;
			super.setValue(value);
	}
	
}
