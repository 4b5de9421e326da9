/*
 * An ObjectRefWrapper bound to one Object[] slot; getValue reads the slot each call and setValue
 * stores the reference there, then in the wrapper.
 */
package clr.compiler;

import system.ObjectRefWrapper;

class ObjectArrayElement extends ObjectRefWrapper {

	Object[] array;
	int index;
	

	public ObjectArrayElement(ITypeable target) {
			super(target);
	}

	ObjectArrayElement(Object[] arr, int ind) {
		super(arr[ind]);
		array = arr;
		index = ind;
	}

	public Object getValue() {
		return array[index];
	}

	public void setValue(Object value) {
		array[index] = value;
		super.setValue(value);
	}

}
