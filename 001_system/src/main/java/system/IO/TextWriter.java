package system.IO;

import clr.System.StringStaticWrapper;

import system.ClrDouble;
import system.ClrSingle;
import system.Decimal;
import system.IDisposable;
import system.IFormatProvider;
import system.IFormattable;
import system.MarshalByRefObject;

/**
 * Writes characters. Every Write and WriteLine turns its value into text (numbers through the
 * writer's format provider, the current culture by default) and hands it to Write(String) in one
 * call; subclasses write single characters, and may write whole strings themselves.
 */
public abstract class TextWriter extends MarshalByRefObject implements IDisposable {
    /**
     * The platform line separator; a synchronized wrapper shares this array with the writer it
     * wraps.
     */
    protected char[] CoreNewLine = System.lineSeparator().toCharArray();

    protected TextWriter() {
        super();
    }

    /**
     * Null, so numbers are formatted for the current culture unless a subclass supplies a
     * provider.
     */
    public IFormatProvider get_FormatProvider() {
        return null;
    }

    public String get_NewLine() {
        return new String(CoreNewLine);
    }

    public abstract void Write(char value);

    /**
     * Character by character; subclasses that can write a whole string at once override this.
     */
    public void Write(String value) {
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                Write(value.charAt(i));
            }
        }
    }

    public void Write(char[] buffer) {
        if (buffer != null) {
            Write(new String(buffer));
        }
    }

    public void Write(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new system.ArgumentNullException("buffer");
        }
        if (index < 0 || count < 0 || index + count > buffer.length) {
            throw new system.ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        Write(new String(buffer, index, count));
    }

    public void Write(boolean value) {
        // Written as "True" and "False", not Java's lower-case forms.
        Write(value ? "True" : "False");
    }

    public void Write(int value) {
        Write(String.valueOf(value));
    }

    public void Write(long value) {
        Write(String.valueOf(value));
    }

    public void Write(float value) {
        Write(new ClrSingle(value).ToString(get_FormatProvider()));
    }

    public void Write(double value) {
        Write(new ClrDouble(value).ToString(get_FormatProvider()));
    }

    public void Write(Decimal value) {
        Write(value.ToString(get_FormatProvider()));
    }

    /**
     * IFormattable values are formatted with the writer's provider; null writes nothing.
     */
    public void Write(Object value) {
        if (value instanceof IFormattable) {
            Write(((IFormattable) value).ToString(null, get_FormatProvider()));
        } else if (value != null) {
            Write(value.toString());
        }
    }

    public void Write(String format, Object arg0) {
        Write(StringStaticWrapper.Format(format, arg0));
    }

    public void Write(String format, Object arg0, Object arg1) {
        Write(StringStaticWrapper.Format(format, arg0, arg1));
    }

    public void Write(String format, Object arg0, Object arg1, Object arg2) {
        Write(StringStaticWrapper.Format(format, arg0, arg1, arg2));
    }

    public void Write(String format, Object[] arg) {
        Write(StringStaticWrapper.Format(format, arg));
    }

    /**
     * Text and line end are joined so each WriteLine is one Write(String) call and a synchronized
     * writer keeps the line whole; null gives just the line end.
     */
    private String line(String text) {
        return text == null ? get_NewLine() : text + get_NewLine();
    }

    public void WriteLine() {
        Write(get_NewLine());
    }

    public void WriteLine(String value) {
        Write(line(value));
    }

    public void WriteLine(char value) {
        Write(line(String.valueOf(value)));
    }

    public void WriteLine(char[] buffer) {
        Write(line(buffer == null ? null : new String(buffer)));
    }

    /**
     * This overload makes two Write calls, each locked on its own by a synchronized writer.
     */
    public void WriteLine(char[] buffer, int index, int count) {
        Write(buffer, index, count);
        WriteLine();
    }

    public void WriteLine(boolean value) {
        Write(line(value ? "True" : "False"));
    }

    public void WriteLine(int value) {
        Write(line(String.valueOf(value)));
    }

    public void WriteLine(long value) {
        Write(line(String.valueOf(value)));
    }

    public void WriteLine(float value) {
        Write(line(new ClrSingle(value).ToString(get_FormatProvider())));
    }

    public void WriteLine(double value) {
        Write(line(new ClrDouble(value).ToString(get_FormatProvider())));
    }

    public void WriteLine(Decimal value) {
        Write(line(value.ToString(get_FormatProvider())));
    }

    public void WriteLine(Object value) {
        if (value instanceof IFormattable) {
            Write(line(((IFormattable) value).ToString(null, get_FormatProvider())));
        } else {
            Write(line(value == null ? null : value.toString()));
        }
    }

    public void WriteLine(String format, Object arg0) {
        Write(line(StringStaticWrapper.Format(format, arg0)));
    }

    public void WriteLine(String format, Object arg0, Object arg1) {
        Write(line(StringStaticWrapper.Format(format, arg0, arg1)));
    }

    public void WriteLine(String format, Object arg0, Object arg1, Object arg2) {
        Write(line(StringStaticWrapper.Format(format, arg0, arg1, arg2)));
    }

    public void WriteLine(String format, Object[] arg) {
        Write(line(StringStaticWrapper.Format(format, arg)));
    }

    public void Flush() {
    }

    /**
     * Closing flushes by default.
     */
    public void Close() {
        Flush();
    }

    public void Dispose() {
        Close();
    }

    /** A writer that passes everything to writer, one caller at a time. */
    public static TextWriter Synchronized(TextWriter writer) {
        if (writer == null) {
            throw new system.ArgumentNullException("writer");
        }
        // An already synchronized writer is returned as is, never wrapped twice.
        return writer instanceof SyncTextWriter ? writer : new SyncTextWriter(writer);
    }

    /**
     * Only Write(char), Write(String), Flush and Close lock; every other overload reaches the
     * wrapped writer through the locked Write(String).
     */
    private static final class SyncTextWriter extends TextWriter {
        private final TextWriter _writer;

        SyncTextWriter(TextWriter writer) {
            _writer = writer;
            // Shares the wrapped writer's line end so lines end the same way through the wrapper.
            CoreNewLine = writer.CoreNewLine;
        }

        /**
         * Forwarded so numbers come out as the wrapped writer would format them.
         */
        public IFormatProvider get_FormatProvider() {
            return _writer.get_FormatProvider();
        }

        public synchronized void Write(char value) {
            _writer.Write(value);
        }

        public synchronized void Write(String value) {
            _writer.Write(value);
        }

        public synchronized void Flush() {
            _writer.Flush();
        }

        public synchronized void Close() {
            _writer.Close();
        }
    }
}
