/*
 * Abstract base for client exceptions that carry an int status code alongside the message and
 * cause handled by system.ApplicationException. Each constructor stores the code after the base
 * constructor runs. set_StatusCode can change it later, so the code is whatever was last stored.
 * The nested VaultClientExceptionAttrib lists the status code accessors, the property, the backing
 * field and the four code-taking constructors.
 */
package BrataZa;

import clr.System.StringStaticWrapper;

/**
 * @brief Exception base class with custom error codes
 *
 */
public abstract class VaultClientException extends system.ApplicationException
  implements Cloneable, clr.compiler.ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  private static Class thisClass = null;
  /**
   * Stays 0 when a constructor does not set it, as with the ITypeable constructor.
   */
  protected int _nStatusCode = 0;

  /**
   * Status code.
   * @brief Status code
   */
  public int get_StatusCode()
  {
    return _nStatusCode;
  }

  /**
   * Status code.
   * @brief Status code
   */
  public void set_StatusCode(int value)
  {
    _nStatusCode = value;
  }

  /**
   * No message or cause: the base class's parameterless constructor runs implicitly before the
   * code is stored.
   */
  public VaultClientException(int nStatusCode)
  {
    _nStatusCode = nStatusCode;
  }

  /**
   * Supplies StringStaticWrapper.Empty as the message, so a cause can be passed with a status code
   * and no text of its own.
   */
  public VaultClientException(int nStatusCode, Throwable innerException)
  {
    super(StringStaticWrapper.Empty, innerException);

    _nStatusCode = nStatusCode;
  }

  /**
   * Takes the message before the status code, the reverse of the (int, Throwable) constructor
   * where the code leads.
   */
  public VaultClientException(String message, int nStatusCode)
  {
    super(message);

    _nStatusCode = nStatusCode;
  }

  /**
   * Message and cause go to the base constructor together, then the status code is stored.
   */
  public VaultClientException(String message, int nStatusCode, Throwable innerException)
  {
    super(message, innerException);

    _nStatusCode = nStatusCode;
  }

  public system.Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultClientException");
    return ((thisClass != getClass()) ? false : true) ? VaultClientExceptionAttrib._INSTANCE : null;
  }

  /**
   * Only the base constructor runs, so _nStatusCode keeps its default of 0.
   */
  public VaultClientException(clr.compiler.ITypeable typeable)
  {
    super(typeable);
  }

  public static class VaultClientExceptionAttrib extends clr.compiler.TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final VaultClientExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultClientExceptionAttrib()
    {
    }

    public void createMethodData()
    {
      system.Reflection.ParameterInfo[] getStatusCodeInfos = new system.Reflection.ParameterInfo[1];

      getStatusCodeInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);

      addMethodData("get_StatusCode", null, 2182, 0, null, null, getStatusCodeInfos);

      system.Reflection.ParameterInfo[] setStatusCodeInfos = new system.Reflection.ParameterInfo[2];

      setStatusCodeInfos[1] = createParameterInfo("value", "System.Int32", 1, 0);

      addMethodData("set_StatusCode", null, 2182, 0, null, null, setStatusCodeInfos);
    }

    public void createConstructorData()
    {
      // The description uses its own parameter names (nStatusCode, e, strMessage) and the type
      // System.Exception for the cause. Positions start at slot 1, with slot 0 left unused. The
      // four arrays follow the four code-taking constructors in order; the ITypeable constructor
      // is not listed.
      system.Reflection.ParameterInfo[] infos = new system.Reflection.ParameterInfo[2];

      infos[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos);

      system.Reflection.ParameterInfo[] infos1 = new system.Reflection.ParameterInfo[3];

      infos1[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);

      infos1[2] = createParameterInfo("e", "System.Exception", 2, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos1);

      system.Reflection.ParameterInfo[] infos2 = new system.Reflection.ParameterInfo[3];

      infos2[1] = createParameterInfo("strMessage", "System.String", 1, 0);

      infos2[2] = createParameterInfo("nStatusCode", "System.Int32", 2, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos2);

      system.Reflection.ParameterInfo[] infos3 = new system.Reflection.ParameterInfo[4];

      infos3[1] = createParameterInfo("strMessage", "System.String", 1, 0);

      infos3[2] = createParameterInfo("nStatusCode", "System.Int32", 2, 0);

      infos3[3] = createParameterInfo("e", "System.Exception", 3, 0);

      addConstructorData(".ctor", 6278, 0, null, null, infos3);
    }

    public void createPropertyData()
    {
      // One property, StatusCode, mapped by name to the accessor pair registered in
      // createMethodData.
      addPropertyData("StatusCode", "System.Int32", 0, "get_StatusCode", "set_StatusCode", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("_nStatusCode", "System.Int32", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultClientException", "BrataZa", 1048705, null);
    }

    public VaultClientExceptionAttrib(clr.compiler.ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultClientExceptionAttrib __CreateClass__0x00000000()
    {
      return new VaultClientExceptionAttrib();
    }
  }
}
