package system.Diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TraceTest {
    private static final class Recorder extends TraceListener {
        final StringBuilder out = new StringBuilder();

        protected void WriteText(String text) {
            out.append(text);
        }
    }

    @Test
    void writesIndentedLinesAndFailedAssertionsToEveryListener() {
        Recorder recorder = new Recorder();
        Trace.get_Listeners().Add(recorder);
        // Indent prefixes lines with four spaces until Unindent, and WriteLine with a category
        // writes "category: message".
        Trace.Indent();
        Trace.WriteLine("step", "build");
        Trace.Unindent();
        // A failed Debug.Assert reaches the same listeners as Trace, prefixed "Fail: ".
        Debug.Assert(1 + 1 == 3, "math");
        // A false condition writes nothing.
        Trace.WriteLineIf(false, "hidden");
        String nl = System.lineSeparator();
        assertEquals("    build: step" + nl + "Fail: math" + nl, recorder.out.toString());
    }
}
