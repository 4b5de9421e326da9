/*
 * Declares an int value that is written by setValue and read by getValue.
 */
package system;

public interface IClrInt {
	void setValue(int i);
	int getValue();
}
