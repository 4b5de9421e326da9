/*
 * Wraps a Stream so that the PrinoDex accessor operations go straight to it: single bytes, runs of
 * bytes, variable-length integers, and position, length, seek, flush and close. Integers are
 * written through PrinoDexUtil.EncodeNumber and read back one byte at a time in the same layout of
 * 7 bits per byte. Both paths are bounded by the shared static PrinoDexUtil.EncodeMaxBytes. A
 * failed integer read returns false and leaves a text in the inherited ErrorMessage. The nested
 * Attrib class builds reflection metadata for the methods, constructor, field and type, and
 * _GetType hands out its single instance.
 */
package PrinoDex;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedCompare;
import clr.compiler.UnsignedConvert;

import system.ClrByte;
import system.ClrUInt32;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexStreamAccessor extends PrinoDexAccessor implements Cloneable, ITypeableImplementable
{
  public static final long versionSignature = 1355918497L; //0x50D1ACA1
  public static final long serialVersionUID = 13303790L; //0x00CAFFEE

  /**
   * Class object for this type, loaded on the first _GetType call and then compared against
   * getClass().
   */
  private static Class __ThisClass__0x00000000;

  ////////////////////////////////////////////////////////////////////////////
  //fields
  ////////////////////////////////////////////////////////////////////////////

  private Stream DataStream;

  ////////////////////////////////////////////////////////////////////////////
  //constructors
  ////////////////////////////////////////////////////////////////////////////

  public PrinoDexStreamAccessor(ITypeable dummy)
  {
    // Only forwards to the superclass, so DataStream stays null and any stream method called on
    // such an instance dereferences a null field.
    super(dummy);



  }

  public PrinoDexStreamAccessor(Stream dataStream)
  {
    super();

    // Reset so that any later text in ErrorMessage comes from a failed read.
    ErrorMessage = "no error";
    // The reference is kept as given, so every method here moves the position of this same stream
    // object, which other holders of it share.
    DataStream = dataStream;

  }

  ////////////////////////////////////////////////////////////////////////////
  //methods
  ////////////////////////////////////////////////////////////////////////////

  public boolean Read(ClrByte dataByte)
  {
    ClrUInt8Array readBytes = null;
    int bytesRead = 0;

    // A fresh one-byte buffer is allocated on each call.
    readBytes = ArraysOps.CreateUInt8Array(1);
    bytesRead = DataStream.Read(readBytes, 0, 1);
    // The value is copied even when nothing was read, so at end of stream dataByte receives the
    // untouched buffer content; only the returned flag tells the two cases apart.
    dataByte.setValue(readBytes.getValue(0));

    return (Compare.cmp(bytesRead, 1));

  }

  /**
   * Replaces the caller's array with a new one of exactly length bytes and fills it with repeated
   * Stream.Read calls.
   */
  public boolean Read(ObjectRefWrapper dataBytesRef, long length)
  {
    long bytesRead = 0;

    // The length goes through OverflowConvert.unsigned_to_i4 to size the array, and the wrapper
    // now refers to the new array rather than to any array it held before.
    dataBytesRef.setValue(ArraysOps.CreateUInt8Array(OverflowConvert.unsigned_to_i4(length)));
    // A single Stream.Read may return fewer bytes than asked for, so reading is repeated until
    // length bytes have arrived or the stream ends.
    int chunkRead = 0;
    // Each pass asks only for the bytes still missing and writes them at offset bytesRead. For
    // example, with length 10 and a first read that returns 4, the next call asks for 6 bytes at
    // offset 4.
    while ((bytesRead < length) && ((chunkRead = DataStream.Read(((ClrUInt8Array)(dataBytesRef.getValue())), (int)bytesRead, (int)(length - bytesRead))) > 0))
    {
      bytesRead += chunkRead;
    }

    // The loop stops short only when a read returns 0 or less, so bytesRead below length means the
    // stream ended early; the -1/0/1 comparison is passed to Compare.cmp to give the result.
    return (Compare.cmp(((bytesRead < length)? -1 : ((bytesRead == length)? 0 : 1))));

  }

  /**
   * Unlike the two-argument form, this fills the array the caller already placed in the wrapper,
   * starting at index position, so that array must hold at least position + length bytes.
   */
  public boolean Read(ObjectRefWrapper dataBytesRef, long position, long length)
  {
    long bytesRead = 0;

    int chunkRead = 0;
    while ((bytesRead < length) && ((chunkRead = DataStream.Read(((ClrUInt8Array)(dataBytesRef.getValue())), (int)(position + bytesRead), (int)(length - bytesRead))) > 0))
    {
      bytesRead += chunkRead;
    }

    return (Compare.cmp(((bytesRead < length)? -1 : ((bytesRead == length)? 0 : 1))));

  }

  // reads a variable-length integer, 7 bits per byte, high bit set on all but the last byte
  public boolean Read(ClrUInt64 dataInt)
  {
    long bytesRead = 0;
    ClrUInt8Array readBytes;

    readBytes = null;
    // The result is cleared first because each byte's low 7 bits are shifted in below the bits
    // already gathered.
    dataInt.setValue(0);
    bytesRead = 0;
    readBytes = ArraysOps.CreateUInt8Array(1);

    // Bytes are read one at a time so that the stream is not consumed past the end of the number,
    // and at most EncodeMaxBytes bytes are taken.
    while ((UnsignedCompare.cmp(bytesRead, UnsignedConvert.toULong(PrinoDexUtil.EncodeMaxBytes)) < 0) && (DataStream.Read(readBytes, 0, 1) >= 1))
    {
      // Example: bytes 0x82 then 0x2C give 2, then 2 << 7 + 0x2C = 256 + 44 = 300.
      dataInt.setValue(((dataInt.getValue() << 7) + (readBytes.getValue(0) & 0x7F)));
      bytesRead += 1;

      // A clear high bit marks the final byte of the number.
      if ((readBytes.getValue(0) & 0x80) != 0x80)
      {
        if (UnsignedCompare.cmp(bytesRead, UnsignedConvert.toULong(PrinoDexUtil.EncodeMaxBytes)) > 0)
        {
          ErrorMessage = "could not read integer from stream - integer > 32 bits";
          return false;
        }

        return true;
      }
    }

    // Reached when the stream ends before a final byte, and also after EncodeMaxBytes bytes that
    // all carry the high bit; dataInt keeps the partial value built so far.
    ErrorMessage = "end of file";

    return false;

  }

  public void Write(byte dataByte)
  {
    ClrUInt8Array writeBytes;

    writeBytes = null;
    writeBytes = ArraysOps.CreateUInt8Array(1);
    // The byte goes into a fresh one-element array because Stream.Write takes an array, an offset
    // and a count.
    writeBytes.setValue(0, dataByte);
    DataStream.Write(writeBytes, 0, 1);

  }

  public void Write(ClrUInt8Array dataBytes, long length)
  {

    // Writes the first length bytes from index 0; length is narrowed to int by a plain cast.
    DataStream.Write(dataBytes, 0, (int)length);

  }

  public void Write(ClrUInt8Array dataBytes, long position, long length)
  {

    // Position and length are narrowed to int by plain casts before being passed as offset and
    // count.
    DataStream.Write(dataBytes, (int)position, (int)length);

  }

  public void Write(long dataInt)
  {
    int dataLength = 0;
    ClrUInt8Array dataBytes;

    dataBytes = null;
    // The length and the array are boxed so that EncodeNumber can hand back both through
    // references.
    ClrUInt32 dataLengthRef = Boxer.BoxU(dataLength);
    ObjectRefWrapper dataBytesRef = Boxer.Box(dataBytes);

    // EncodeNumber as shown always returns true, and only dataLength bytes, between 1 and
    // EncodeMaxBytes, are written. For example, 300 writes 0x82 0x2C.
    if (PrinoDexUtil.EncodeNumber(dataInt, dataLengthRef, dataBytesRef))
    {
      DataStream.Write(((ClrUInt8Array)(dataBytesRef.getValue())), 0, dataLengthRef.getValue());
    }

  }

  public long GetPosition()
  {

    return DataStream.get_Position();

  }

  public long GetLength()
  {

    return DataStream.get_Length();

  }

  public long SetLength(long dataLen)
  {

    DataStream.SetLength(dataLen);

    // Returns the length read back from the stream after the change, not the requested value.
    return DataStream.get_Length();

  }

  public void Seek(long offset, int origin)
  {

    // The stream is first moved to 0 relative to origin and then to offset relative to the same
    // origin, so it ends at offset from Begin, Current or End.
    DataStream.Seek(0, origin);
    DataStream.Seek(offset, origin);

  }

  public void Flush()
  {

    DataStream.Flush();

  }

  public void Close()
  {

    DataStream.Close();

  }

  ////////////////////////////////////////////////////////////////////////////
  //reflection methods
  ////////////////////////////////////////////////////////////////////////////

  public Type _GetType() throws ClassNotFoundException
  {
    if(__ThisClass__0x00000000 == null)
    {
      // Looked up by name once and cached in the static field.
      __ThisClass__0x00000000 = Class.forName("PrinoDex.PrinoDexStreamAccessor");
    }

    // Only an exact PrinoDexStreamAccessor receives the shared metadata instance; a subclass
    // receives null.
    return ((__ThisClass__0x00000000 == getClass())? PrinoDexStreamAccessorAttrib._INSTANCE : null);
  }

  /**
   * A table of reflection metadata for PrinoDexStreamAccessor, filled by the create*Data methods
   * with method, constructor, field and type entries.
   */
  public static class PrinoDexStreamAccessorAttrib extends TypeInfo implements Cloneable
  {
    public static final long versionSignature = 1355918497L; //0x50D1ACA1
    public static final long serialVersionUID = 13303790L; //0x00CAFFEE

    /**
     * A single instance is created during class initialization and shared by every _GetType call.
     */
    public static final PrinoDexStreamAccessorAttrib _INSTANCE = __CreateClass__0x00000000();

    ////////////////////////////////////////////////////////////////////////////
    //constructors
    ////////////////////////////////////////////////////////////////////////////

    public PrinoDexStreamAccessorAttrib(ITypeable dummy)
    {
      super(dummy);


    }

    public PrinoDexStreamAccessorAttrib()
    {
      super();


    }

    ////////////////////////////////////////////////////////////////////////////
    //methods
    ////////////////////////////////////////////////////////////////////////////

    public  void createMethodData()
    {
      ParameterInfo[] allParams = null;

      allParams = new ParameterInfo[2];
      // In each parameter array, slot 0 describes the return value and the later slots describe
      // the arguments in order.
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataByte", "System.Byte", 1, 32770);
      addMethodData("Read", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[3];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 1, 32770);
      allParams[2] = TypeInfo.createParameterInfo("length", "System.UInt64", 2, 0);
      addMethodData("Read", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[4];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 1, 32768);
      allParams[2] = TypeInfo.createParameterInfo("position", "System.UInt64", 2, 0);
      allParams[3] = TypeInfo.createParameterInfo("length", "System.UInt64", 3, 0);
      addMethodData("Read", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[2];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataInt", "System.UInt64", 1, 32770);
      addMethodData("Read", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[2];
      // The Write entries leave slot 0 null because these methods return nothing.
      allParams[1] = TypeInfo.createParameterInfo("dataByte", "System.Byte", 1, 0);
      addMethodData("Write", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[3];
      allParams[1] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("length", "System.UInt64", 2, 0);
      addMethodData("Write", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[4];
      allParams[1] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("position", "System.UInt64", 2, 0);
      allParams[3] = TypeInfo.createParameterInfo("length", "System.UInt64", 3, 0);
      addMethodData("Write", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[2];
      allParams[1] = TypeInfo.createParameterInfo("dataInt", "System.UInt64", 1, 0);
      addMethodData("Write", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[1];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.UInt64", 0, 0);
      addMethodData("GetPosition", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[1];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.UInt64", 0, 0);
      addMethodData("GetLength", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[2];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.UInt64", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataLen", "System.UInt64", 1, 0);
      addMethodData("SetLength", null, 198, 0, null, null, allParams);

      allParams = new ParameterInfo[3];
      allParams[1] = TypeInfo.createParameterInfo("offset", "System.UInt64", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("origin", "System.IO.SeekOrigin", 2, 0);
      addMethodData("Seek", null, 198, 0, null, null, allParams);

      // Flush and Close take no arguments, so each gets a one-slot array that holds only the empty
      // return slot.
      addMethodData("Flush", null, 198, 0, null, null, new ParameterInfo[1]);

      addMethodData("Close", null, 198, 0, null, null, new ParameterInfo[1]);


    }


    public  void createConstructorData()
    {
      ParameterInfo[] allParams = null;

      allParams = new ParameterInfo[2];
      allParams[1] = TypeInfo.createParameterInfo("dataStream", "System.IO.Stream", 1, 0);
      // Only the Stream constructor is described; the ITypeable constructor has no entry.
      addConstructorData(".ctor", 6278, 0, null, null, allParams);


    }


    public  void createPropertyData()
    {

    }

    public  void createEventData()
    {

    }


    public  void createFieldData()
    {

      // Describes the private DataStream field.
      addFieldData("DataStream", "System.IO.Stream", 1, null);

    }

    public  void createTypeData()
    {

      addTypeData("PrinoDex.PrinoDexStreamAccessor", "PrinoDex", 1048577, null);

    }

    public static PrinoDexStreamAccessorAttrib __CreateClass__0x00000000()
    {

      return new PrinoDexStreamAccessorAttrib();

    }


  }


}
