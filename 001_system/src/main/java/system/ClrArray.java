/*
 * Contract for array types that expose their length and a public clone.
 */
package system;

import java.io.Serializable;

public interface ClrArray extends Cloneable, Serializable
  {
    int getLength();
    java.lang.Object clone();
  }
