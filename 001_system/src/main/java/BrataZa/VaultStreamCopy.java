/*
 * Copies every byte from one stream to another through a caller-sized buffer and returns the
 * number of bytes moved; two overloads also pass each filled chunk to a RunningCRC32 before
 * writing it. The overloads that take only a size allocate a byte array of that length and
 * delegate to the matching buffer-taking overload. Each copy loop stops when Read returns zero or
 * less. The nested attribute class registers the four overloads and the no-argument constructor
 * with TypeInfo, and _GetType hands out its shared instance only when the runtime class is exactly
 * this one.
 */
package BrataZa;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrUInt32;
import system.ClrUInt8Array;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultStreamCopy extends system.Object implements Cloneable, ITypeableImplementable {

   public VaultStreamCopy() {
   }

   //-----------------------------------------------------------------------------------------------
   public static long CopyStream(Stream sIn, Stream sOut, ClrUInt8Array buf, int nBufSize, RunningCRC32 crc, ClrUInt32 nCRC) {
      // The total is a long, and each chunk count is widened before it is added, so copies longer
      // than 2^31-1 bytes do not overflow the result.
      long nTotal = 0;
      int nRead = 0;

      // The null check comes before the first read, so a null crc throws while both streams are
      // still untouched.
      if (crc == null) {
         throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("crc", "crc must refer to a valid RunningCRC32 object.");
      }
      // This is a priming read: an empty input skips the loop and returns 0. Read may return fewer
      // bytes than nBufSize, so only nRead bytes are hashed and written. For example, 10,000 bytes
      // with nBufSize 4096 come through as 4096, 4096 and 1808 bytes, then a 0 ends the loop,
      // giving a total of 10,000.
      nRead = sIn.Read(buf, 0, nBufSize);
      while (nRead > 0) {
         // Compute the running CRC for the buffer:
         crc.Compute(buf, 0, nRead, nCRC);

         // Write the bytes out to the output stream:
         sOut.Write(buf, 0, nRead);

         // Increment total:
         nTotal += (long) nRead;

         // Read the next buffer:
         nRead = sIn.Read(buf, 0, nBufSize);
      }

      return nTotal;
   }


   public static long CopyStream(Stream sIn, Stream sOut, int nBuf, RunningCRC32 crc, ClrUInt32 nCRC) {
      // A fresh array is allocated on every call, with nBuf as both its length and the read size,
      // so reads never run past the buffer.
      return CopyStream(sIn, sOut, ArraysOps.CreateUInt8Array(nBuf), nBuf, crc, nCRC);
   }


   /**
    * This is the same loop as the CRC overload, minus the hashing and the null check.
    */
   public static long CopyStream(Stream sIn, Stream sOut, ClrUInt8Array buf, int nBufSize) {
      long nTotal = 0;
      int nRead = 0;

      nRead = sIn.Read(buf, 0, nBufSize);
      while (nRead > 0) {
         // Write the bytes out to the output stream:
         sOut.Write(buf, 0, nRead);

         // Increment total:
         nTotal += (long) nRead;

         // Read the next buffer:
         nRead = sIn.Read(buf, 0, nBufSize);
      }

      return nTotal;
   }

   public static long CopyStream(Stream sIn, Stream sOut, int nBuf) {
      return CopyStream(sIn, sOut, ArraysOps.CreateUInt8Array(nBuf), nBuf);
   }



   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultStreamCopy");
      }
      // Subclasses get null here, because the cached Class is compared with getClass() by
      // identity.
      return (thisClass != getClass() ? null : VaultStreamCopyAttrib._INSTANCE);
   }

   public VaultStreamCopy(ITypeable attrib) {
      super(attrib);
   }

   public static class VaultStreamCopyAttrib extends TypeInfo implements Cloneable {

      public VaultStreamCopyAttrib() {
      }

      public void createMethodData() {
         // Entries follow the overloads in declaration order. Position 0 of each array is the
         // Int64 return value, and later positions are the parameters in signature order.
         addMethodData("CopyStream", null, 0x96, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int64", 0, 0),
            TypeInfo.createParameterInfo("sIn", "System.IO.Stream", 1, 0),
            TypeInfo.createParameterInfo("sOut", "System.IO.Stream", 2, 0),
            TypeInfo.createParameterInfo("buf", "System.Byte[]", 3, 0),
            TypeInfo.createParameterInfo("nBufSize", "System.Int32", 4, 0),
            TypeInfo.createParameterInfo("crc", "BrataZa.RunningCRC32", 5, 0),
            TypeInfo.createParameterInfo("nCRC", "System.UInt32", 6, 0x8000)
         });
         addMethodData("CopyStream", null, 0x96, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int64", 0, 0),
            TypeInfo.createParameterInfo("sIn", "System.IO.Stream", 1, 0),
            TypeInfo.createParameterInfo("sOut", "System.IO.Stream", 2, 0),
            TypeInfo.createParameterInfo("nBuf", "System.Int32", 3, 0),
            TypeInfo.createParameterInfo("crc", "BrataZa.RunningCRC32", 4, 0),
            TypeInfo.createParameterInfo("nCRC", "System.UInt32", 5, 0x8000)
         });
         addMethodData("CopyStream", null, 0x96, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int64", 0, 0),
            TypeInfo.createParameterInfo("sIn", "System.IO.Stream", 1, 0),
            TypeInfo.createParameterInfo("sOut", "System.IO.Stream", 2, 0),
            TypeInfo.createParameterInfo("buf", "System.Byte[]", 3, 0),
            TypeInfo.createParameterInfo("nBufSize", "System.Int32", 4, 0)
         });
         addMethodData("CopyStream", null, 0x96, 0, null, null, new ParameterInfo[] {
            TypeInfo.createParameterInfo((String) null, "System.Int64", 0, 0),
            TypeInfo.createParameterInfo("sIn", "System.IO.Stream", 1, 0),
            TypeInfo.createParameterInfo("sOut", "System.IO.Stream", 2, 0),
            TypeInfo.createParameterInfo("nBuf", "System.Int32", 3, 0)
         });
      }

      public void createConstructorData() {
         // The lone null fills the return slot, so this constructor is recorded with no
         // parameters.
         addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[] {
            null
         });
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      public void createFieldData() {
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultStreamCopy", "BrataZa", 0x100001, null);
      }

      public static VaultStreamCopyAttrib createAttrib() {
         return new VaultStreamCopyAttrib();
      }

      public VaultStreamCopyAttrib(ITypeable attrib) {
         super(attrib);
      }

      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      /**
       * This instance is created once at class initialisation and is shared by every _GetType
       * call.
       */
      public static final VaultStreamCopyAttrib _INSTANCE = createAttrib();
   }

   public static final long serialVersionUID = 13303790L;

   public static final long versionSignature = 1355918497L;
}
