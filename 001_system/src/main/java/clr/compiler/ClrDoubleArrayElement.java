/*
 * A ClrDouble bound to one double[] slot; getValue reads the slot live and setValue writes it
 * before the inherited value.
 */
package clr.compiler;

import system.ClrDouble;

class ClrDoubleArrayElement extends ClrDouble {
	
	double[] array;
	int index;
	
	public ClrDoubleArrayElement() { }
	
	ClrDoubleArrayElement(double[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}
	
	
	public double getValue() {
		return array[index];
	}
	
	public void setValue(double value) {
		array[index] = value;
		super.setValue(value);
	}
	
}
