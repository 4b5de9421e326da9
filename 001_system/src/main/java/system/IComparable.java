/*
 * Declares CompareTo; Guid implements it and returns -1, 0 or 1.
 */
package system;

public interface IComparable {
	int CompareTo(java.lang.Object value);
}
