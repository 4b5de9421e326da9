/*
 * Converts between java.math.BigDecimal and system.Decimal; the Object argument of
 * DecimalToBigDecimal must be a Decimal.
 */
package vmw.common;

import java.math.BigDecimal;

import system.Decimal;

public class PrimitiveTypeUtils {

    private PrimitiveTypeUtils() {
	super();
    }

    public static Object BigDecimalToDecimal(BigDecimal bDec) {
	return new Decimal(bDec);
    }

    public static BigDecimal DecimalToBigDecimal(Object dec) {
	return ((Decimal)dec).getBigDecimal();
    }
}
