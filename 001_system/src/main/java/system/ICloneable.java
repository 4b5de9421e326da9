/*
 * Declares one method, Clone, which returns a java.lang.Object.
 */
package system;

public interface ICloneable {
	java.lang.Object Clone();
	
}
