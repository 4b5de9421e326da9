package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.EndOfStreamException;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Text.Encoding;
import system.Type;

/**
 * Fixed-size header written in front of stored data. It holds an 8-byte data size, a 4-byte part
 * number, 4-byte total parts and a 64-byte file token, then a 4-byte CRC over the preceding 80
 * bytes, 84 bytes in all.
 */
public class VaultStreamHeader extends system.Object implements Cloneable, ITypeableImplementable {

   /**
    * Created once when the class initializes and shared by every instance, both for writing and
    * for checking CRCs.
    */
   private static FileCRC32 _crc = createFileCRC32();

   private long _dataSizeBytes=0;

   private int _partNumber=0;

   private int _totalParts=0;

   private String _fileToken="";

   /**
    * These sizes define the layout for both reading and writing. The first three must equal what
    * BinaryWriter emits for a long and two ints (8, 4, 4), or ReadFromStream will split the fields
    * at the wrong offsets.
    */
   private int _size_dataSizeBytes=8;

   private int _size_partNumber=4;

   private int _size_totalParts=4;

   private int _size_fileToken=64;

   private int _size_crc=4;

   /**
    * -1 marks the total as not yet computed.
    */
   private int _headerSize=-1;

   private static Type memoryStreamType;

   private static Type memoryStreamBufferType;

   /**
    * Computed on first use and cached: 8 + 4 + 4 + 64 + 4 = 84. Once cached, later changes to the
    * size fields are not reflected.
    */
   private int get_HeaderSize() {
      if (_headerSize == -1) {
         _headerSize = _size_dataSizeBytes + _size_partNumber + _size_totalParts + _size_fileToken + _size_crc;
      }
      return _headerSize;
   }


   public long get_DataSizeBytes() {
      return _dataSizeBytes;
   }

   public void set_DataSizeBytes(long value) {
      _dataSizeBytes = value;
   }


   public int get_PartNumber() {
      return _partNumber;
   }

   public void set_PartNumber(int value) {
      _partNumber = value;
   }


   public int get_TotalParts() {
      return _totalParts;
   }

   public void set_TotalParts(int value) {
      _totalParts = value;
   }


   public String get_FileToken() {
      return _fileToken;
   }

   public void set_FileToken(String value) {
      _fileToken = value;
   }


   public VaultStreamHeader() {
   }

   public VaultStreamHeader(long dataSizeBytes, String fileToken, int nPartNumber, int nTotalParts) {
      _dataSizeBytes = dataSizeBytes;
      _fileToken = fileToken;
      _partNumber = nPartNumber;
      _totalParts = nTotalParts;
   }

   //-----------------------------------------------------------------------------------------------
   private int ReadBytes(Stream s, ClrUInt8Array buffer, int offset, int count) {
      // Keeps reading until exactly count bytes are in buffer, since a single Read may return
      // fewer than requested. Any Read returning 0 or less before that throws
      // EndOfStreamException. count must be positive: with 0 the loop still issues one Read, which
      // returns 0 and throws.
      int nRead = 0;
      int nTotalRead = 0;
      int nRetVal = 0;

      do {
         // Read the requested amount of bytes from the stream.
         nRead = s.Read(buffer, offset + nTotalRead, count - nTotalRead);

         // If we didn't read anything, and there is more data to read, then we
         // didn't read enough:
         if (nRead <= 0) {
            // Throw an exception:
            throw createEndOfStreamException();
         }

         // Increase the total read count:
         nTotalRead = nTotalRead + nRead;
      }
      while (nTotalRead < count);

      // Return the total bytes read:
      nRetVal = nTotalRead;
      return nRetVal;
   }


