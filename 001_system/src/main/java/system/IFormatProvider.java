/*
 * Declares GetFormat, which returns a format object for a requested Type.
 */
package system;

public interface IFormatProvider {
  java.lang.Object GetFormat(Type formatType);
}
