/*
 * A ClrBoolean bound to one boolean[] slot; getValue reads the slot each call, and setValue stores
 * nonzero as true there.
 */
package clr.compiler;

import system.ClrBoolean;

class ClrBooleanArrayElement extends ClrBoolean {
	
	boolean[] array;
	int index;
	
	public ClrBooleanArrayElement() { }

	ClrBooleanArrayElement(boolean[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	
	public int getValue() {
		return array[index]? True: False;
	}
	
	public void setValue(int value) {
		array[index] = value != 0;
		super.setValue(value);
	}
	
}
