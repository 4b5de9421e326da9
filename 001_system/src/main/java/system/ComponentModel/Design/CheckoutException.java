/*
 * Exception type derived from ExternalException that carries an optional message and an integer
 * error code, plus a shared Canceled instance. The two shorter constructors chain into the
 * two-argument one, filling in a null message and error code 0. The nested TypeInfo describes the
 * three constructors, the static initializer and the Canceled field for reflection.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ExternalException;
import system.Type;

public class CheckoutException extends ExternalException implements Cloneable, ITypeableImplementable
{
  /**
   * Chains with a null message and error code 0; createInstance, and so Canceled, uses this form.
   */
  public CheckoutException()
  {
    this(null, 0);
  }

  public CheckoutException(String message)
  {
    this(message, 0);
  }

  public CheckoutException(String message, int errorCode)
  {
    super(message, errorCode);
  }

  public Type _GetType() throws ClassNotFoundException
  {
    if (null == thisClass)
    {
      thisClass = Class.forName("system.ComponentModel.Design.CheckoutException");
    }
    return ((thisClass == this.getClass()) ? CheckoutExceptionAttrib._INSTANCE : null);
  }

  public static class CheckoutExceptionAttrib extends TypeInfo implements Cloneable
  {
    public static final CheckoutExceptionAttrib _INSTANCE = createInstance();
    public CheckoutExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos;

      // The three constructor entries follow the Java overloads in order: no parameters, then
      // message, then message and errorCode. Slot 0 stays empty in each.
      pinfos = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
      pinfos = new ParameterInfo[2];
      pinfos[1] = createParameterInfo("message", "System.String", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
      pinfos = new ParameterInfo[3];
      pinfos[1] = createParameterInfo("message", "System.String", 1, 0);
      pinfos[2] = createParameterInfo("errorCode", "System.Int32", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
      // The static initializer gets its own entry under .cctor; it is the class initialization
      // that builds Canceled.
      pinfos = new ParameterInfo[1];
      addConstructorData(".cctor", 6289, 0, null, null, pinfos);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Canceled is registered as a field whose type is this same exception class.
      addFieldData("Canceled","System.ComponentModel.Design.CheckoutException",54,null);
    }

    public void createTypeData()
    {
      addTypeData("System.ComponentModel.Design.CheckoutException", "System", 1048577, null);
    }

    public CheckoutExceptionAttrib(ITypeable type)
    {
      super(type);
    }

    public static CheckoutExceptionAttrib createInstance()
    {
      return new CheckoutExceptionAttrib();
    }

  }

  /**
   * Passes type to the base class on the ITypeable path, without any message or error code.
   */
  public CheckoutException(ITypeable type)
  {
    super(type);
  }

  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Built once during class initialization, with a null message and error code 0. Every use of
   * Canceled shares this single object, so it can be compared by identity.
   */
  public static final CheckoutException Canceled = CheckoutException.createInstance();

  /**
   * Returns a new object on each call; only the Canceled field keeps a shared one.
   */
  public static CheckoutException createInstance()
  {
    return new CheckoutException();
  }

}
