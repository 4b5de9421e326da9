/*
 * Declares a double value that is written by setValue and read by getValue.
 */
package system;

public interface IClrDouble {
	void setValue(double d);
	double getValue();
}
