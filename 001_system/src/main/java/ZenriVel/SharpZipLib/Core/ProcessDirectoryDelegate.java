/*
 * Wraps a target object and method as a multicast delegate whose handlers take a sender and a
 * DirectoryEventArgs. Invoke and BeginInvoke pack those two arguments into an Object array and
 * pass it to the base class's dynamic or asynchronous invocation. EndInvoke_2 completes an
 * asynchronous call through the base EndInvoke. The nested TypeInfo subclass records the method,
 * constructor and type metadata, and _GetType returns its one shared instance.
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
Delegate for processing a directory.
*/
public class ProcessDirectoryDelegate extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffee;
  public static final long versionSignature = 0x50d1aca1;


  /**
   * Set on the first call to _GetType and then reused; because it is static, every instance shares
   * it.
   */
  private static Class thisClass;

  public ProcessDirectoryDelegate(Object object, MethodInfo method)
  {
    super(object, method);
  }

  /**
   * Slot 0 is the sender and slot 1 the event arguments, so the array order must match the target
   * method's parameter order. Any value the base invocation returns is dropped.
   */
  public void Invoke(Object sender, DirectoryEventArgs e)
  {
    Object[] param;

    param = new Object[2];
    param[0] = sender;
    param[1] = e;
    super.DynamicInvoke(param);
  }

  /**
   * Uses the same two-slot array as Invoke and passes callback and object through to the base
   * overload; the returned IAsyncResult is what EndInvoke_2 expects.
   */
  public IAsyncResult BeginInvoke(Object sender, DirectoryEventArgs e, AsyncCallback callback, Object object)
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
    thisClass = Class.forName("ZenriVel.SharpZipLib.Core.ProcessDirectoryDelegate");  
  // Only an exact ProcessDirectoryDelegate gets the metadata: for a subclass instance getClass()
  // differs from the cached class, and the result is null.
  return thisClass == this.getClass()? ProcessDirectoryDelegateAttrib._INSTANCE : null;
}

  public ProcessDirectoryDelegate(ITypeable instance)
  {
    super(instance);
  }


  public static class ProcessDirectoryDelegateAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffee;
    public static final long versionSignature = 0x50d1aca1;

    public static final ProcessDirectoryDelegateAttrib _INSTANCE = ProcessDirectoryDelegateAttrib.createClass();

    public ProcessDirectoryDelegateAttrib()
    {
      // empty.
    }

    /**
     * Slot 0 of each array holds the return type, as BeginInvoke's IAsyncResult shows, and stays
     * null for Invoke and EndInvoke, which return nothing. The parameters fill slots 1 onward,
     * with their position passed as the third argument.
     */
    public void createMethodData()
    {
      ParameterInfo[] param;

      param = new ParameterInfo[3];
      param[1] = TypeInfo.createParameterInfo("Sender", "System.Object", 1, 0);
      param[2] = TypeInfo.createParameterInfo("e", "ZenriVel.SharpZipLib.Core.DirectoryEventArgs", 2, 0);
      addMethodData("Invoke", null, 198,3, null, null, param);
      param = new ParameterInfo[5];
      param[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
      param[1] = TypeInfo.createParameterInfo("Sender", "System.Object", 1, 0);
      param[2] = TypeInfo.createParameterInfo("e", "ZenriVel.SharpZipLib.Core.DirectoryEventArgs", 2, 0);
      param[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
      param[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
      addMethodData("BeginInvoke", null, 454,3, null, null, param);
      // Registered under the name EndInvoke, while the Java method that does the work is
      // EndInvoke_2.
      param = new ParameterInfo[2];
      param[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
      addMethodData("EndInvoke", null, 454,3, null, null, param);
    }

    public void createConstructorData()
    {
      ParameterInfo[] param;

      // Constructors return nothing, so slot 0 is left null and only the two parameters are filled
      // in.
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
      addTypeData("ZenriVel.SharpZipLib.Core.ProcessDirectoryDelegate", "ZenriVel.SharpZipLib", 257, null);
    }

    public ProcessDirectoryDelegateAttrib(ITypeable instance)
    {
      super(instance);
    }

    static public ProcessDirectoryDelegateAttrib createClass()
    {
      return new ProcessDirectoryDelegateAttrib();
    }

  }
}
