/*
 * Delegate type whose calls take a sender object and a message string. Invoke and BeginInvoke each
 * pack those two values into an Object array in that order and pass it on to MulticastDelegate.
 * Invoke uses DynamicInvoke for a synchronous call, and BeginInvoke adds a callback and a state
 * object for an asynchronous one. EndInvoke_2 completes a call started by BeginInvoke, using the
 * IAsyncResult that BeginInvoke returned. The nested record describes these three members and the
 * two-argument constructor.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class StatusChangedEventHandler extends MulticastDelegate
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  /**
   * Both values go straight to MulticastDelegate; nothing is stored in this class.
   */
  public StatusChangedEventHandler(Object target, MethodInfo method)
  {
    super(target, method);
  }

  public void Invoke(Object sender, String message)
  {
    // The array order must match the target method's parameters: sender at index 0, message at
    // index 1.
    Object[] args = null;
    args = new Object[2];
    args[0] = sender;
    args[1] = message;
    DynamicInvoke(args);
  }

  public IAsyncResult BeginInvoke(Object sender, String message, AsyncCallback callback, Object state)
  {
    Object[] args = null;
    args = new Object[2];
    args[0] = sender;
    args[1] = message;
    // Calls the inherited array overload, not this method again, because the argument types
    // differ. The IAsyncResult it returns is what EndInvoke_2 needs later.
    return BeginInvoke(args, callback, state);
  }

  public void EndInvoke_2(IAsyncResult result)
  {
    // Any result value from EndInvoke is dropped, which matches Invoke's void return.
    EndInvoke(result);
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.StatusChangedEventHandler");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.StatusChangedEventHandler.StatusChangedEventHandlerAttrib._INSTANCE : null;
  }

  public StatusChangedEventHandler(ITypeable typeable)
  {
    super(typeable);
  }

  public static class StatusChangedEventHandlerAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.StatusChangedEventHandler.StatusChangedEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

    public StatusChangedEventHandlerAttrib()
    {
    }

    public void createMethodData()
    {
      // Invoke returns void, so slot 0 is left null and sender and message take slots 1 and 2.
      ParameterInfo[] invokeParameters = new ParameterInfo[3];
      invokeParameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      invokeParameters[2] = TypeInfo.createParameterInfo("message", "System.String", 2, 0);
      addMethodData("Invoke", null, 198, 3, null, null, invokeParameters);

      ParameterInfo[] beginInvokeParameters = new ParameterInfo[5];
      // BeginInvoke's array has five slots: the IAsyncResult return type at 0, then its four
      // parameters at positions 1 to 4.
      beginInvokeParameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
      beginInvokeParameters[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      beginInvokeParameters[2] = TypeInfo.createParameterInfo("message", "System.String", 2, 0);
      beginInvokeParameters[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
      beginInvokeParameters[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
      addMethodData("BeginInvoke", null, 454, 3, null, null, beginInvokeParameters);

      // The record names this method EndInvoke, while the Java method is EndInvoke_2.
      ParameterInfo[] endInvokeParameters = new ParameterInfo[2];
      endInvokeParameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
      addMethodData("EndInvoke", null, 454, 3, null, null, endInvokeParameters);
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[3];
      parameters[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
      parameters[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);

      addConstructorData(".ctor", 6278, 3, null, null, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.StatusChangedEventHandler", "FenvaNex", 257, null);
    }

    public StatusChangedEventHandlerAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static StatusChangedEventHandlerAttrib __CreateClass__0x00000000() {
      return new StatusChangedEventHandlerAttrib();
    }
  }
}
