package PrinoDex;

import clr.compiler.ITypeable;

import system.ClrByte;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;

/**
 * Where the delta coder reads and writes its data: single bytes, byte ranges and variable-length
 * numbers, at a position that can be moved. The Read methods report whether all the data asked
 * for was there.
 */
public abstract class PrinoDexAccessor extends system.Object {
    /** What went wrong in the last failed operation. */
    public String ErrorMessage;

    protected PrinoDexAccessor() {
        super();
    }

    protected PrinoDexAccessor(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Reads one byte into dataByte; false when no byte was there.
     */
    public abstract boolean Read(ClrByte dataByte);

    /** Reads length bytes into a new byte array, which dataBytesRef then holds. */
    public abstract boolean Read(ObjectRefWrapper dataBytesRef, long length);

    /** Reads length bytes into the byte array held by dataBytesRef, from position. */
    public abstract boolean Read(ObjectRefWrapper dataBytesRef, long position, long length);

    /** Reads a variable-length encoded number. */
    public abstract boolean Read(ClrUInt64 dataInt);

    /**
     * Numbers written by Write(long) must come back unchanged through Read(ClrUInt64), so the two
     * encodings change together.
     */
    public abstract void Write(byte dataByte);

    public abstract void Write(ClrUInt8Array dataBytes, long length);

    public abstract void Write(ClrUInt8Array dataBytes, long position, long length);

    /** Writes a number in the variable-length encoding. */
    public abstract void Write(long dataInt);

    /**
     * Position and length count bytes.
     */
    public abstract long GetPosition();

    public abstract long GetLength();

    public abstract long SetLength(long dataLen);

    /** Moves the position; origin as SeekOrigin. */
    public abstract void Seek(long offset, int origin);

    public abstract void Flush();

    public abstract void Close();
}
