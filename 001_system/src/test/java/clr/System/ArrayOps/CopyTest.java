package clr.System.ArrayOps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import system.ClrInt32;

class CopyTest {

    @Test
    void overlappingValueTypeCopyToHigherIndexKeepsSourceValues() {
        ClrInt32[] a = { new ClrInt32(1), new ClrInt32(2), new ClrInt32(3), new ClrInt32(4) };

        // The ranges overlap. Values must be read before they are overwritten, or a[1..3] would
        // all become 1.
        Copy.Copy(a, 0, a, 1, 3);

        assertEquals(1, a[0].getValue());
        assertEquals(1, a[1].getValue());
        assertEquals(2, a[2].getValue());
        assertEquals(3, a[3].getValue());
    }
}
