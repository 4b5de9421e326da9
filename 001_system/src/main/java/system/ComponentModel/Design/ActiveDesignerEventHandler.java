/*
 * Delegate type for handlers that take a sender object and an ActiveDesignerEventArgs, built on
 * MulticastDelegate. Invoke and BeginInvoke pack their two arguments into an Object array, sender
 * first, and pass it to the inherited dynamic call machinery. EndInvoke_2 completes an
 * asynchronous call started by BeginInvoke, taking the IAsyncResult that call returned. The nested
 * TypeInfo records Invoke, BeginInvoke, EndInvoke and one constructor for reflection, and no
 * properties, events or fields.
 */
package system.ComponentModel.Design;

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

public class ActiveDesignerEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable
{
  /**
   * Passes the target object and the method straight to MulticastDelegate; later calls through
   * Invoke or BeginInvoke go to that pair.
   */
  public ActiveDesignerEventHandler(Object obj, MethodInfo meth)
  {
    super(obj, meth);
  }

  /**
   * The array order must match the bound method's parameters: sender at index 0, e at index 1.
   * DynamicInvoke is called as a statement, so nothing comes back to the caller.
   */
  public void Invoke(Object sender, ActiveDesignerEventArgs e)
  {
    Object[] dynamicArgs = null;
    dynamicArgs = new Object[2];
    dynamicArgs[0] = sender;
    dynamicArgs[1] = e;
    DynamicInvoke(dynamicArgs);
  }

  /**
   * Packs the same two arguments in the same order as Invoke and forwards them with the completion
   * callback and the caller's state object obj. The returned IAsyncResult is what EndInvoke_2
   * expects later.
   */
  public IAsyncResult BeginInvoke(Object sender, ActiveDesignerEventArgs e, AsyncCallback callback, Object obj)
  {
    Object[] dynamicArgs = null;
    dynamicArgs = new Object[2];
    dynamicArgs[0] = sender;
    dynamicArgs[1] = e;
    return BeginInvoke(dynamicArgs, callback, obj);
  }

  /**
   * Forwards ar unchanged to the inherited EndInvoke; the metadata lists this operation under the
   * name EndInvoke.
   */
  public void EndInvoke_2(IAsyncResult ar)
  {
    EndInvoke(ar);
  }

  /**
   * Same lookup as in the other types here: the class is cached after the first call, and a
   * subclass instance gets null instead of the shared metadata.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if (null == thisClass)
    {
      thisClass = Class.forName("system.ComponentModel.Design.ActiveDesignerEventHandler");
    }
    return ((thisClass == this.getClass()) ? ActiveDesignerEventHandlerAttrib._INSTANCE : null);
  }

  public static class ActiveDesignerEventHandlerAttrib extends TypeInfo implements Cloneable
  {
    public static final ActiveDesignerEventHandlerAttrib _INSTANCE = createInstance();
    public ActiveDesignerEventHandlerAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] pinfos;

      // Invoke returns nothing, so slot 0 stays null and only the two parameters, at positions 1
      // and 2, are filled.
      pinfos = new ParameterInfo[3];
      pinfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
      pinfos[2] = createParameterInfo("e", "System.ComponentModel.Design.ActiveDesignerEventArgs", 2, 0);
      addMethodData("Invoke", null, 198, 3, null, null, pinfos);
      // BeginInvoke records IAsyncResult as its return in slot 0 and four parameters in call
      // order, the last being the state object.
      pinfos = new ParameterInfo[5];
      pinfos[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
      pinfos[1] = createParameterInfo("sender", "System.Object", 1, 0);
      pinfos[2] = createParameterInfo("e", "System.ComponentModel.Design.ActiveDesignerEventArgs", 2, 0);
      pinfos[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
      pinfos[4] = createParameterInfo("object", "System.Object", 4, 0);
      addMethodData("BeginInvoke", null, 454, 3, null, null, pinfos);
      // EndInvoke takes only the IAsyncResult at position 1; slot 0 is left null.
      pinfos = new ParameterInfo[2];
      pinfos[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
      addMethodData("EndInvoke", null, 454, 3, null, null, pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos;

      // One constructor entry, with parameters named object and method at positions 1 and 2; slot
      // 0 is empty, as in every constructor entry in this file.
      pinfos = new ParameterInfo[3];
      pinfos[1] = createParameterInfo("object", "System.Object", 1, 0);
      pinfos[2] = createParameterInfo("method", "System.Int32", 2, 0);
      addConstructorData(".ctor", 6278, 3, null, null, pinfos);
    }

    /**
     * The delegate registers no properties, events or fields, so these three builders are empty.
     */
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
      addTypeData("System.ComponentModel.Design.ActiveDesignerEventHandler", "System", 8449, null);
    }

    public ActiveDesignerEventHandlerAttrib(ITypeable type)
    {
      super(type);
    }

    public static ActiveDesignerEventHandlerAttrib createInstance()
    {
      return new ActiveDesignerEventHandlerAttrib();
    }

  }

  /**
   * Builds the delegate through the ITypeable path without passing any target or method to the
   * base class.
   */
  public ActiveDesignerEventHandler(ITypeable type)
  {
    super(type);
  }

  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

}
