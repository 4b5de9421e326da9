package clr.compiler;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import system.OverflowException;

class OverflowArithmeticsTest {

    @Test
    void unsignedLongProductAboveRangeThrows() {
        // (2^32-1) times (2^32-1)*2^32 is about 2^96, far past 64 unsigned bits, and both operand
        // orders must throw.
        long x = 0xFFFFFFFFL;
        long y = 0xFFFFFFFF00000000L;

        assertThrows(OverflowException.class, () -> OverflowArithmetics.mul_un(x, y));
        assertThrows(OverflowException.class, () -> OverflowArithmetics.mul_un(y, x));
    }
}
