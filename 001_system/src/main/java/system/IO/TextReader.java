package system.IO;

import system.IDisposable;
import system.MarshalByRefObject;

/**
 * Reads characters. Subclasses read and peek single characters; lines and the rest of the text
 * are built from those.
 */
public abstract class TextReader extends MarshalByRefObject implements IDisposable {
    protected TextReader() {
        super();
    }

    /** The next character, or -1 at the end, without consuming it. */
    public abstract int Peek();

    /** The next character, or -1 at the end. */
    public abstract int Read();

    public int Read(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new system.ArgumentNullException("buffer");
        }
        // index + count must fit in buffer; a negative index is reported as "index", any other bad
        // range as "count".
        if (index < 0 || count < 0 || index + count > buffer.length) {
            throw new system.ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        // Stops at the end of input, so the result may be less than count; it is 0 at the end or
        // when count is 0.
        int n = 0;
        while (n < count) {
            int c = Read();
            if (c == -1) {
                break;
            }
            buffer[index + n++] = (char) c;
        }
        return n;
    }

    /** The next line without its end ("\n", "\r" or "\r\n"), or null at the end. */
    public String ReadLine() {
        StringBuilder sb = new StringBuilder();
        // End of input before any character gives null, while an empty line such as "\n" gives "".
        int c = Read();
        if (c == -1) {
            return null;
        }
        while (c != -1 && c != '\n' && c != '\r') {
            sb.append((char) c);
            c = Read();
        }
        // "\r\n" counts as one line end; Peek checks for "\n" without taking the next line's first
        // character.
        if (c == '\r' && Peek() == '\n') {
            Read();
        }
        return sb.toString();
    }

    public String ReadToEnd() {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = Read()) != -1) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    public void Close() {
    }

    public void Dispose() {
        Close();
    }

    /** A reader that serves reader to one caller at a time. */
    public static TextReader Synchronized(TextReader reader) {
        if (reader == null) {
            throw new system.ArgumentNullException("reader");
        }
        // An already synchronized reader is returned as is, never wrapped twice.
        return reader instanceof SyncTextReader ? reader : new SyncTextReader(reader);
    }

    /**
     * Each call holds the wrapper's lock for its whole run, so a ReadLine is never split by
     * another caller's Read.
     */
    private static final class SyncTextReader extends TextReader {
        private final TextReader _reader;

        SyncTextReader(TextReader reader) {
            _reader = reader;
        }

        public synchronized int Peek() {
            return _reader.Peek();
        }

        public synchronized int Read() {
            return _reader.Read();
        }

        public synchronized int Read(char[] buffer, int index, int count) {
            return _reader.Read(buffer, index, count);
        }

        /**
         * Overridden so the whole block read happens under one lock.
         */
        public synchronized int ReadBlock(char[] buffer, int index, int count) {
            return _reader.ReadBlock(buffer, index, count);
        }

        public synchronized String ReadLine() {
            return _reader.ReadLine();
        }

        public synchronized String ReadToEnd() {
            return _reader.ReadToEnd();
        }

        public synchronized void Close() {
            _reader.Close();
        }
    }

    /** Reads count characters, or as many as are left, into buffer from index; the number read. */
    public int ReadBlock(char[] buffer, int index, int count) {
        // Read already loops until count characters or the end, so no extra loop is needed.
        return Read(buffer, index, count);
    }
}
