/*
 * Defines an exception that carries a message and a numeric status code, both passed straight to
 * VaultClientException, along with a nested TypeInfo subclass that describes it. The exception
 * adds no state of its own. _GetType looks up this class's Class object once, keeps it in a static
 * field, and returns the shared descriptor built when the nested class initialises.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultServerFileCacheException extends VaultClientException
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  public VaultServerFileCacheException(String message, int statusCode)
  {
    super(message, statusCode);
  }

  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      // The Class lookup runs only while thisClass is null. If it throws ClassNotFoundException,
      // the field stays null and the next call tries again.
      thisClass = Class.forName("BrataZa.VaultServerFileCacheException");
    }

    // Type info is only returned for this exact class, not for subclasses
    return (new Boolean(thisClass == getClass()).booleanValue() ? VaultServerFileCacheExceptionAttrib._INSTANCE : null);
  }

  public VaultServerFileCacheException(ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultServerFileCacheExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * This is built during static initialisation of the nested class and is never replaced, so
     * every _GetType call that yields type info returns this same object.
     */
    public static final VaultServerFileCacheExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultServerFileCacheExceptionAttrib()
    {
    }

    public void createMethodData() {
    }

    public void createConstructorData() {
      ParameterInfo[] parameterInfos = (ParameterInfo[])null;
      parameterInfos = new ParameterInfo[3];
      // Slot 0 is left null, and the two constructor parameters occupy slots 1 and 2, with the
      // position argument matching the slot.
      parameterInfos[1] = TypeInfo.createParameterInfo("strMessage", "System.String", 1, 0);

      parameterInfos[2] = TypeInfo.createParameterInfo("nStatusCode", "System.Int32", 2, 0);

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
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultServerFileCacheException", "BrataZa", 1048577, null);
    }

    public VaultServerFileCacheExceptionAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultServerFileCacheExceptionAttrib __CreateClass__0x00000000()
    {
      return new VaultServerFileCacheExceptionAttrib();
    }
  }
}
