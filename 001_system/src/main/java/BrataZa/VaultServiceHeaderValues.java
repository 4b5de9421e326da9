/*
 * Groups three string constants, each of whose value equals its own name; the class has no
 * instance state. The nested descriptor registers each constant as a field, plus a single
 * parameterless constructor. _GetType caches the Class lookup in a static field and returns the
 * descriptor singleton created when the nested class initialises.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServiceHeaderValues extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  /**
   * These are compile-time constants, so Java copies their values into the code that uses them,
   * and changing a value means recompiling those callers as well.
   */
  public static final String UploadRequestTooBig = "UploadRequestTooBig";

  public static final String FailDeltaApply = "FailDeltaApply";

  public static final String FailFileInvalidCheckSum = "FailFileInvalidCheckSum";

  public VaultServiceHeaderValues()
  {
  }

  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("BrataZa.VaultServiceHeaderValues");
    }
    // Type info is only returned for this exact class, not for subclasses
    return (new Boolean(thisClass == getClass()).booleanValue() ? VaultServiceHeaderValuesAttrib._INSTANCE : null);
  }

  public VaultServiceHeaderValues(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultServiceHeaderValuesAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final VaultServiceHeaderValuesAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultServiceHeaderValuesAttrib()
    {
    }

    public void createMethodData() {
    }

    public void createConstructorData() {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;
      // A one-slot array with nothing set in it describes a constructor that takes no parameters.
      parameterInfos = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // These field entries repeat the constant names as plain strings, so renaming a constant in
      // Java does not update them.
      addFieldData("UploadRequestTooBig", "System.String", 32854, null);

      addFieldData("FailDeltaApply", "System.String", 32854, null);

      addFieldData("FailFileInvalidCheckSum", "System.String", 32854, null);
    }

    public void createTypeData() {
      addTypeData("BrataZa.VaultServiceHeaderValues", "BrataZa", 1048577, null);
    }

    public VaultServiceHeaderValuesAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultServiceHeaderValuesAttrib __CreateClass__0x00000000() {
      return new VaultServiceHeaderValuesAttrib();
    }
  }
}
