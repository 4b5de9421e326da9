package system.IO;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.nio.charset.CodingErrorAction;

import system.ArgumentNullException;
import system.ClrUInt8Array;
import system.Text.Encoding;

import vmw.internal.io.OutputStreamWrapper;

/**
 * Writes text to a stream in an encoding (UTF-8 without byte order mark unless given). When an
 * encoding is given, its byte order mark (UTF-8 and UTF-16) is written first on a stream that is
 * still empty.
 */
public class StreamWriter extends TextWriter {
    private final Stream _stream;
    private final Encoding _encoding;
    private BufferedWriter _writer;
    private boolean _autoFlush;

    public StreamWriter(Stream stream) {
        this(stream, Encoding.get_UTF8(), false);
    }

    public StreamWriter(Stream stream, Encoding encoding) {
        // Passing an encoding explicitly turns on the byte order mark; the UTF-8 default
        // constructors write none.
        this(stream, encoding, true);
    }

    public StreamWriter(String path) {
        this(path, false, Encoding.get_UTF8(), false);
    }

    public StreamWriter(String path, boolean append) {
        this(path, append, Encoding.get_UTF8(), false);
    }

    public StreamWriter(String path, boolean append, Encoding encoding) {
        this(path, append, encoding, true);
    }

    private StreamWriter(String path, boolean append, Encoding encoding, boolean preamble) {
        // Append writes after the file's current content and Create truncates it; the path is
        // checked first so a null one is reported as "path".
        this(new FileStream(checkPath(path), append ? FileMode.Append : FileMode.Create, FileAccess.Write), encoding, preamble);
    }

    private static String checkPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        return path;
    }

    private StreamWriter(Stream stream, Encoding encoding, boolean preamble) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        if (!stream.get_CanWrite()) {
            throw new system.ArgumentException("Stream was not writable.");
        }
        _stream = stream;
        _encoding = encoding;
        try {
            // Characters the charset cannot encode, and lone surrogates, become the encoder's
            // replacement bytes instead of failing the write.
            _writer = new BufferedWriter(new OutputStreamWriter(new OutputStreamWrapper(stream), encoding.getCharset()
                    .newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE)));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        // The mark goes only on a stream that cannot seek or is still empty, so appending to a
        // non-empty file adds none; get_Length is asked only when the stream can seek.
        if (preamble && (!stream.get_CanSeek() || stream.get_Length() == 0)) {
            String name = encoding.getCharset().name();
            if (name.equals("UTF-8")) {
                // Written straight to the stream while the buffered writer still holds no text, so
                // the mark precedes everything written later.
                stream.Write(new ClrUInt8Array(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }), 0, 3);
            } else if (name.equals("UTF-16LE")) {
                stream.Write(new ClrUInt8Array(new byte[] { (byte) 0xFF, (byte) 0xFE }), 0, 2);
            } else if (name.equals("UTF-16BE")) {
                stream.Write(new ClrUInt8Array(new byte[] { (byte) 0xFE, (byte) 0xFF }), 0, 2);
            }
        }
    }

    /**
     * _writer stays null here, so Write and Flush throw ObjectDisposedException and Close does
     * nothing.
     */
    public StreamWriter(clr.compiler.ITypeable typeable) {
        _stream = null;
        _encoding = null;
    }

    public Stream get_BaseStream() {
        return _stream;
    }

    public Encoding get_Encoding() {
        return _encoding;
    }

    public boolean get_AutoFlush() {
        return _autoFlush;
    }

    /**
     * Turning auto-flush on pushes out any text already buffered.
     */
    public void set_AutoFlush(boolean value) {
        _autoFlush = value;
        if (value) {
            Flush();
        }
    }

    private BufferedWriter writer() {
        if (_writer == null) {
            throw new system.ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
        }
        return _writer;
    }

    public void Write(char value) {
        Write(String.valueOf(value));
    }

    /**
     * A null string writes nothing and does not trigger an auto-flush.
     */
    public void Write(String value) {
        if (value == null) {
            return;
        }
        try {
            writer().write(value);
            if (_autoFlush) {
                Flush();
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void Flush() {
        try {
            // The buffered text must reach the stream before the stream itself is flushed.
            writer().flush();
            _stream.Flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void Close() {
        if (_writer != null) {
            // Flushed before the writer is dropped; after that, writes throw
            // ObjectDisposedException and a second Close does nothing.
            Flush();
            _writer = null;
            _stream.Close();
        }
    }
}
