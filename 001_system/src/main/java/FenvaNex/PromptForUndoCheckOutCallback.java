/*
 * Wraps a delegate target that takes a working folder, a client file, two file names, a local-copy
 * value, an apply-to-all flag and an owner object, and answers with a boolean. Invoke and
 * BeginInvoke put those seven arguments, in declaration order, into an Object array for the
 * inherited DynamicInvoke or BeginInvoke. Invoke and EndInvoke turn the returned integer-like
 * value into a boolean. The nested attribute class records the same signatures for reflection, and
 * _GetType returns its single shared instance. The array order has to agree with the parameter
 * positions in that metadata.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.ClrBoolean;
import system.IAsyncResult;
import system.IClrInt;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class PromptForUndoCheckOutCallback extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
  /**
   * Caches the Class object for this type after the first _GetType call.
   */
  private static Class __ThisClass__0x00000000;

  /**
   * .ctor.
   * 
   * @param object Type: System.Object.
   * 
   * @param method Type: System.Int32.
   */
  public PromptForUndoCheckOutCallback(Object object, MethodInfo method)
  {
    // Target and method pass straight to MulticastDelegate, which performs the actual call later.
    super(object, method);
  }

  /**
   * Invoke.
   * 
   * @param wf Type: FenvaNex.WorkingFolder.
   * 
   * @param file Type: FenvaNex.VaultClientFile.
   * 
   * @param origFile Type: System.String.
   * 
   * @param newFile Type: System.String.
   * 
   * @param action Type: FenvaNex.LocalCopyType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @param handleWndPtr Type: System.Object.
   * 
   * @return System.Boolean.
   */
  public boolean Invoke(
    WorkingFolder wf, VaultClientFile file, String origFile, String newFile, LocalCopyType action, ClrBoolean applyToAll, Object handleWndPtr)
  {
    Object[] paramArray = null;
    // Seven slots matching Invoke's parameters; handleWndPtr sits at index 6, which is position 7
    // in the metadata.
    paramArray = new Object[7];
    paramArray[0] = wf;
    paramArray[1] = file;
    paramArray[2] = origFile;
    paramArray[3] = newFile;
    paramArray[4] = action;
    paramArray[5] = applyToAll;
    paramArray[6] = handleWndPtr;
    // The result must implement IClrInt or the cast throws ClassCastException; nonzero maps to
    // true, so 0 gives false and 1 gives true.
    return ((IClrInt)DynamicInvoke(paramArray)).getValue() != 0;
  }

  /**
   * BeginInvoke.
   * 
   * @param wf Type: FenvaNex.WorkingFolder.
   * 
   * @param file Type: FenvaNex.VaultClientFile.
   * 
   * @param origFile Type: System.String.
   * 
   * @param newFile Type: System.String.
   * 
   * @param action Type: FenvaNex.LocalCopyType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @param handleWndPtr Type: System.Object.
   * 
   * @param callback Type: System.AsyncCallback.
   * 
   * @param object Type: System.Object.
   * 
   * @return System.IAsyncResult.
   */
  public IAsyncResult BeginInvoke(
    WorkingFolder wf, VaultClientFile file, String origFile, String newFile, LocalCopyType action, ClrBoolean applyToAll, Object handleWndPtr, AsyncCallback callback, Object object)
  {
    Object[] paramArray = null;
    // Same seven-slot layout as Invoke; callback and the state object travel separately to the
    // inherited BeginInvoke.
    paramArray = new Object[7];
    paramArray[0] = wf;
    paramArray[1] = file;
    paramArray[2] = origFile;
    paramArray[3] = newFile;
    paramArray[4] = action;
    paramArray[5] = applyToAll;
    paramArray[6] = handleWndPtr;
    // Returns the handle from MulticastDelegate that must later be given to EndInvoke.
    return BeginInvoke(paramArray, callback, object);
  }

  /**
   * EndInvoke.
   * 
   * @param action Type: FenvaNex.LocalCopyType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @param result Type: System.IAsyncResult.
   * 
   * @return System.Boolean.
   */
  public boolean EndInvoke(LocalCopyType action, ClrBoolean applyToAll, IAsyncResult result)
  {
    // Reads the completed call's value through the inherited EndInvoke using result and converts
    // it as Invoke does, with nonzero meaning true.
    return ((IClrInt)EndInvoke(result)).getValue() != 0;
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @return system.Type
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    // Class.forName runs only while the cache is empty and throws ClassNotFoundException if the
    // class cannot be found.
    if (__ThisClass__0x00000000 == null)
    {
      __ThisClass__0x00000000 = Class.forName("FenvaNex.PromptForUndoCheckOutCallback");
    }
    // Only an instance whose runtime class is exactly this class receives the shared description;
    // subclass instances get null.
    return (__ThisClass__0x00000000 == getClass() ? PromptForUndoCheckOutCallbackAttrib._INSTANCE : null);
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @param obj typeable object
   */
  public PromptForUndoCheckOutCallback(ITypeable obj)
  {
    // Builds the delegate from another typeable object through the MulticastDelegate constructor.
    super(obj);
  }

  /**
   * Class attributes
   */
  public static class PromptForUndoCheckOutCallbackAttrib extends TypeInfo 
    implements Cloneable
  {
    /**
     * serialVersionUID
     */
    public final static long serialVersionUID = 13303790L;

    /**
     * Version signature
     */
    public final static long versionSignature = 1355918497L;

    /**
     * Singleton
     */
    public static final PromptForUndoCheckOutCallbackAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Constructor
     */
    public PromptForUndoCheckOutCallbackAttrib()
    {
      return;
    }

    @Override
    public void createMethodData()
    {
      ParameterInfo[] parameters = null;
      // Eight slots: the unnamed return type at 0, then Invoke's seven parameters at positions 1
      // to 7; action and applyToAll carry flag 32768, which the others do not.
      parameters = new ParameterInfo[8];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
        parameters[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
        parameters[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
        parameters[5] = TypeInfo.createParameterInfo("action", "FenvaNex.LocalCopyType", 5, 32768);
        parameters[6] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 6, 32768);
        // Reflection sees the seventh parameter under the name dialogOwner, although the Java
        // parameter is called handleWndPtr.
        parameters[7] = TypeInfo.createParameterInfo("dialogOwner", "System.Object", 7, 0);
      }
      addMethodData("Invoke", null, 198, 3, null, null, parameters);
      // Ten slots: return type, the seven Invoke parameters, then callback and object at positions
      // 8 and 9.
      parameters = new ParameterInfo[10];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
        parameters[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
        parameters[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
        parameters[5] = TypeInfo.createParameterInfo("action", "FenvaNex.LocalCopyType", 5, 32768);
        parameters[6] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 6, 32768);
        parameters[7] = TypeInfo.createParameterInfo("dialogOwner", "System.Object", 7, 0);
        parameters[8] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 8, 0);
        parameters[9] = TypeInfo.createParameterInfo("object", "System.Object", 9, 0);
      }
      addMethodData("BeginInvoke", null, 454, 3, null, null, parameters);
      // EndInvoke's entry holds the return slot followed by action, applyToAll and result, in Java
      // parameter order.
      parameters = new ParameterInfo[4];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("action", "FenvaNex.LocalCopyType", 1, 32768);
        parameters[2] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 2, 32768);
        parameters[3] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 3, 0);
      }
      addMethodData("EndInvoke", null, 454, 3, null, null, parameters);
    }

    @Override
    public void createConstructorData()
    {
      ParameterInfo[] parameters = null;
      // Slot 0 is left null because constructors have no return type; slots 1 and 2 describe the
      // target object and method.
      parameters = new ParameterInfo[3];
      {
        parameters[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
      }
      addConstructorData(".ctor", 6278, 3, null, null, parameters);
    }

    /**
     * No properties exist on this delegate, so nothing is registered; events and fields below are
     * empty too.
     */
    @Override
    public void createPropertyData()
    {
      return;
    }

    @Override
    public void createEventData()
    {
      return;
    }

    @Override
    public void createFieldData()
    {
      return;
    }

    @Override
    public void createTypeData()
    {
      // Registers the type under the same full name that _GetType resolves with Class.forName.
      addTypeData("FenvaNex.PromptForUndoCheckOutCallback", "FenvaNex", 257, null);
      return;
    }

    /**
     * To support clr.compiler.ITypeable
     * 
     * @param obj typeable object
     */
    public PromptForUndoCheckOutCallbackAttrib(ITypeable obj)
    {
      super(obj);
    }

    /**
     * Creates the instance stored in _INSTANCE when the nested class is initialised.
     */
    public static PromptForUndoCheckOutCallbackAttrib __CreateClass__0x00000000()
    {
      return new PromptForUndoCheckOutCallbackAttrib();
    }
  }

  /**
   * Version signature
   */
  public final static long versionSignature = 1355918497L;

  /**
   * serialVersionUID
   */
  public final static long serialVersionUID = 13303790L;
}
