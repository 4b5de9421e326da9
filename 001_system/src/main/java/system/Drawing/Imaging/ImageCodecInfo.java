/*
 * Holds the descriptive data for one image codec: two Guids, names, file extension, MIME type,
 * flags, signature masks and patterns, and a version, each exposed through a get_/set_ pair. The
 * two static methods read the decoder or encoder table from ImageCodec and build a fresh array of
 * instances, copying each entry field by field. Each Guid is cloned into the new instance's own
 * Guid, while strings and the signature arrays are shared by reference. The nested
 * ImageCodecInfoAttrib registers the type's methods, properties, fields, constructor and type name
 * with TypeInfo, and answers attribute queries through callbacks named in those registrations.
 * _GetType hands out that class's shared _INSTANCE.
 */
package system.Drawing.Imaging;

import Soldalio.Drawing.Imaging.ImageCodec;

import clr.System.Collections.IEnumerableStaticWrapper;
import clr.System.NotSupportedExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ClrUInt8Array;
import system.Collections.Hashtable;
import system.Collections.IEnumerator;
import system.Guid;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public final class ImageCodecInfo extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * The same two constants are repeated with identical values in ImageCodecInfoAttrib.
   */
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497L;
  /**
   * Filled on the first _GetType call and reused afterwards for the exact-class comparison.
   */
  private static java.lang.Class thisClass;
  /**
   * Both constructors create this Guid, and no shown code replaces it. Setters and copy loops
   * write into it with __Copy__, so the field keeps the same object for the instance's lifetime.
   */
  private Guid clsid;
  private String codecName;
  private String dllName;
  private String filenameExtension;
  /**
   * Stored as a plain int, though the metadata registers it as ImageCodecFlags.
   */
  private int flags;
  private String formatDescription;
  private Guid formatID;
  private String mimeType;
  /**
   * The getters and setters of both signature arrays hand the stored array straight through. A
   * caller and this instance therefore see the same outer array object.
   */
  private ClrUInt8Array[] signatureMasks;
  private ClrUInt8Array[] signaturePatterns;
  private int version;

  /**
   * The result has exactly as many slots as the decoder table reports in get_Count, filled in the
   * order the table's value enumerator yields them. An empty table gives a zero-length array. Any
   * value that is not an ImageCodecInfo fails the cast with a ClassCastException.
   */
  public static ImageCodecInfo[] GetImageDecoders()
  {
    Hashtable oldInfo = null;
    ImageCodecInfo[] newInfo = null;
    int index = 0;
    IEnumerator iterator = null;
    IDisposable disposable = null;
    oldInfo = ImageCodec.get_Decoders();
    // The array is sized before enumeration starts, so index runs from 0 up to the count minus
    // one.
    newInfo = new ImageCodecInfo[oldInfo.get_Count()];
    index = 0;
    // The enumerator is obtained before the try, so the finally block only runs once an enumerator
    // exists.
    iterator = IEnumerableStaticWrapper.GetEnumerator(oldInfo.get_Values());
    try
    {
      while (iterator.MoveNext())
      {
        ImageCodecInfo codec = (ImageCodecInfo) iterator.get_Current();
        // A fresh instance already owns two Guid objects from its constructor, and the two copies
        // below write into those.
        newInfo[index] = ImageCodecInfo.__CreateClass__0x00000000();
        ImageCodecInfo info = newInfo[index];
        // The source Guid is passed through __Clone__ and the result is written into the new
        // instance's existing Guid, so source and copy never hold the same Guid object.
        Guid guid = (Guid) codec.clsid.__Clone__();
        info.clsid.__Copy__(guid);
        ImageCodecInfo formatInfo = newInfo[index];
        Guid formatGuid = (Guid) codec.formatID.__Clone__();
        formatInfo.formatID.__Copy__(formatGuid);
        // Strings and the int flags are assigned directly from the table's entry.
        newInfo[index].codecName = codec.codecName;
        newInfo[index].dllName = codec.dllName;
        newInfo[index].flags = codec.flags;
        newInfo[index].filenameExtension = codec.filenameExtension;
        newInfo[index].formatDescription = codec.formatDescription;
        newInfo[index].mimeType = codec.mimeType;
        // The outer signature arrays are shared, not copied. Replacing an element of a returned
        // entry's array also changes the entry kept in the table.
        newInfo[index].signatureMasks = codec.signatureMasks;
        newInfo[index].signaturePatterns = codec.signaturePatterns;
        // This splits a post-increment: index1 is the slot being filled, and index moves on before
        // version is written. On the first pass, index1 is 0, index becomes 1, and version still
        // lands in newInfo[0].
        int index1 = index;
        index = index1 + 1;
        newInfo[index1].version = codec.version;
      }
      // The finally block runs before this array reaches the caller.
      return newInfo;
    }
    finally
    {
      // Disposal happens only when the enumerator also implements IDisposable. It runs on normal
      // return and when the loop throws.
      disposable = iterator instanceof IDisposable ? (IDisposable) iterator : null;
      if (disposable != null)
        disposable.Dispose();
    }
  }

  /**
   * Only the two Guid fields are initialised, because the copy loops and the Guid setters write
   * into them rather than replacing them. The other fields start as null or 0.
   */
  public ImageCodecInfo()
  {
    super();
    this.clsid = new Guid();
    this.formatID = new Guid();
  }

  /**
   * This mirrors GetImageDecoders step for step but reads ImageCodec.get_Encoders(). A change to
   * the copying must be made in both loops to keep their results alike.
   */
  public static ImageCodecInfo[] GetImageEncoders()
  {
    Hashtable oldInfo = null;
    ImageCodecInfo[] newInfo = null;
    int index = 0;
    IEnumerator iterator = null;
    IDisposable disposable = null;
    oldInfo = ImageCodec.get_Encoders();
    newInfo = new ImageCodecInfo[oldInfo.get_Count()];
    index = 0;
    iterator = IEnumerableStaticWrapper.GetEnumerator(oldInfo.get_Values());
    try
    {
      while (iterator.MoveNext())
      {
        ImageCodecInfo codec = (ImageCodecInfo) iterator.get_Current();
        // Same per-entry copy as the decoder loop: new instance, Guid values copied into its own
        // Guids, the rest assigned directly.
        newInfo[index] = ImageCodecInfo.__CreateClass__0x00000000();
        ImageCodecInfo info = newInfo[index];
        Guid guid = (Guid) codec.clsid.__Clone__();
        info.clsid.__Copy__(guid);
        ImageCodecInfo formatInfo = newInfo[index];
        Guid formatGuid = (Guid) codec.formatID.__Clone__();
        formatInfo.formatID.__Copy__(formatGuid);
        newInfo[index].codecName = codec.codecName;
        newInfo[index].dllName = codec.dllName;
        newInfo[index].flags = codec.flags;
        newInfo[index].filenameExtension = codec.filenameExtension;
        newInfo[index].formatDescription = codec.formatDescription;
        newInfo[index].mimeType = codec.mimeType;
        newInfo[index].signatureMasks = codec.signatureMasks;
        newInfo[index].signaturePatterns = codec.signaturePatterns;
        // index1 keeps the slot being filled after index has moved on, so version goes to the same
        // entry as the other fields.
        int index1 = index;
        index = index1 + 1;
        newInfo[index1].version = codec.version;
      }
      return newInfo;
    }
    finally
    {
      disposable = iterator instanceof IDisposable ? (IDisposable) iterator : null;
      if (disposable != null)
        disposable.Dispose();
    }
  }

  public Guid get_Clsid()
  {
    // The value of __Clone__ is returned rather than the field itself.
    return (Guid) this.clsid.__Clone__();
  }

  public void set_Clsid(Guid value)
  {
    // A null value throws NullPointerException here, before the field is touched. The field keeps
    // its Guid object and only receives the copied value.
    Guid guid = (Guid) value.__Clone__();
    this.clsid.__Copy__(guid);
  }

  public String get_CodecName()
  {
    return this.codecName;
  }

  public void set_CodecName(String value)
  {
    this.codecName = value;
  }

  public String get_DllName()
  {
    return this.dllName;
  }

  public void set_DllName(String value)
  {
    // This setter always throws. Inside this class, dllName is only assigned by the two copy
    // loops.
    throw NotSupportedExceptionStaticWrapper.NotSupportedExceptionCtor();
  }

  public String get_FilenameExtension()
  {
    return this.filenameExtension;
  }

  public void set_FilenameExtension(String value)
  {
    this.filenameExtension = value;
  }

  public int get_Flags()
  {
    return this.flags;
  }

  public void set_Flags(int value)
  {
    // Any int is accepted unchecked.
    this.flags = value;
  }

  public String get_FormatDescription()
  {
    return this.formatDescription;
  }

  public void set_FormatDescription(String value)
  {
    this.formatDescription = value;
  }

  public Guid get_FormatID()
  {
    return (Guid) this.formatID.__Clone__();
  }

  public void set_FormatID(Guid value)
  {
    // Works like set_Clsid: a null value fails at __Clone__, and the existing formatID object is
    // written into.
    Guid guid = (Guid) value.__Clone__();
    this.formatID.__Copy__(guid);
  }

  public String get_MimeType()
  {
    return this.mimeType;
  }

  public void set_MimeType(String value)
  {
    this.mimeType = value;
  }

  public ClrUInt8Array[] get_SignatureMasks()
  {
    // This returns the stored array itself, so edits by the caller reach this instance.
    return this.signatureMasks;
  }

  public void set_SignatureMasks(ClrUInt8Array[] value)
  {
    // The caller's array is kept as given, including null.
    this.signatureMasks = value;
  }

  public ClrUInt8Array[] get_SignaturePatterns()
  {
    return this.signaturePatterns;
  }

  public void set_SignaturePatterns(ClrUInt8Array[] value)
  {
    this.signaturePatterns = value;
  }

  public int get_Version()
  {
    return this.version;
  }

  public void set_Version(int value)
  {
    // No range check is applied.
    this.version = value;
  }

  // Type info is only returned for exact instances of this class
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (ImageCodecInfo.thisClass == null)
      ImageCodecInfo.thisClass = java.lang.Class.forName("system.Drawing.Imaging.ImageCodecInfo");
    // num is 1 only when this object's class is the same Class object that forName returned. That
    // case selects the shared _INSTANCE; otherwise null is returned.
    int num = ImageCodecInfo.thisClass != this.getClass() ? 0 : 1;
    return num != 0 ? ImageCodecInfo.ImageCodecInfoAttrib._INSTANCE : null;
  }

  /**
   * This builds the Guids exactly as the no-argument constructor does. Without them, set_Clsid,
   * set_FormatID and the copy loops would fail with a NullPointerException.
   */
  public ImageCodecInfo(ITypeable typeable)
  {
    super(typeable);
    this.clsid = new Guid();
    this.formatID = new Guid();
  }

  /**
   * Used by both copy loops to create each new entry.
   */
  public static ImageCodecInfo __CreateClass__0x00000000()
  {
    return new ImageCodecInfo();
  }

  /**
   * Metadata for ImageCodecInfo. Each create* method passes descriptions to TypeInfo's add*
   * methods, using CLR-style type names such as System.Guid rather than Java class names.
   */
  public static class ImageCodecInfoAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497L;
    /**
     * Built once when the class initialises and returned by ImageCodecInfo._GetType.
     */
    public static final ImageCodecInfo.ImageCodecInfoAttrib _INSTANCE = ImageCodecInfo.ImageCodecInfoAttrib.__CreateClass__0x00000000();
    /**
     * Each of these three is resolved on the first call of its attribute callback and then reused.
     * The two CLSCompliant fields resolve the same name but are cached separately.
     */
    private static Type comVisibleAttributeType;
    private static Type maskClsCompliantType;
    private static Type patternClsCompliantType;

    public ImageCodecInfoAttrib()
    {
      super();
    }

    /**
     * Each getter gets a one-slot ParameterInfo array, where slot 0 describes the return type with
     * no name at position 0. Each setter gets two slots, where slot 0 is left null and slot 1
     * describes "value" at position 1. For example, get_Clsid registers [System.Guid], and
     * set_Clsid registers [null, value: System.Guid]. The two static methods pass 150 where the
     * accessors pass 2182.
     */
    public void createMethodData()
    {
      ParameterInfo[] parameters1 = new ParameterInfo[1];
      parameters1[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Imaging.ImageCodecInfo[]", 0, 0);
      addMethodData("GetImageDecoders", null, 150, 0, null, null, parameters1);
      ParameterInfo[] parameters2 = new ParameterInfo[1];
      parameters2[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Imaging.ImageCodecInfo[]", 0, 0);
      addMethodData("GetImageEncoders", null, 150, 0, null, null, parameters2);
      ParameterInfo[] parameters3 = new ParameterInfo[1];
      parameters3[0] = TypeInfo.createParameterInfo(null, "System.Guid", 0, 0);
      addMethodData("get_Clsid", null, 2182, 0, null, null, parameters3);
      ParameterInfo[] parameters4 = new ParameterInfo[2];
      parameters4[1] = TypeInfo.createParameterInfo("value", "System.Guid", 1, 0);
      addMethodData("set_Clsid", null, 2182, 0, null, null, parameters4);
      ParameterInfo[] parameters5 = new ParameterInfo[1];
      parameters5[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_CodecName", null, 2182, 0, null, null, parameters5);
      ParameterInfo[] parameters6 = new ParameterInfo[2];
      parameters6[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_CodecName", null, 2182, 0, null, null, parameters6);
      ParameterInfo[] parameters7 = new ParameterInfo[1];
      parameters7[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_DllName", null, 2182, 0, null, null, parameters7);
      ParameterInfo[] parameters8 = new ParameterInfo[2];
      parameters8[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_DllName", null, 2182, 0, null, null, parameters8);
      ParameterInfo[] parameters9 = new ParameterInfo[1];
      parameters9[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_FilenameExtension", null, 2182, 0, null, null, parameters9);
      ParameterInfo[] parameters10 = new ParameterInfo[2];
      parameters10[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_FilenameExtension", null, 2182, 0, null, null, parameters10);
      ParameterInfo[] parameters11 = new ParameterInfo[1];
      // Flags is described as ImageCodecFlags even though the Java accessors take and return int.
      parameters11[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Imaging.ImageCodecFlags", 0, 0);
      addMethodData("get_Flags", null, 2182, 0, null, null, parameters11);
      ParameterInfo[] parameters12 = new ParameterInfo[2];
      parameters12[1] = TypeInfo.createParameterInfo("value", "System.Drawing.Imaging.ImageCodecFlags", 1, 0);
      addMethodData("set_Flags", null, 2182, 0, null, null, parameters12);
      ParameterInfo[] parameters13 = new ParameterInfo[1];
      parameters13[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_FormatDescription", null, 2182, 0, null, null, parameters13);
      ParameterInfo[] parameters14 = new ParameterInfo[2];
      parameters14[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_FormatDescription", null, 2182, 0, null, null, parameters14);
      ParameterInfo[] parameters15 = new ParameterInfo[1];
      parameters15[0] = TypeInfo.createParameterInfo(null, "System.Guid", 0, 0);
      addMethodData("get_FormatID", null, 2182, 0, null, null, parameters15);
      ParameterInfo[] parameters16 = new ParameterInfo[2];
      parameters16[1] = TypeInfo.createParameterInfo("value", "System.Guid", 1, 0);
      addMethodData("set_FormatID", null, 2182, 0, null, null, parameters16);
      ParameterInfo[] parameters17 = new ParameterInfo[1];
      parameters17[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_MimeType", null, 2182, 0, null, null, parameters17);
      ParameterInfo[] parameters18 = new ParameterInfo[2];
      parameters18[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_MimeType", null, 2182, 0, null, null, parameters18);
      ParameterInfo[] parameters19 = new ParameterInfo[1];
      // The ClrUInt8Array[] fields are described as System.Byte[][].
      parameters19[0] = TypeInfo.createParameterInfo(null, "System.Byte[][]", 0, 0);
      addMethodData("get_SignatureMasks", null, 2182, 0, null, null, parameters19);
      ParameterInfo[] parameters20 = new ParameterInfo[2];
      parameters20[1] = TypeInfo.createParameterInfo("value", "System.Byte[][]", 1, 0);
      addMethodData("set_SignatureMasks", null, 2182, 0, null, null, parameters20);
      ParameterInfo[] parameters21 = new ParameterInfo[1];
      parameters21[0] = TypeInfo.createParameterInfo(null, "System.Byte[][]", 0, 0);
      addMethodData("get_SignaturePatterns", null, 2182, 0, null, null, parameters21);
      ParameterInfo[] parameters22 = new ParameterInfo[2];
      parameters22[1] = TypeInfo.createParameterInfo("value", "System.Byte[][]", 1, 0);
      addMethodData("set_SignaturePatterns", null, 2182, 0, null, null, parameters22);
      ParameterInfo[] parameters23 = new ParameterInfo[1];
      parameters23[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_Version", null, 2182, 0, null, null, parameters23);
      ParameterInfo[] parameters24 = new ParameterInfo[2];
      parameters24[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_Version", null, 2182, 0, null, null, parameters24);
    }

    public void createConstructorData()
    {
      // A single constructor entry is registered, with a one-slot parameter array left null.
      this.addConstructorData(".ctor", 6275, 0, null, null, new ParameterInfo[1]);
    }

    /**
     * Each entry links a property name and type to its getter and setter names. The last argument
     * names an attribute callback: only SignatureMasks and SignaturePatterns have one, propAttr_1
     * and propAttr_2 below.
     */
    public void createPropertyData()
    {
      this.addPropertyData("Clsid", "System.Guid", 0, "get_Clsid", "set_Clsid", null, null);
      this.addPropertyData("CodecName", "System.String", 0, "get_CodecName", "set_CodecName", null, null);
      this.addPropertyData("DllName", "System.String", 0, "get_DllName", "set_DllName", null, null);
      this.addPropertyData("FilenameExtension", "System.String", 0, "get_FilenameExtension", "set_FilenameExtension", null, null);
      this.addPropertyData("Flags", "System.Drawing.Imaging.ImageCodecFlags", 0, "get_Flags", "set_Flags", null, null);
      this.addPropertyData("FormatDescription", "System.String", 0, "get_FormatDescription", "set_FormatDescription", null, null);
      this.addPropertyData("FormatID", "System.Guid", 0, "get_FormatID", "set_FormatID", null, null);
      this.addPropertyData("MimeType", "System.String", 0, "get_MimeType", "set_MimeType", null, null);
      this.addPropertyData("SignatureMasks", "System.Byte[][]", 0, "get_SignatureMasks", "set_SignatureMasks", null, "propAttr_1");
      this.addPropertyData("SignaturePatterns", "System.Byte[][]", 0, "get_SignaturePatterns", "set_SignaturePatterns", null, "propAttr_2");
      this.addPropertyData("Version", "System.Int32", 0, "get_Version", "set_Version", null, null);
    }

    /**
     * No events are registered.
     */
    public void createEventData()
    {
    }

    /**
     * Each of the eleven private fields is registered with the same value 1, using the CLR type
     * names from the property data.
     */
    public void createFieldData()
    {
      this.addFieldData("clsid", "System.Guid", 1, null);
      this.addFieldData("codecName", "System.String", 1, null);
      this.addFieldData("dllName", "System.String", 1, null);
      this.addFieldData("filenameExtension", "System.String", 1, null);
      this.addFieldData("flags", "System.Drawing.Imaging.ImageCodecFlags", 1, null);
      this.addFieldData("formatDescription", "System.String", 1, null);
      this.addFieldData("formatID", "System.Guid", 1, null);
      this.addFieldData("mimeType", "System.String", 1, null);
      this.addFieldData("signatureMasks", "System.Byte[][]", 1, null);
      this.addFieldData("signaturePatterns", "System.Byte[][]", 1, null);
      this.addFieldData("version", "System.Int32", 1, null);
    }

    public void createTypeData()
    {
      // The last argument matches the name of the type-level attribute method below.
      this.addTypeData("System.Drawing.Imaging.ImageCodecInfo", "System.Drawing", 1048833, "ImageCodecInfo");
    }

    // Type-level attributes, looked up by the name registered in createTypeData
    public Object[] ImageCodecInfo(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      // The result always has one slot, and it stays null when attribType does not match.
      Object[] objArray = new Object[1];
      // The type is resolved from its CLR name through TypeUtils, then cached for later calls.
      if (ImageCodecInfo.ImageCodecInfoAttrib.comVisibleAttributeType == null)
        ImageCodecInfo.ImageCodecInfoAttrib.comVisibleAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
      // This matches when attribType is ComVisibleAttribute's type or a type it is assignable to.
      if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(ImageCodecInfo.ImageCodecInfoAttrib.comVisibleAttributeType)))
      {
        // For a matching query, isDefined false yields [ComVisibleAttribute(false)] and isDefined
        // true yields [boxed true], marking the attribute as present.
        if (!isDefined)
          objArray[0] = ImageCodecInfo.ImageCodecInfoAttrib.__CreateClass__0x00000002(false);
        else if (attribType != null)
          objArray[0] = Boxer.Box(true);
      }
      return objArray;
    }

    public Object[] propAttr_1(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      // SignatureMasks callback: the same pattern as the type-level one, but for
      // CLSCompliantAttribute. A match returns either CLSCompliantAttribute(false) or boxed true.
      Object[] objArray = new Object[1];
      if (ImageCodecInfo.ImageCodecInfoAttrib.maskClsCompliantType == null)
        ImageCodecInfo.ImageCodecInfoAttrib.maskClsCompliantType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
      if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(ImageCodecInfo.ImageCodecInfoAttrib.maskClsCompliantType)))
      {
        if (!isDefined)
          objArray[0] = ImageCodecInfo.ImageCodecInfoAttrib.__CreateClass__0x00000004(false);
        else if (attribType != null)
          objArray[0] = Boxer.Box(true);
      }
      return objArray;
    }

    /**
     * SignaturePatterns callback, identical to propAttr_1 apart from its cache field and factory.
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object[] objArray = new Object[1];
      if (ImageCodecInfo.ImageCodecInfoAttrib.patternClsCompliantType == null)
        ImageCodecInfo.ImageCodecInfoAttrib.patternClsCompliantType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
      if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(ImageCodecInfo.ImageCodecInfoAttrib.patternClsCompliantType)))
      {
        if (!isDefined)
          objArray[0] = ImageCodecInfo.ImageCodecInfoAttrib.__CreateClass__0x00000006(false);
        else if (attribType != null)
          objArray[0] = Boxer.Box(true);
      }
      return objArray;
    }

    public ImageCodecInfoAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    /**
     * Used only to build _INSTANCE.
     */
    public static ImageCodecInfo.ImageCodecInfoAttrib __CreateClass__0x00000000()
    {
      return new ImageCodecInfo.ImageCodecInfoAttrib();
    }

    /**
     * These factories build the attribute objects returned when isDefined is false. Each callback
     * passes false.
     */
    public static ComVisibleAttribute __CreateClass__0x00000002(boolean visibility)
    {
      return new ComVisibleAttribute(visibility);
    }

    public static CLSCompliantAttribute __CreateClass__0x00000004(boolean isCompliant)
    {
      return new CLSCompliantAttribute(isCompliant);
    }

    public static CLSCompliantAttribute __CreateClass__0x00000006(boolean isCompliant)
    {
      return new CLSCompliantAttribute(isCompliant);
    }
  }
}
