/*
 * A ClrInt16 bound to one short[] slot; reads are live, and writes store the low 16 bits before
 * the inherited value.
 */
package clr.compiler;

import system.ClrInt16;

class ClrInt16ArrayElement extends ClrInt16 {
	
	short[] array;
	int index;
	
	public ClrInt16ArrayElement() { }
	
	ClrInt16ArrayElement(short[] arr, int ind) {
		super(arr[ind]);
				array = arr;
				index = ind;
	}
	
	public int getValue() {
		
			return array[index];
	}
	
	public void setValue(int value) {
		array[index] = (short)value;
		super.setValue(value);
	}
	
}
