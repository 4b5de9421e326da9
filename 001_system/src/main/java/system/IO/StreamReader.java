package system.IO;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import system.ArgumentNullException;
import system.Text.Encoding;

import vmw.internal.io.InputStreamWrapper;

/**
 * Reads text from a stream in an encoding (UTF-8 unless given). With detection on, a byte order
 * mark at the start (UTF-8, UTF-16 little- or big-endian) chooses the encoding and is skipped.
 */
public class StreamReader extends TextReader {
    private final Stream _stream;
    private Encoding _encoding;
    private final boolean _detectEncoding;
    private BufferedReader _reader;

    public StreamReader(Stream stream) {
        this(stream, Encoding.get_UTF8(), true);
    }

    public StreamReader(Stream stream, Encoding encoding, boolean detectEncodingFromByteOrderMarks) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        // Readability is checked only now; the stream is not read until the first Peek or Read.
        if (!stream.get_CanRead()) {
            throw new system.ArgumentException("Stream was not readable.");
        }
        _stream = stream;
        _encoding = encoding;
        _detectEncoding = detectEncodingFromByteOrderMarks;
    }

    public StreamReader(String path) {
        this(path, Encoding.get_UTF8(), true);
    }

    public StreamReader(String path, Encoding encoding, boolean detectEncodingFromByteOrderMarks) {
        // checkPath runs before FileStream is built so null fails with parameter name "path".
        this(new FileStream(checkPath(path), FileMode.Open, FileAccess.Read), encoding, detectEncodingFromByteOrderMarks);
    }

    private static String checkPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        return path;
    }

    public Stream get_BaseStream() {
        return _stream;
    }

    /** The encoding in use: the detected one once reading has begun. */
    public Encoding get_CurrentEncoding() {
        return _encoding;
    }

    /**
     * Built on first use, so byte order mark detection, and any change to CurrentEncoding, happens
     * at the first Peek or Read.
     */
    private BufferedReader reader() {
        if (_reader == null) {
            try {
                BufferedInputStream in = new BufferedInputStream(new InputStreamWrapper(_stream));
                Charset charset = _encoding.getCharset();
                if (_detectEncoding) {
                    // Marks 3 bytes so reset returns them all; only the mark itself is skipped
                    // afterwards.
                    in.mark(3);
                    int b0 = in.read();
                    int b1 = in.read();
                    int b2 = in.read();
                    in.reset();
                    int skip = 0;
                    // A stream shorter than the mark yields -1 reads and matches nothing, so skip
                    // stays 0 and the given encoding stays.
                    if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
                        charset = StandardCharsets.UTF_8;
                        skip = 3;
                    } else if (b0 == 0xFF && b1 == 0xFE) {
                        charset = StandardCharsets.UTF_16LE;
                        skip = 2;
                    } else if (b0 == 0xFE && b1 == 0xFF) {
                        charset = StandardCharsets.UTF_16BE;
                        skip = 2;
                    }
                    in.skip(skip);
                    if (!charset.equals(_encoding.getCharset())) {
                        // A detected mark overrides the encoding given; big-endian UTF-16 is
                        // looked up by its charset name.
                        _encoding = charset.equals(StandardCharsets.UTF_8) ? Encoding.get_UTF8()
                                : charset.equals(StandardCharsets.UTF_16LE) ? Encoding.get_Unicode()
                                : Encoding.GetEncoding(charset.name());
                    }
                }
                // Malformed or unmappable bytes become replacement characters instead of throwing.
                _reader = new BufferedReader(new InputStreamReader(in, charset.newDecoder()
                        .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE)));
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        return _reader;
    }

    public int Peek() {
        try {
            BufferedReader r = reader();
            // Mark and reset return the next character without consuming it; -1 at the end.
            r.mark(1);
            int c = r.read();
            r.reset();
            return c;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int Read() {
        try {
            return reader().read();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void Close() {
        // Closes the underlying stream, including a FileStream opened by the path constructors.
        _stream.Close();
    }
}
