/*
 * A ClrChar bound to one char[] slot; reads come from the array, and writes store the low 16 bits
 * there.
 */
package clr.compiler;

import system.ClrChar;

class ClrCharArrayElement extends ClrChar {
	
	char[] array;
	int index;
	
	public ClrCharArrayElement() { }
	
	ClrCharArrayElement(char[] arr, int ind) {
				super(arr[ind]);
				array = arr;
				index = ind;
	}
	
	
	public int getValue() {
				return array[index];
	}
	
	public void setValue(int value) {
		array[index] = (char)value;
		super.setValue(value);
	}
	
}
