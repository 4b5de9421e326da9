/*
 * Stores unsigned 16-bit elements in a Java short array. Writes use a narrowing cast, and reads
 * add 65536 to negative shorts, so the raw bits come back as 0..65535; getClrValue boxes one
 * element into a new ClrUInt16.
 */
package system;

import clr.compiler.ITypeable;

public final class ClrUInt16Array implements ClrUArray {

	protected short[] m_array;

	public ClrUInt16Array(ITypeable iTypeable) {
	}

	public ClrUInt16Array(int len) {
		m_array = new short[len];
	}

	public ClrUInt16Array(short[] array) {
		m_array = array;
	}
	
	
	public void setValue(int index, int value) {
		// Keeps the low 16 bits, so 65535 is stored as -1.
		m_array[index] = (short) value;
	}

	public int getValue(int index) {
		short v = m_array[index];
		// Maps negative shorts back to unsigned: -1 becomes 65535 and -32768 becomes 32768.
		return (v < 0) ? (v + 65536) : (int) v;
	}

	public short[] getArray() {
		return m_array;
	}

	public java.lang.Object getArrayAsObject() {
		return m_array;
	}
	
	// ClrArray functions
	public int getLength() {
		return m_array.length;
	}

	public java.lang.Object clone() {
		// Clones the backing array as well, so the copy and the original do not share elements.
		return new ClrUInt16Array(m_array.clone());
	}

	public java.lang.Object getClrValue(int index) {
		ClrUInt16 answer = new ClrUInt16();
		answer.setValue(getValue(index));
		return answer;
	}

	public String toString() {
		return m_array.toString();
	}
}
