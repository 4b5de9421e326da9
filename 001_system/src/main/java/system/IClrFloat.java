/*
 * Declares a float value that is written by setValue and read by getValue.
 */
package system;

public interface IClrFloat {
	void setValue(float f);
	float getValue();
}
