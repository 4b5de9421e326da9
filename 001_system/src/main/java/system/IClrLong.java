/*
 * Declares a long value that is written by setValue and read by getValue.
 */
package system;

public interface IClrLong {
	void setValue(long l);
	long getValue();
}
