package Microsoft.VisualBasic.CompilerServices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import system.ArgumentException;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.InvalidCastException;
import system.ObjectRefWrapper;

class FlowControlTest {
    /**
     * Drives a late-bound For loop the way compiled code does: initialise once, then check and
     * step after each pass. Returns every counter value the body saw.
     */
    private static List<Double> forLoop(Object start, Object limit, Object step) throws Throwable {
        ObjectRefWrapper loop = new ObjectRefWrapper(null);
        ObjectRefWrapper counter = new ObjectRefWrapper(null);
        List<Double> seen = new ArrayList<Double>();
        boolean go = FlowControl.ForLoopInitObj(null, start, limit, step, loop, counter);
        while (go) {
            // The counter's type follows the bounds, so convert it to compare loops of different
            // types.
            seen.add(DoubleType.FromObject(counter.getValue()));
            go = FlowControl.ForNextCheckObj(counter.getValue(), loop.getValue(), counter);
        }
        return seen;
    }

    @Test
    void aLateBoundForLoopCountsInTheWidestTypeOfItsBounds() throws Throwable {
        // An Int32 start with Double limit and step counts in Double: 1, 1.5, 2, 2.5, with the
        // limit included.
        assertEquals(List.of(1.0, 1.5, 2.0, 2.5), forLoop(new ClrInt32(1), new ClrDouble(2.5), new ClrDouble(0.5)));
        // A negative step counts down, and the limit 1 is still reached.
        assertEquals(List.of(3.0, 2.0, 1.0), forLoop(new ClrInt16((short) 3), new ClrInt32(1), new ClrInt32(-1)));
        // A start already past the limit with a positive step runs the body zero times.
        assertEquals(List.of(), forLoop(new ClrInt32(5), new ClrInt32(1), new ClrInt32(1)));
        // typed loops reach the limit in both directions too
        assertTrue(FlowControl.ForNextCheckR8(1.0, 1.0, -1.0));
        // With a negative step, a counter below the limit ends the loop.
        assertFalse(FlowControl.ForNextCheckR8(0.5, 1.0, -1.0));
    }

    @Test
    void additionWidensWhenTheResultDoesNotFit() {
        // Int32.MaxValue + 1 does not wrap to a negative number. The sum comes back wider and
        // holds 2147483648.
        Object sum = ObjectType.AddObj(new ClrInt32(Integer.MAX_VALUE), new ClrInt32(1));
        assertEquals(2147483648L, LongType.FromObject(sum));
        // Two strings are concatenated, not converted to numbers.
        assertEquals("ab", ObjectType.AddObj("a", "b"));
    }

    @Test
    void aMissingBoundIsReportedWithTheRuntimeMessage() {
        // A null start throws with the runtime's message rather than being taken as 0.
        ArgumentException e = assertThrows(ArgumentException.class,
            () -> forLoop(null, new ClrInt32(1), new ClrInt32(1)));
        assertEquals("Argument 'Start' is Nothing.", e.getMessage());
    }

    @Test
    void aMalformedHexStringIsACastErrorNotZero() {
        // "&H" marks a hex number. Digits that are not hex must throw instead of reading as 0.
        assertThrows(InvalidCastException.class, () -> BooleanType.FromString("&HZZ"));
        assertThrows(InvalidCastException.class, () -> ByteType.FromString("&HZZ"));
        assertThrows(InvalidCastException.class, () -> DoubleType.FromString("&HZZ"));
    }
}
