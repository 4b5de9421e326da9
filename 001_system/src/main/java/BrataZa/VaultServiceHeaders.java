/*
 * Holds a single string constant, VaultError, whose value is its own name. A nested descriptor
 * registers that constant as a field alongside a parameterless constructor. _GetType caches the
 * Class lookup in a static field and returns the descriptor singleton built when the nested class
 * initialises.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServiceHeaders extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  /**
   * This is a compile-time constant, so its value is copied into callers when they compile, and a
   * change only reaches them once they are rebuilt.
   */
  public static final String VaultError = "VaultError";

  public VaultServiceHeaders()
  {
  }

  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("BrataZa.VaultServiceHeaders");
    }
    // Type info is only returned for this exact class, not for subclasses
    return (new Boolean(thisClass == getClass()).booleanValue() ? VaultServiceHeadersAttrib._INSTANCE : null);
  }

  public VaultServiceHeaders(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultServiceHeadersAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final VaultServiceHeadersAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultServiceHeadersAttrib()
    {
    }

    public void createMethodData() {
    }

    public void createConstructorData() {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;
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
      // The field is registered by name only, so this string must be edited by hand if the
      // constant is renamed.
      addFieldData("VaultError", "System.String", 32854, null);
    }

    public void createTypeData() {
      addTypeData("BrataZa.VaultServiceHeaders", "BrataZa", 1048577, null);
    }

    public VaultServiceHeadersAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultServiceHeadersAttrib __CreateClass__0x00000000() {
      return new VaultServiceHeadersAttrib();
    }
  }
}
