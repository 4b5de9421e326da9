/*
 * Converts unsigned integers to and from a variable-length form that puts 7 bits in each byte,
 * most significant group first, with the high bit set on every byte except the last. The public
 * static EncodeMaxBytes (5) caps both the encoded length and the bytes a decode will consume, and
 * PrinoDexStreamAccessor reads the same field, so changing it changes both ends at once. One
 * encoder allocates its own buffer and returns it through a wrapper; the other writes into a
 * caller array at an offset. DecodeNumber reverses either form from an array. The nested Attrib
 * class records reflection metadata for these members.
 */
package PrinoDex;

import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedCompare;
import clr.compiler.UnsignedConvert;

import system.ClrUInt32;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class PrinoDexUtil extends system.Object implements Cloneable, ITypeableImplementable
{
  public static final long versionSignature = 1355918497L; //0x50D1ACA1
  public static final long serialVersionUID = 13303790L; //0x00CAFFEE

  private static Class __ThisClass__0x00000000;

  ////////////////////////////////////////////////////////////////////////////
  //fields
  ////////////////////////////////////////////////////////////////////////////

  public static int EncodeMaxBytes = 5;

  ////////////////////////////////////////////////////////////////////////////
  //constructors
  ////////////////////////////////////////////////////////////////////////////

  public PrinoDexUtil(ITypeable dummy)
  {
    super(dummy);


  }

  public PrinoDexUtil()
  {
    super();


  }

  ////////////////////////////////////////////////////////////////////////////
  //methods
  ////////////////////////////////////////////////////////////////////////////

  // encodes 7 bits per byte, most significant first; every byte but the last gets the high bit set
  public static boolean EncodeNumber(long dataInt, ClrUInt32 dataLength, ObjectRefWrapper dataBytesRef)
  {
    // Allocates an array of EncodeMaxBytes bytes and returns it through the wrapper; dataLength
    // reports how many of its leading bytes are used.
    ClrUInt8Array dataBytes;
    int digitByte = 0;
    int idx = 0;

    dataBytes = null;

    dataLength.setValue(0);
    dataBytesRef.setValue(ArraysOps.CreateUInt8Array(EncodeMaxBytes));

    // Walks the 7-bit groups from the most significant to the least.
    for (idx = 0; UnsignedCompare.cmp(idx, EncodeMaxBytes) < 0; ++idx)
    {
      // With EncodeMaxBytes at 5, the shifts are 28, 21, 14, 7 and 0, so only the low 35 bits of
      // dataInt take part.
      digitByte = UnsignedConvert.toUByte((int)(((dataInt >>> (7 * (EncodeMaxBytes - (idx + 1)) & 0x3F)) & 0x7F)));
      // Leading zero groups are skipped until the first nonzero group; after that, every group is
      // kept, zero or not.
      if ((digitByte > 0) || (UnsignedCompare.cmp(dataLength.getValue(), 0) > 0))
      {
        ((ClrUInt8Array)(dataBytesRef.getValue())).setValue(dataLength.getValue(), digitByte);

        if (UnsignedCompare.cmp(dataLength.getValue(), 0) > 0)
        {
          dataBytes = (ClrUInt8Array)(dataBytesRef.getValue());
          // When another group follows, the byte before it gets 0x80 added. For example, 300 gives
          // group 2 and then 44, so the output is 0x82 0x2C with a length of 2.
          dataBytes.setValue((dataLength.getValue() - 1), UnsignedConvert.toUByte((dataBytes.getValue(((dataLength.getValue() - 1))) + 0x80)));
        }

        dataLength.setValue(dataLength.getValue() + 1);
      }
    }

    // A value with no nonzero group, such as 0, becomes the single byte 0.
    if (dataLength.getValue() == 0)
    {
      dataBytes = (ClrUInt8Array)(dataBytesRef.getValue());
      dataBytes.setValue(dataLength.getValue(), 0);
      dataLength.setValue(dataLength.getValue() + 1);
    }

    return true;

  }

  /**
   * Same encoding written into the caller's array starting at dataPtr; nothing is allocated, so
   * the array needs room for up to EncodeMaxBytes bytes from dataPtr onward.
   */
  public static boolean EncodeNumber(long dataInt, ClrUInt32 dataLength, ClrUInt8Array dataBytes, long dataPtr)
  {
    int digitByte = 0;
    int idx = 0;

    dataLength.setValue(0);

    for (idx = 0; UnsignedCompare.cmp(idx, EncodeMaxBytes) < 0; ++idx)
    {
      digitByte = UnsignedConvert.toUByte((int)(((dataInt >>> (7 * (EncodeMaxBytes - (idx + 1)) & 0x3F)) & 0x7F)));
      if ((digitByte > 0) || (UnsignedCompare.cmp(dataLength.getValue(), 0) > 0))
      {
        dataBytes.setValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong(dataLength.getValue()))), digitByte);

        if (UnsignedCompare.cmp(dataLength.getValue(), 0) > 0)
        {
          // Index arithmetic goes through OverflowConvert.unsigned_to_i4 because dataPtr is a long
          // while array indexes are int.
          dataBytes.setValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong((dataLength.getValue() - 1)))), UnsignedConvert.toUByte((dataBytes.getValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong((dataLength.getValue() - 1))))) + 0x80)));
        }

        dataLength.setValue(dataLength.getValue() + 1);
      }
    }

    if (dataLength.getValue() == 0)
    {
      dataBytes.setValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong(dataLength.getValue()))), 0);
      dataLength.setValue(dataLength.getValue() + 1);
    }

    return true;

  }

  /**
   * Reads from dataPtr onward; on return, dataLength holds the number of bytes consumed, so a
   * caller can advance dataPtr by it.
   */
  public static boolean DecodeNumber(ClrUInt8Array dataBytes, long dataPtr, ClrUInt64 dataInt, ClrUInt32 dataLength)
  {

    dataInt.setValue(0);
    dataLength.setValue(0);

    // Stops at the end of the array or after EncodeMaxBytes bytes, whichever comes first.
    while ((UnsignedCompare.cmp(dataPtr + UnsignedConvert.toULong(dataLength.getValue()), dataBytes.getLength()) < 0) && (UnsignedCompare.cmp(dataLength.getValue(), EncodeMaxBytes) < 0))
    {
      // Example: 0x82 0x2C gives 2, then 2 × 128 + 44 = 300.
      dataInt.setValue(((dataInt.getValue() << 7) + (dataBytes.getValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong(dataLength.getValue())))) & 0x7F)));
      dataLength.setValue(dataLength.getValue() + 1);

      // the byte just consumed ends the number when its high bit is clear
      if ((dataBytes.getValue(OverflowConvert.unsigned_to_i4((dataPtr + UnsignedConvert.toULong((dataLength.getValue() - 1))))) & 0x80) != 0x80)
      {
        return true;
      }
    }

    // Returned when the array ends, or the byte limit is reached, before a byte with a clear high
    // bit; dataInt keeps the partial value.
    return false;

  }

  ////////////////////////////////////////////////////////////////////////////
  //reflection methods
  ////////////////////////////////////////////////////////////////////////////

  public Type _GetType() throws ClassNotFoundException
  {
    if(__ThisClass__0x00000000 == null)
    {
      __ThisClass__0x00000000 = Class.forName("PrinoDex.PrinoDexUtil");
    }

    // Only an exact PrinoDexUtil instance gets the type info, so a subclass gets null.
    return ((__ThisClass__0x00000000 == getClass())? PrinoDexUtilAttrib._INSTANCE : null);
  }

  public static class PrinoDexUtilAttrib extends TypeInfo implements Cloneable
  {
    public static final long versionSignature = 1355918497L; //0x50D1ACA1
    public static final long serialVersionUID = 13303790L; //0x00CAFFEE

    /**
     * Built once at class initialization and returned by every _GetType call on an exact
     * PrinoDexUtil.
     */
    public static final PrinoDexUtilAttrib _INSTANCE = __CreateClass__0x00000000();

    ////////////////////////////////////////////////////////////////////////////
    //constructors
    ////////////////////////////////////////////////////////////////////////////

    public PrinoDexUtilAttrib(ITypeable dummy)
    {
      super(dummy);


    }

    public PrinoDexUtilAttrib()
    {
      super();


    }

    ////////////////////////////////////////////////////////////////////////////
    //methods
    ////////////////////////////////////////////////////////////////////////////

    public  void createMethodData()
    {
      ParameterInfo[] allParams = null;

      // Slot 0 describes the Boolean result and the remaining slots describe the arguments in
      // order.
      allParams = new ParameterInfo[4];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("number", "System.UInt64", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("dataLength", "System.UInt32", 2, 32770);
      allParams[3] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 3, 32770);
      addMethodData("EncodeNumber", null, 150, 0, null, null, allParams);

      allParams = new ParameterInfo[5];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("number", "System.UInt64", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("dataLength", "System.UInt32", 2, 32770);
      allParams[3] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 3, 0);
      allParams[4] = TypeInfo.createParameterInfo("dataPtr", "System.UInt64", 4, 0);
      addMethodData("EncodeNumber", null, 150, 0, null, null, allParams);

      allParams = new ParameterInfo[5];
      allParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      allParams[1] = TypeInfo.createParameterInfo("dataBytes", "System.Byte[]", 1, 0);
      allParams[2] = TypeInfo.createParameterInfo("position", "System.UInt64", 2, 0);
      allParams[3] = TypeInfo.createParameterInfo("number", "System.UInt64", 3, 32770);
      allParams[4] = TypeInfo.createParameterInfo("dataLength", "System.UInt32", 4, 32770);
      addMethodData("DecodeNumber", null, 150, 0, null, null, allParams);


    }


    public  void createConstructorData()
    {

      // The static constructor entry sits alongside the instance constructor, which takes no
      // arguments.
      addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);


    }


    public  void createPropertyData()
    {

    }

    public  void createEventData()
    {

    }


    public  void createFieldData()
    {

      // Describes the static EncodeMaxBytes field that both encoders and DecodeNumber read.
      addFieldData("EncodeMaxBytes", "System.UInt32", 22, null);

    }

    public  void createTypeData()
    {

      addTypeData("PrinoDex.PrinoDexUtil", "PrinoDex", 1048577, null);

    }

    public static PrinoDexUtilAttrib __CreateClass__0x00000000()
    {

      return new PrinoDexUtilAttrib();

    }


  }


}
