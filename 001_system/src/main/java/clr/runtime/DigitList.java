package clr.runtime;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The decimal digits of a non-negative number for the number formatters: digits[0..count) are
 * ASCII digits and the value is 0.d1d2...dn times 10 to the power decimalAt. Trailing zeros are
 * not kept, so zero has count 0. Rounding is half away from zero, as .NET formatting rounds.
 */
public final class DigitList {
    public byte[] digits = new byte[20];
    public int count;
    public int decimalAt;

    public boolean isZero() {
        for (int i = 0; i < count; i++) {
            if (digits[i] != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Each leading zero stripped moves the point one place left; trailing zeros leave the point
     * alone. For example, "00120" with point 5 gives digits "12" and decimalAt 3 (0.12e3 = 120).
     */
    private void setDigits(String plain, int pointPosition) {
        int start = 0;
        while (start < plain.length() && plain.charAt(start) == '0') {
            start++;
            pointPosition--;
        }
        int end = plain.length();
        while (end > start && plain.charAt(end - 1) == '0') {
            end--;
        }
        count = end - start;
        // The buffer only grows. A longer old buffer keeps stale bytes past count.
        if (digits.length < count) {
            digits = new byte[count];
        }
        for (int i = 0; i < count; i++) {
            digits[i] = (byte) plain.charAt(start + i);
        }
        // Zero has no digits and decimalAt 0, wherever the point was.
        decimalAt = count == 0 ? 0 : pointPosition;
    }

    private void set(BigDecimal value) {
        BigDecimal v = value.abs();
        String unscaled = v.unscaledValue().toString();
        // The point sits scale places left of the end of the unscaled digits, so 1.25 (125, scale
        // 2) gives point 1. A negative scale puts the point past the end.
        setDigits(unscaled, unscaled.length() - v.scale());
    }

    public void set(long source) {
        String s = Long.toString(source);
        if (s.startsWith("-")) {
            s = s.substring(1);
        }
        setDigits(s, s.length());
    }

    /** The digits of an unsigned decimal string, at most maximumDigits of them (rounded). */
    public void set(String unsignedDigits, int maximumDigits) {
        setDigits(unsignedDigits, unsignedDigits.length());
        round(maximumDigits);
    }

    /**
     * The digits of source (its shortest exact representation); with fixedPoint, rounded to
     * maximumDigits digits after the decimal point, else to maximumDigits significant digits
     * (0 meaning all).
     */
    public void set(double source, int maximumDigits, boolean fixedPoint) {
        // NaN and infinities have no digits. Double.toString gives a decimal string that reads
        // back as source, so 0.1 gives the digit 1, not its full binary value.
        if (Double.isNaN(source) || Double.isInfinite(source)) {
            throw new IllegalArgumentException("Not a finite number: " + source);
        }
        set(new BigDecimal(Double.toString(Math.abs(source))), maximumDigits, fixedPoint);
    }

    /**
     * The digits of a decimal value; with fixedPoint, rounded to maximumDigits digits after the
     * decimal point, else to maximumDigits significant digits (0 meaning all).
     */
    public void set(BigDecimal source, int maximumDigits, boolean fixedPoint) {
        set(source);
        if (fixedPoint) {
            // This keeps the digits before the point plus maximumDigits after it. For example,
            // 12.345 (decimalAt 2) with 2 keeps 4 digits and gives 12.35. A negative total gives
            // zero.
            round(decimalAt + maximumDigits);
        } else if (maximumDigits > 0) {
            round(maximumDigits);
        }
    }

    /** Rounds to the first maximumDigits digits; fewer than one digit leaves zero or one unit. */
    public void round(int maximumDigits) {
        if (maximumDigits >= count) {
            return;
        }
        // Below zero digits the value is zero. Exactly zero digits can still round up to one unit,
        // so 0.5 gives 1.
        if (maximumDigits < 0) {
            count = 0;
            decimalAt = 0;
            return;
        }
        BigDecimal value = new BigDecimal(new String(digits, 0, count, java.nio.charset.StandardCharsets.US_ASCII));
        BigDecimal rounded = value.movePointLeft(count - maximumDigits).setScale(0, RoundingMode.HALF_UP);
        String plain = rounded.toPlainString();
        // A carry can lengthen the result: 999 rounded to 2 digits gives 100, one digit more, so
        // the point moves right by shift, giving 1000.
        int shift = plain.equals("0") ? 0 : plain.length() - maximumDigits;
        int oldDecimalAt = decimalAt;
        // Only the digits and count are kept from this call; its decimalAt is replaced below.
        setDigits(plain.equals("0") ? "" : plain, plain.length());
        if (count > 0) {
            decimalAt = oldDecimalAt + shift;
        }
    }
}
