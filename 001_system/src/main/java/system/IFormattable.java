/*
 * Declares the format-string ToString that Guid implements with D, N, B and P.
 */
package system;

public interface IFormattable {
  String ToString(String format, IFormatProvider formatProvider);
}
