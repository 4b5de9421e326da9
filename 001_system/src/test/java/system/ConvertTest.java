package system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.Globalization.CultureInfo;

class ConvertTest {
    @Test
    void roundsHalfToEvenBeforeNarrowing() {
        // Halves go to the nearest even integer: 2.5 to 2, 3.5 to 4, -2.5 to -2.
        assertEquals(2, Convert.ToInt32(2.5));
        assertEquals(4, Convert.ToInt32(3.5));
        assertEquals(-2, Convert.ToInt32(-2.5));
        assertEquals(3, Convert.ToInt32(new Decimal("2.6")));
    }

    @Test
    void throwsOverflowOutsideTheTargetRange() {
        // 3e10 exceeds the Int32 maximum of 2147483647.
        assertThrows(OverflowException.class, () -> Convert.ToInt32(3e10));
        assertThrows(OverflowException.class, () -> Convert.ToByte(256));
        assertThrows(OverflowException.class, () -> Convert.ToByte(-1));
        assertThrows(OverflowException.class, () -> Convert.ToUInt32(-1L));
        assertEquals(255, Convert.ToByte(255));
        // A UInt32 comes back in a Java int, so 4294967295 reads as -1.
        assertEquals(-1, Convert.ToUInt32(4294967295L));
    }

    @Test
    void readsStringsThroughTheCulture() {
        CultureInfo invariant = CultureInfo.get_InvariantCulture();
        assertEquals(123, Convert.ToInt32("123", invariant));
        assertEquals(new Decimal("12.5"), Convert.ToDecimal("12.5", invariant));
        assertThrows(FormatException.class, () -> Convert.ToInt32("12x", invariant));
        // 2147483648 is one above the Int32 maximum.
        assertThrows(OverflowException.class, () -> ClrInt32.Parse("2147483648", invariant));
    }

    @Test
    void refusesConversionsWithoutMeaning() {
        // A double has no char conversion, so even 1.0 is refused.
        assertThrows(InvalidCastException.class, () -> Convert.ToChar(1.0));
        // A null object converts to zero instead of throwing.
        assertEquals(0, Convert.ToInt32((java.lang.Object) null));
    }

    @Test
    void decimalArithmeticKeepsItsDigits() {
        assertEquals(new Decimal("3.3"), Decimal.Add(new Decimal("1.1"), new Decimal("2.2")));
        assertThrows(DivideByZeroException.class, () -> Decimal.Divide(Decimal.One, Decimal.Zero));
    }

    @Test
    void decimalFloorRoundsTowardNegativeInfinity() {
        // Floor moves -0.5 down to -1, not up to 0.
        assertEquals(new Decimal("-1"), Decimal.Floor(new Decimal("-0.5")));
        assertEquals(new Decimal("-2"), Decimal.Floor(new Decimal("-2.0")));
    }
}
