/*
 * A ClrInt32 bound to one int[] slot; getValue reads the slot each call, and setValue writes it
 * then the inherited value.
 */
package clr.compiler;

import system.ClrInt32;

class ClrInt32ArrayElement extends ClrInt32 {
	
	private int[] array;
	private int index;
	
	public ClrInt32ArrayElement() { }
	
	ClrInt32ArrayElement(int[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	public void setValue(int value) {
			array[index] = value;
			super.setValue(value);
	}
	
	public int getValue() {
		return array[index];
	}
	
	
}
