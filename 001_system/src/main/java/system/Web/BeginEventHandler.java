/*
 * Wraps a method reference as a delegate that starts asynchronous work. The target receives a
 * sender, event data, a completion callback and extra state, and returns an IAsyncResult. Invoke
 * calls the target directly through DynamicInvoke, while BeginInvoke and EndInvoke_2 run the
 * delegate call itself asynchronously through the inherited MulticastDelegate methods, so two
 * separate callback and state pairs can be in play. The nested type-info class records Invoke,
 * BeginInvoke, EndInvoke and the constructor as metadata, and _GetType returns its shared instance
 * only for exact instances of this class.
 */
package system.Web;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.EventArgs;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class BeginEventHandler extends MulticastDelegate
  implements java.lang.Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  public BeginEventHandler(Object object, MethodInfo method) {
    super(object, method);
  }

  public IAsyncResult Invoke(Object sender, EventArgs e, AsyncCallback cb, Object extraData)
  {
    // The four arguments must stay in the target's parameter order: sender, e, cb, extraData.
    Object[] args = { 
      sender, e, cb, extraData };

    // A target returning anything other than an IAsyncResult fails here with ClassCastException; a
    // null result passes through as null.
    return (IAsyncResult)DynamicInvoke(args);
  }

  public IAsyncResult BeginInvoke(Object sender, EventArgs e, AsyncCallback cb, Object extraData, AsyncCallback callback, Object object)
  {
    // cb and extraData belong to the target call and go inside the argument array; callback and
    // object belong to this asynchronous delegate call and are passed beside it.
    Object[] args = { 
      sender, e, cb, extraData };

    return BeginInvoke(args, callback, object);
  }

  /**
   * Passes the handle from BeginInvoke to the inherited EndInvoke and casts what it returns to
   * IAsyncResult, with the same ClassCastException case as Invoke.
   */
  public IAsyncResult EndInvoke_2(IAsyncResult result)
  {
    return (IAsyncResult)EndInvoke(result);
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("system.Web.BeginEventHandler");
    }

    // Type info is only reported for this exact class, not for subclasses.
    boolean areSame = thisClass == getClass();
    // thisClass is non-null here, so b equals areSame and subclasses get null.
    boolean b = (areSame) ? thisClass != null : (thisClass) == null;

    if (b) {
      return BeginEventHandlerAttrib._INSTANCE;
    }
    return null;
  }

  public BeginEventHandler(ITypeable typeable) {
    super(typeable);
  }

  public static class BeginEventHandlerAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final BeginEventHandlerAttrib _INSTANCE = createAttrib();

    public BeginEventHandlerAttrib()
    {
    }

    public void createMethodData()
    {
      Object constraintAttributes = null;
      Object constraintAttributes1 = null;
      Object constraintAttributes2 = null;
      // Invoke returns IAsyncResult, so slot 0 holds the return type and the four arguments take
      // positions 1 to 4.
      ParameterInfo[] paramInfos = { 
        createParameterInfo(null, "System.IAsyncResult", 0, 0), 
        createParameterInfo("sender", "System.Object", 1, 0), 
        createParameterInfo("e", "System.EventArgs", 2, 0), 
        createParameterInfo("cb", "System.AsyncCallback", 3, 0), 
        createParameterInfo("extraData", "System.Object", 4, 0) };

      addMethodData("Invoke", constraintAttributes, 198, 
        3, null, null, paramInfos);

      // BeginInvoke lists the target's four arguments first, then callback and object at positions
      // 5 and 6, matching the Java signature order.
      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.IAsyncResult", 0, 0), 
        createParameterInfo("sender", "System.Object", 1, 0), 
        createParameterInfo("e", "System.EventArgs", 2, 0), 
        createParameterInfo("cb", "System.AsyncCallback", 3, 0), 
        createParameterInfo("extraData", "System.Object", 4, 0), 
        createParameterInfo("callback", "System.AsyncCallback", 5, 0), 
        createParameterInfo("object", "System.Object", 6, 0) };

      addMethodData("BeginInvoke", constraintAttributes1, 454, 
        3, null, null, paramInfos);

      // EndInvoke takes only the result handle at position 1 and returns an IAsyncResult in slot
      // 0.
      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.IAsyncResult", 0, 0), 
        createParameterInfo("result", "System.IAsyncResult", 1, 0) };

      addMethodData("EndInvoke", constraintAttributes2, 454, 
        3, null, null, paramInfos);
    }

    public void createConstructorData()
    {
      // The constructor has no return value, so slot 0 is null and object and method take
      // positions 1 and 2.
      ParameterInfo[] paramInfos = { 
        null, createParameterInfo("object", "System.Object", 1, 0), 
        createParameterInfo("method", "System.Int32", 2, 0) };

      addConstructorData(".ctor", 6278, 
        3, null, null, paramInfos);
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
      addTypeData("System.Web.BeginEventHandler", "System.Web", 257, null);
    }

    public BeginEventHandlerAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BeginEventHandlerAttrib createAttrib()
    {
      return new BeginEventHandlerAttrib();
    }
  }
}
