/*
 * A ClrSingle bound to one float[] slot; getValue reads the slot each call, and setValue writes it
 * then the inherited value.
 */
package clr.compiler;

import system.ClrSingle;

class ClrSingleArrayElement extends ClrSingle {
	
	float[] array;
	int index;

	public ClrSingleArrayElement() { }
	
	ClrSingleArrayElement(float[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	
	public float getValue() {
			return array[index];
	}

	public void setValue(float value) {
			array[index] = value;
			super.setValue(value);
	}

}
