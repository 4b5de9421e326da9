/*
 * Wraps a method reference as a delegate that is called with a sender and ElapsedEventArgs, either
 * synchronously or through an asynchronous begin/end pair. Each typed entry point packs its
 * arguments into an Object array and passes it to the inherited MulticastDelegate methods:
 * DynamicInvoke for direct calls, BeginInvoke and EndInvoke for asynchronous ones. The
 * IAsyncResult from BeginInvoke is what EndInvoke_2 expects later. The nested type-info class
 * describes Invoke, BeginInvoke, EndInvoke and the two-argument constructor as metadata, and
 * _GetType returns its shared instance only for exact instances of this class.
 */
package system.Timers;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class ElapsedEventHandler extends MulticastDelegate
  implements Serializable, java.lang.Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  public ElapsedEventHandler(Object object, MethodInfo method) {
    super(object, method);
  }

  public void Invoke(Object sender, ElapsedEventArgs e)
  {
    // Argument order must match the target method's parameters: sender first, then the event data.
    Object[] args = { 
      sender, e };

    // Any value returned by the target is dropped, since this handler's Invoke is void.
    DynamicInvoke(args);
  }

  public IAsyncResult BeginInvoke(Object sender, ElapsedEventArgs e, AsyncCallback callback, Object object)
  {
    // Only sender and e go into the array for the target; callback and object are passed beside
    // the array, not inside it.
    Object[] args = { 
      sender, e };

    return BeginInvoke(args, callback, object);
  }

  /**
   * Published in the metadata as EndInvoke; it forwards the handle from BeginInvoke to the
   * inherited EndInvoke and discards whatever that returns.
   */
  public void EndInvoke_2(IAsyncResult result)
  {
    EndInvoke(result);
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("system.Timers.ElapsedEventHandler");
    }

    // Type info is only reported for this exact class, not for subclasses.
    boolean areSame = thisClass == getClass();
    // thisClass is non-null at this point, so b equals areSame and subclasses get null.
    boolean b = (areSame) ? thisClass != null : (thisClass) == null;

    if (b) {
      return ElapsedEventHandlerAttrib._INSTANCE;
    }
    return null;
  }

  public ElapsedEventHandler(ITypeable typeable) {
    super(typeable);
  }

  public static class ElapsedEventHandlerAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ElapsedEventHandlerAttrib _INSTANCE = createAttrib();

    public ElapsedEventHandlerAttrib()
    {
    }

    public void createMethodData()
    {
      Object constraintAttributes = null;
      Object constraintAttributes1 = null;
      Object constraintAttributes2 = null;
      // Invoke is void, so slot 0, the return value, is null and sender and e take positions 1 and
      // 2.
      ParameterInfo[] paramInfos = { 
        null, createParameterInfo("sender", "System.Object", 1, 0), 
        createParameterInfo("e", "System.Timers.ElapsedEventArgs", 2, 0) };

      addMethodData("Invoke", constraintAttributes, 198, 
        3, null, null, paramInfos);

      // BeginInvoke returns IAsyncResult in slot 0, followed by the two delegate arguments and
      // then callback and object at positions 3 and 4.
      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.IAsyncResult", 0, 0), 
        createParameterInfo("sender", "System.Object", 1, 0), 
        createParameterInfo("e", "System.Timers.ElapsedEventArgs", 2, 0), 
        createParameterInfo("callback", "System.AsyncCallback", 3, 0), 
        createParameterInfo("object", "System.Object", 4, 0) };

      addMethodData("BeginInvoke", constraintAttributes1, 454, 
        3, null, null, paramInfos);

      // EndInvoke is recorded as void, so only the result handle at position 1 follows the null
      // return slot.
      paramInfos = new ParameterInfo[] { 
        null, createParameterInfo("result", "System.IAsyncResult", 1, 0) };

      addMethodData("EndInvoke", constraintAttributes2, 454, 
        3, null, null, paramInfos);
    }

    public void createConstructorData()
    {
      // Constructor entries also leave slot 0 null, as a constructor has no return value.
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
      addTypeData("System.Timers.ElapsedEventHandler", "System", 8449, null);
    }

    public ElapsedEventHandlerAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ElapsedEventHandlerAttrib createAttrib()
    {
      return new ElapsedEventHandlerAttrib();
    }
  }
}
