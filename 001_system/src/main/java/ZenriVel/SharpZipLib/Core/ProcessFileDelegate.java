/*
 * Wraps a target object and method as a multicast delegate whose handlers take a sender and a
 * ScanEventArgs. Invoke and BeginInvoke build a two-element argument array, sender first, and hand
 * it to the base class's dynamic or asynchronous call. EndInvoke_2 forwards to the base EndInvoke.
 * The metadata for the delegate's members and type lives in a nested TypeInfo subclass, whose
 * single eagerly built instance _GetType returns.
 */
package ZenriVel.SharpZipLib.Core;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

/**
Delegate for processing a file.
*/
public class ProcessFileDelegate extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffee;
  public static final long versionSignature = 0x50d1aca1;


  /**
   * Cached Class used by _GetType's identity check; filled by Class.forName on the first call
   * only.
   */
  private static Class thisClass;

  public ProcessFileDelegate(Object object, MethodInfo method)
  {
    super(object, method);
  }

  /**
   * The two arguments go through DynamicInvoke as an array, not as direct parameters, so the
   * handler's parameters must line up with the array: sender at 0, e at 1.
   */
  public void Invoke(Object sender, ScanEventArgs e)
  {
    Object[] param;

    param = new Object[2];
    param[0] = sender;
    param[1] = e;
    super.DynamicInvoke(param);
  }

  /**
   * Packs the arguments as Invoke does; callback and object are passed through unchanged to the
   * base BeginInvoke.
   */
  public IAsyncResult BeginInvoke(Object sender, ScanEventArgs e, AsyncCallback callback, Object object)
  {
    Object[] param;

    param = new Object[2];
    param[0] = sender;
    param[1] = e;
    return BeginInvoke(param, callback, object);
  }

  public void EndInvoke_2(IAsyncResult result)
  {
    EndInvoke(result);
  }

	/**
	* {@inheritDoc}
	*/
public Type _GetType() throws ClassNotFoundException
{
  if (thisClass == null)
    thisClass = Class.forName("ZenriVel.SharpZipLib.Core.ProcessFileDelegate");
  // Subclasses get null here because the comparison needs the runtime class to be exactly
  // ProcessFileDelegate.
  return thisClass == this.getClass() ? ProcessFileDelegateAttrib._INSTANCE : null;
}

  public ProcessFileDelegate(ITypeable instance)
  {
    super(instance);
  }


  public static class ProcessFileDelegateAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffee;
    public static final long versionSignature = 0x50d1aca1;
    /**
     * Built once when the class is initialised, through createClass.
     */
    public static final ProcessFileDelegateAttrib _INSTANCE = ProcessFileDelegateAttrib.createClass();


    public ProcessFileDelegateAttrib()
    {
      // empty.
    }

    /**
     * For each method, slot 0 carries the return type, which is null when there is none.
     * Parameters follow in slots 1 and up. So Invoke needs three slots, BeginInvoke five and
     * EndInvoke two.
     */
    public void createMethodData()
    {
      ParameterInfo[] param;

      param = new ParameterInfo[3];
      param[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      param[2] = TypeInfo.createParameterInfo("e", "ZenriVel.SharpZipLib.Core.ScanEventArgs", 2, 0);
      addMethodData("Invoke", null, 198,3, null, null, param);
      param = new ParameterInfo[5];
      param[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
      param[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
      param[2] = TypeInfo.createParameterInfo("e", "ZenriVel.SharpZipLib.Core.ScanEventArgs", 2, 0);
      param[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
      param[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
      addMethodData("BeginInvoke", null, 454,3, null, null, param);
      param = new ParameterInfo[2];
      param[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
      addMethodData("EndInvoke", null, 454,3, null, null, param);
    }

    public void createConstructorData()
    {
      ParameterInfo[] param;

      // Slot 0 is left null because a constructor has no return type; object and method fill slots
      // 1 and 2.
      param = new ParameterInfo[3];
      param[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
      param[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
      super.addConstructorData(".ctor", 6278, 3, null, null,param);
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
      super.addTypeData("ZenriVel.SharpZipLib.Core.ProcessFileDelegate", 
                         "ZenriVel.SharpZipLib", 257, null);
    }

    public ProcessFileDelegateAttrib(ITypeable instance)
    {
      super(instance);
    }

    static public ProcessFileDelegateAttrib createClass()
    {
      return new ProcessFileDelegateAttrib();
    }


  }
}
