package system.Text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt8Array;

/**
 * A character encoding, carried out by the JDK's Charset of the same name. Characters that the
 * encoding cannot represent, and bytes that are not valid in it, are replaced.
 */
public abstract class Encoding {
    /**
     * Shared instances, built lazily under the class lock; each getter always returns the same
     * one.
     */
    private static Encoding _ascii;
    private static Encoding _unicode;
    private static Encoding _utf8;
    private static Encoding _default;

    private final Charset _charset;

    protected Encoding(Charset charset) {
        _charset = charset;
    }

    /** An encoding over a Charset of the JDK. */
    private static final class CharsetEncoding extends Encoding {
        CharsetEncoding(Charset charset) {
            super(charset);
        }
    }

    public static synchronized Encoding get_ASCII() {
        if (_ascii == null) {
            _ascii = new ASCIIEncoding();
        }
        return _ascii;
    }

    /** UTF-16, little-endian. */
    public static synchronized Encoding get_Unicode() {
        if (_unicode == null) {
            _unicode = new CharsetEncoding(StandardCharsets.UTF_16LE);
        }
        return _unicode;
    }

    public static synchronized Encoding get_UTF8() {
        if (_utf8 == null) {
            _utf8 = new CharsetEncoding(StandardCharsets.UTF_8);
        }
        return _utf8;
    }

    /** The encoding of the system's default character set. */
    public static synchronized Encoding get_Default() {
        if (_default == null) {
            _default = new CharsetEncoding(Charset.defaultCharset());
        }
        return _default;
    }

    /** The encoding of the character set named name ("utf-8", "windows-1252", ...). */
    public static Encoding GetEncoding(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        try {
            Charset charset = Charset.forName(name);
            // UTF-8 returns the shared instance. Other names get a new instance on each call, but
            // equals compares charsets, so they still compare equal.
            if (charset.equals(StandardCharsets.UTF_8)) {
                return get_UTF8();
            }
            return new CharsetEncoding(charset);
        } catch (java.nio.charset.IllegalCharsetNameException | java.nio.charset.UnsupportedCharsetException e) {
            // Both an unknown name and a malformed name end up as this ArgumentException.
            throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
        }
    }

    private static void checkRange(int length, int index, int count) {
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        if (index + count > length) {
            throw new ArgumentOutOfRangeException("count");
        }
    }

    private byte[] encode(CharSequence chars) {
        ByteBuffer bb;
        try {
            // With REPLACE set, bad or unmappable input becomes replacement bytes instead of an
            // exception.
            bb = _charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE).encode(CharBuffer.wrap(chars));
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new ArgumentException(e.getMessage());
        }
        // The buffer may be larger than its content, so only the encoded bytes are copied.
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return bytes;
    }

    private char[] decode(ClrUInt8Array bytes, int index, int count) {
        // The range is checked first, so a bad index surfaces as ArgumentOutOfRangeException
        // rather than a JDK exception.
        checkRange(bytes.getLength(), index, count);
        CharBuffer cb;
        try {
            cb = newDecoder().decode(ByteBuffer.wrap(bytes.getArray(), index, count));
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new ArgumentException(e.getMessage());
        }
        char[] chars = new char[cb.remaining()];
        cb.get(chars);
        return chars;
    }

    CharsetDecoder newDecoder() {
        return _charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    public ClrUInt8Array GetBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        return new ClrUInt8Array(encode(s));
    }

    public ClrUInt8Array GetBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        return new ClrUInt8Array(encode(CharBuffer.wrap(chars)));
    }

    /** Encodes s[charIndex, charIndex+charCount) into bytes from byteIndex; the byte count. */
    public int GetBytes(String s, int charIndex, int charCount, ClrUInt8Array bytes, int byteIndex) {
        if (s == null || bytes == null) {
            throw new ArgumentNullException(s == null ? "s" : "bytes");
        }
        checkRange(s.length(), charIndex, charCount);
        // The byte count can differ from the char count: "é" is 2 bytes in UTF-8. Room is checked
        // after encoding, so nothing is written on overflow.
        byte[] encoded = encode(s.substring(charIndex, charIndex + charCount));
        if (byteIndex < 0 || byteIndex + encoded.length > bytes.getLength()) {
            throw new ArgumentException("Conversion buffer overflow.");
        }
        System.arraycopy(encoded, 0, bytes.getArray(), byteIndex, encoded.length);
        return encoded.length;
    }

    public char[] GetChars(ClrUInt8Array bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return decode(bytes, 0, bytes.getLength());
    }

    public char[] GetChars(ClrUInt8Array bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return decode(bytes, index, count);
    }

    public String GetString(ClrUInt8Array bytes) {
        return new String(GetChars(bytes));
    }

    public String GetString(ClrUInt8Array bytes, int index, int count) {
        return new String(GetChars(bytes, index, count));
    }

    /**
     * A decoder that keeps an incomplete byte sequence at the end of one call for the next.
     */
    public Decoder GetDecoder() {
        return new CharsetDecoderAdapter(newDecoder());
    }

    private static final class CharsetDecoderAdapter extends Decoder {
        private final CharsetDecoder _decoder;
        private byte[] _pending = new byte[0];

        CharsetDecoderAdapter(CharsetDecoder decoder) {
            _decoder = decoder;
        }

        private char[] decode(ClrUInt8Array bytes, int index, int count, boolean keep) {
            checkRange(bytes.getLength(), index, count);
            // Bytes held from the previous call come first.
            byte[] input = new byte[_pending.length + count];
            System.arraycopy(_pending, 0, input, 0, _pending.length);
            System.arraycopy(bytes.getArray(), index, input, _pending.length, count);
            ByteBuffer in = ByteBuffer.wrap(input);
            // Room for two chars per byte plus two; 3 input bytes give room for 8.
            CharBuffer out = CharBuffer.allocate(input.length * 2 + 2);
            // The decoder is reset on every call, so carried-over state lives only in _pending.
            _decoder.reset();
            // Passing false for endOfInput leaves an incomplete trailing sequence unread. For
            // example, UTF-8 [C3] gives no chars and is kept, so a following [A9] yields "é".
            _decoder.decode(in, out, false);
            if (keep) {
                _pending = new byte[in.remaining()];
                in.get(_pending);
            }
            out.flip();
            char[] chars = new char[out.remaining()];
            out.get(chars);
            return chars;
        }

        public int GetCharCount(ClrUInt8Array bytes, int index, int count) {
            // Counting keeps no leftovers, so the pending bytes are not changed.
            return decode(bytes, index, count, false).length;
        }

        public int GetChars(ClrUInt8Array bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            char[] decoded = decode(bytes, byteIndex, byteCount, true);
            if (charIndex < 0 || charIndex + decoded.length > chars.length) {
                throw new ArgumentException("Conversion buffer overflow.");
            }
            System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
            return decoded.length;
        }
    }

    public boolean equals(Object obj) {
        // Equality and hash follow only the charset, so two instances over one charset are
        // interchangeable.
        return obj instanceof Encoding && ((Encoding) obj)._charset.equals(_charset);
    }

    public int hashCode() {
        return _charset.hashCode();
    }

    public Charset getCharset() {
        return _charset;
    }

    /** Encodes chars[index, index+count). */
    public ClrUInt8Array GetBytes(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        // An index below zero names "index"; any other range failure names "count".
        if (index < 0 || count < 0 || index + count > chars.length) {
            throw new system.ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        return new ClrUInt8Array(encode(CharBuffer.wrap(chars, index, count)));
    }
}