   //-----------------------------------------------------------------------------------------------
   // Writes the header data to the stream, followed by the CRC value computed over
   // the header data.
   public void WriteToStream(Stream s) {
      // The header is built in a MemoryStream first so the CRC can be computed over exactly the 80
      // bytes sent to s. s then receives those bytes followed by the 4 CRC bytes, 84 in total.
      BinaryWriter bw=null;
      MemoryStream ms=null;
      ClrUInt8Array headerData=null;
      int computedCRC=0;
      ClrUInt8Array crcBuf=null;
      // The token field is always 64 bytes: it is filled with blanks (32) and the ASCII bytes of
      // the token are copied over its start. A token longer than 64 characters makes GetBytes
      // throw, and characters outside ASCII are encoded as '?'. ReadFromStream trims the padding,
      // so leading or trailing blanks in a token do not survive the round trip.
      ClrUInt8Array fToken=null;
      int i=0;
      // The CRC goes through its own BinaryWriter so it is stored as 4 little-endian bytes, the
      // form ReadUInt32 expects when reading.
      MemoryStream msCRC=null;
      BinaryWriter bwCRC=null;
      // Create a new memory stream:
      ms = createMemoryStream();
      // BinaryWriter writes little-endian, so the long takes 8 bytes and each int 4, matching the
      // size fields that ReadFromStream relies on.
      bw = createBinaryWriter(ms);

      // Write the header information to the stream.

      // Write the Data Size (long):
      bw.Write$V$BinaryWriter$J$(_dataSizeBytes);

      // Write the Part Number (int):
      bw.Write$V$BinaryWriter$I$(_partNumber);

      // Write the Total Parts (int):
      bw.Write$V$BinaryWriter$I$(_totalParts);

      // The file token is written as a fixed-size ASCII field padded with blanks.

      // Create a byte buffer:
      fToken = ArraysOps.CreateUInt8Array(_size_fileToken);

      // Initialize the byte buffer:
      for (i = 0; i < fToken.getLength(); i += 1) {
         // Put a blank character into this byte buffer offset:
         fToken.setValue(i, 32);
      }

      // Get bytes from the file token String into the byte buffer:
      (Encoding.get_ASCII()).GetBytes(_fileToken, 0, StringStaticWrapper.get_Length(_fileToken), fToken, 0);

      // Write the byte buffer to the stream:
      bw.Write(fToken);

      // Set the current position of the memory stream to zero (beginning); from there
      // we read the memory stream contents into the headerData buffer, and perform
      // a CRC on it before writing it back to the original stream:
      ms.Seek(0, 0);

      // Create the header data bytes array:
      headerData = ArraysOps.CreateUInt8Array(OverflowConvert.signed_to_i4(ms.get_Length()));

      // Flush the binary writer to make sure all data is written to the memory stream:
      bw.Flush();

      // Read the data from the memory stream back into the headerData array:
      ms.Read(headerData, 0, (int) ms.get_Length());

      // Now write this data back to the original stream:
      s.Write(headerData, 0, headerData.getLength());

      // Compute the CRC of the header data:
      computedCRC = _crc.GetCRC(headerData);

      // Write the computed CRC value to the end of the stream:

      // Create a byte buffer to hold the bytes from the CRC value:
      crcBuf = ArraysOps.CreateUInt8Array(_size_crc);

      // Create a temporary memory stream:
      msCRC = createMemoryStream();

      // Create a binary writer around this stream:
      bwCRC = createBinaryWriter(msCRC);

      // Write the computed CRC value to the memory stream:
      bwCRC.Write$V$BinaryWriter$UI$(computedCRC);

      // Flush the writer:
      bwCRC.Flush();

      // Seek to the beginning of the memory stream:
      msCRC.Seek(0, 0);

      // Read the involved bytes from the memory stream into the CRC buffer:
      msCRC.Read(crcBuf, 0, _size_crc);

      // Write the CRC buffer to the stream:
      s.Write(crcBuf, 0, _size_crc);
   }

