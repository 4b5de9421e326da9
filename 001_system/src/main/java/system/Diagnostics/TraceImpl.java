package system.Diagnostics;

/**
 * What Trace and Debug share: the listeners, the indentation and the auto-flush setting, and
 * the writing to every listener.
 */
final class TraceImpl {
    /**
     * One listener list shared by Trace and Debug; the static block starts it with a
     * DefaultTraceListener.
     */
    private static final TraceListenerCollection LISTENERS = new TraceListenerCollection();
    private static boolean _autoFlush;
    private static int _indentLevel;
    private static int _indentSize = 4;

    static {
        LISTENERS.Add(new DefaultTraceListener());
    }

    private TraceImpl() {
    }

    static TraceListenerCollection get_Listeners() {
        return LISTENERS;
    }

    static boolean get_AutoFlush() {
        return _autoFlush;
    }

    static void set_AutoFlush(boolean value) {
        _autoFlush = value;
    }

    static synchronized int get_IndentLevel() {
        return _indentLevel;
    }

    static synchronized void set_IndentLevel(int value) {
        // Negative levels are clamped to 0, so Unindent at 0 stays at 0.
        _indentLevel = Math.max(0, value);
        // Pushed to each listener present now; listeners added later do not get it from here.
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            all[i].set_IndentLevel(_indentLevel);
        }
    }

    static synchronized int get_IndentSize() {
        return _indentSize;
    }

    static synchronized void set_IndentSize(int value) {
        // Unlike the level, a negative size throws rather than being clamped.
        if (value < 0) {
            throw new system.ArgumentOutOfRangeException("IndentSize");
        }
        _indentSize = value;
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            all[i].set_IndentSize(value);
        }
    }

    static void Indent() {
        // Goes through set_IndentLevel, so the change reaches every listener and the clamp
        // applies.
        set_IndentLevel(get_IndentLevel() + 1);
    }

    static void Unindent() {
        set_IndentLevel(get_IndentLevel() - 1);
    }

    private static void each(String text, boolean line) {
        // Works on a snapshot of the listeners; each is locked while it writes and flushes, so
        // writes from different threads don't interleave within one listener.
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            synchronized (all[i]) {
                if (line) {
                    all[i].WriteLine(text);
                } else {
                    all[i].Write(text);
                }
                if (_autoFlush) {
                    all[i].Flush();
                }
            }
        }
    }

    private static String text(Object value, String category) {
        // A null value writes as empty; with a category, ("x", "sql") writes "sql: x".
        String s = value == null ? "" : value.toString();
        return category == null ? s : category + ": " + s;
    }

    static void Assert(boolean condition) {
        // Empty message and detail when none are given.
        Assert(condition, "", "");
    }

    static void Assert(boolean condition, String message) {
        Assert(condition, message, "");
    }

    static void Assert(boolean condition, String message, String detailMessage) {
        if (!condition) {
            Fail(message, detailMessage);
        }
    }

    static void Fail(String message) {
        Fail(message, "");
    }

    static void Fail(String message, String detailMessage) {
        // Each listener's Fail decides what a failure does; auto-flush then applies as it does for
        // writes.
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            all[i].Fail(message, detailMessage);
            if (_autoFlush) {
                all[i].Flush();
            }
        }
    }

    static void Flush() {
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            all[i].Flush();
        }
    }

    static void Close() {
        TraceListener[] all = LISTENERS.toArray();
        for (int i = 0; i < all.length; i++) {
            all[i].Close();
        }
    }

    static void Write(Object value) { each(text(value, null), false); }
    static void Write(String message) { each(text(message, null), false); }
    static void Write(Object value, String category) { each(text(value, category), false); }
    static void Write(String message, String category) { each(text(message, category), false); }
    static void WriteLine(Object value) { each(text(value, null), true); }
    static void WriteLine(String message) { each(text(message, null), true); }
    static void WriteLine(Object value, String category) { each(text(value, category), true); }
    static void WriteLine(String message, String category) { each(text(message, category), true); }

    /**
     * The condition only skips the write; the caller's argument is still evaluated.
     */
    static void WriteIf(boolean condition, Object value) { if (condition) { Write(value); } }
    static void WriteIf(boolean condition, String message) { if (condition) { Write(message); } }
    static void WriteIf(boolean condition, Object value, String category) { if (condition) { Write(value, category); } }
    static void WriteIf(boolean condition, String message, String category) { if (condition) { Write(message, category); } }
    static void WriteLineIf(boolean condition, Object value) { if (condition) { WriteLine(value); } }
    static void WriteLineIf(boolean condition, String message) { if (condition) { WriteLine(message); } }
    static void WriteLineIf(boolean condition, Object value, String category) { if (condition) { WriteLine(value, category); } }
    static void WriteLineIf(boolean condition, String message, String category) { if (condition) { WriteLine(message, category); } }
}
