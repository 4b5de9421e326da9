package system.Diagnostics;

import system.IDisposable;
import system.MarshalByRefObject;

/**
 * Receives the output of Trace and Debug. Lines are indented by IndentLevel * IndentSize spaces.
 */
public abstract class TraceListener extends MarshalByRefObject implements IDisposable {
    /**
     * Never negative: the setter clamps, so IndentLevel * IndentSize is never below zero.
     */
    private int _indentLevel;
    private int _indentSize = 4;
    private boolean _needIndent = true;

    protected TraceListener() {
        super();
    }

    public int get_IndentLevel() {
        return _indentLevel;
    }

    public void set_IndentLevel(int value) {
        // A negative level is clamped to 0, not rejected; IndentSize instead throws on a negative
        // value.
        _indentLevel = Math.max(0, value);
    }

    public int get_IndentSize() {
        return _indentSize;
    }

    public void set_IndentSize(int value) {
        if (value < 0) {
            throw new system.ArgumentOutOfRangeException("IndentSize");
        }
        _indentSize = value;
    }

    /** Writes text with no line end. */
    protected abstract void WriteText(String text);

    /**
     * The indent goes only at the start of a line: after WriteLine the next text is indented,
     * after Write it carries on the same line unindented. With level 2 and size 4 that is 8
     * spaces.
     */
    private void writeIndented(String message, boolean lineEnd) {
        StringBuilder sb = new StringBuilder();
        if (_needIndent) {
            for (int i = 0; i < _indentLevel * _indentSize; i++) {
                sb.append(' ');
            }
        }
        sb.append(message == null ? "" : message);
        if (lineEnd) {
            sb.append(System.lineSeparator());
        }
        // Set before WriteText is called, so it holds even if WriteText throws.
        _needIndent = lineEnd;
        WriteText(sb.toString());
    }

    public void Write(String message) {
        writeIndented(message, false);
    }

    public void WriteLine(String message) {
        writeIndented(message, true);
    }

    /** Reports a failed assertion. */
    public void Fail(String message, String detailMessage) {
        // Fail("x", "y") writes "Fail: x y"; a null or empty detail adds no trailing space.
        WriteLine("Fail: " + (message == null ? "" : message)
                + (detailMessage == null || detailMessage.length() == 0 ? "" : " " + detailMessage));
    }

    public void Flush() {
    }

    public void Close() {
        Flush();
    }

    /**
     * Dispose calls Close and Close calls Flush, so a subclass overriding Flush is flushed on
     * Dispose.
     */
    public void Dispose() {
        Close();
    }
}