   /**
    * Reads exactly 84 bytes from s: the 80 header bytes, then the 4-byte CRC, which is checked
    * against a CRC computed over those 80 bytes. A short stream throws EndOfStreamException, and a
    * mismatch throws an Exception naming both values. The fields are assigned before the check, so
    * after a CRC failure they hold the unverified values just read.
    */
   public void ReadFromStream(Stream s) {
      ClrUInt8Array headerData=null;
      BinaryReader br=null;
      MemoryStream ms=null;
      MemoryStream msCRC=null;
      int readCRC=0;
      int computedCRC=0;
      ClrUInt8Array buffer=null;
      try {
         // Create a buffer to hold the header data:
         headerData = ArraysOps.CreateUInt8Array(this.get_HeaderSize() - _size_crc);

         // Read the bytes into the buffer:
         ReadBytes(s, headerData, 0, this.get_HeaderSize() - _size_crc);

         // Create the memory stream and read data from it:
         ms = createMemoryStream(headerData);
         // Fields must be read in the same order WriteToStream writes them: data size, part
         // number, total parts, token.
         br = createBinaryReader(ms);

         // Now, read information from the binary reader
         // to the fields we maintain here; the order in
         // which we read these items is critical!

         // Read in the Data Size (long):
         _dataSizeBytes = br.ReadInt64();

         // Read in the Part Number (int):
         _partNumber = br.ReadInt32();

         // Read in the Total Parts (int):
         _totalParts = br.ReadInt32();

         // Read in the File Token as the raw bytes of its fixed-size field:
         buffer = br.ReadBytes(_size_fileToken);

         // Convert the buffer into a String:
         _fileToken = StringStaticWrapper.Trim((Encoding.get_ASCII()).GetString(buffer, 0, _size_fileToken));

         // Get the original CRC written to the stream, now:
         buffer = ArraysOps.CreateUInt8Array(_size_crc);
         // The CRC follows the header directly in s and is read on its own so it stays out of the
         // computed CRC.
         ReadBytes(s, buffer, 0, _size_crc);
         msCRC = createMemoryStream(buffer);
         br = createBinaryReader(msCRC);
         readCRC = br.ReadUInt32();

         // Compute the CRC of what we've read from the stream:
         computedCRC = _crc.GetCRC(headerData);

         // The message formats both values as unsigned through BoxU.
         if (readCRC != computedCRC) {
            // Throw an exception!

            // Build the String describing the error that occurred:

            String sErr = null;

            // Build the String:
            sErr = StringStaticWrapper.Format("CRC value in header {0} does not match computed CRC value {1}!", Boxer.BoxU(readCRC), Boxer.BoxU(computedCRC));

            // Throw the exception:
            throw ExceptionStaticWrapper.ExceptionCtor(sErr);
         }
      }
      catch (Throwable e) {
         // Rethrows the original exception unchanged, including checked ones this method does not
         // declare.
         throw rethrowUnchecked(e);
      }
   }

   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultStreamHeader");
      }
      // thisClass is resolved once and cached. Type info is returned only when the runtime class
      // is exactly VaultStreamHeader; a subclass instance gets null.
      return (thisClass != getClass() ? null : VaultStreamHeaderAttrib._INSTANCE);
   }

   public VaultStreamHeader(ITypeable attrib) {
      super(attrib);
   }

   public static EndOfStreamException createEndOfStreamException() {
      return new EndOfStreamException();
   }

   /**
    * The MemoryStream type is looked up once and cached. If proxy activation is enabled for it,
    * the stream is created as a remoting proxy through its parameterless constructor; otherwise a
    * plain MemoryStream is returned.
    */
   public static MemoryStream createMemoryStream() {
      try {
         Object[] args;
         if (memoryStreamType == null) {
            memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
         }
         if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType)) {
            args = new Object[ 0 ];
            return (MemoryStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor()", memoryStreamType), args);
         }
         return new MemoryStream();
      }
      catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   public static BinaryWriter createBinaryWriter(Stream base) {
      return new BinaryWriter(base);
   }

   /**
    * Same as the parameterless factory, but wraps buffer through the byte-array constructor. It
    * keeps its own cached type field.
    */
   public static MemoryStream createMemoryStream(ClrUInt8Array buffer) {
      try {
         Object[] args;
         if (memoryStreamBufferType == null) {
            memoryStreamBufferType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
         }
         if (RemotingHelper.IsProxyActivationEnabled(memoryStreamBufferType)) {
            args = new Object[ 1 ];
            args[0] = buffer;
            return (MemoryStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.Byte[];)", memoryStreamBufferType), args);
         }
         return new MemoryStream(buffer);
      }
      catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   public static BinaryReader createBinaryReader(Stream base) {
      return new BinaryReader(base);
   }

   public static FileCRC32 createFileCRC32() {
      return new FileCRC32();
   }

   /**
    * Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown as is
    * without a throws clause. The RuntimeException return type only lets callers write throw
    * rethrowUnchecked(e).
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static class VaultStreamHeaderAttrib extends TypeInfo implements Cloneable {

      public VaultStreamHeaderAttrib() {
      }

      public void createMethodData() {
         addMethodData("get_HeaderSize", null, 0x881, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int32", 0, 0)
         });
         addMethodData("get_DataSizeBytes", null, 0x886, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int64", 0, 0)
         });
         addMethodData("set_DataSizeBytes", null, 0x886, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("value", "System.Int64", 1, 0)
         });
         addMethodData("get_PartNumber", null, 0x886, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int32", 0, 0)
         });
         addMethodData("set_PartNumber", null, 0x886, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("value", "System.Int32", 1, 0)
         });
         addMethodData("get_TotalParts", null, 0x886, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int32", 0, 0)
         });
         addMethodData("set_TotalParts", null, 0x886, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("value", "System.Int32", 1, 0)
         });
         addMethodData("get_FileToken", null, 0x886, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.String", 0, 0)
         });
         addMethodData("set_FileToken", null, 0x886, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("value", "System.String", 1, 0)
         });
         addMethodData("ReadBytes", null, 0x81, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int32", 0, 0),
            TypeInfo.createParameterInfo("s", "System.IO.Stream", 1, 0),
            TypeInfo.createParameterInfo("buffer", "System.Byte[]", 2, 0),
            TypeInfo.createParameterInfo("offset", "System.Int32", 3, 0),
            TypeInfo.createParameterInfo("count", "System.Int32", 4, 0)
         });
         addMethodData("WriteToStream", null, 0x86, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("s", "System.IO.Stream", 1, 0)
         });
         addMethodData("ReadFromStream", null, 0x86, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("s", "System.IO.Stream", 1, 0)
         });
      }

      public void createConstructorData() {
         addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[] {
            null
         });
         addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("dataSizeBytes", "System.Int64", 1, 0),
            TypeInfo.createParameterInfo("fileToken", "System.String", 2, 0),
            TypeInfo.createParameterInfo("nPartNumber", "System.Int32", 3, 0),
            TypeInfo.createParameterInfo("nTotalParts", "System.Int32", 4, 0)
         });
         addConstructorData(".cctor", 0x1891, 0, null, null, new ParameterInfo[] {
            null
         });
      }

      public void createPropertyData() {
         addPropertyData("HeaderSize", "System.Int32", 0, "get_HeaderSize", (String) null, null, null);
         addPropertyData("DataSizeBytes", "System.Int64", 0, "get_DataSizeBytes", "set_DataSizeBytes", null, null);
         addPropertyData("PartNumber", "System.Int32", 0, "get_PartNumber", "set_PartNumber", null, null);
         addPropertyData("TotalParts", "System.Int32", 0, "get_TotalParts", "set_TotalParts", null, null);
         addPropertyData("FileToken", "System.String", 0, "get_FileToken", "set_FileToken", null, null);
      }

      public void createEventData() {
      }

      public void createFieldData() {
         addFieldData("_crc", "BrataZa.FileCRC32", 0x11, null);
         addFieldData("_dataSizeBytes", "System.Int64", 0x1, null);
         addFieldData("_partNumber", "System.Int32", 0x1, null);
         addFieldData("_totalParts", "System.Int32", 0x1, null);
         addFieldData("_fileToken", "System.String", 0x1, null);
         addFieldData("_size_dataSizeBytes", "System.Int32", 0x1, null);
         addFieldData("_size_partNumber", "System.Int32", 0x1, null);
         addFieldData("_size_totalParts", "System.Int32", 0x1, null);
         addFieldData("_size_fileToken", "System.Int32", 0x1, null);
         addFieldData("_size_crc", "System.Int32", 0x1, null);
         addFieldData("_headerSize", "System.Int32", 0x1, null);
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultStreamHeader", "BrataZa", 0x100001, null);
      }

      public VaultStreamHeaderAttrib(ITypeable attrib) {
         super(attrib);
      }

      public static VaultStreamHeaderAttrib createAttrib() {
         return new VaultStreamHeaderAttrib();
      }

      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      public static final VaultStreamHeaderAttrib _INSTANCE = createAttrib();
   }

   public static final long serialVersionUID = 13303790L;

   public static final long versionSignature = 1355918497L;
}
