/*
 * Wraps a delegate target that takes a working folder, a client file, two file names, a merge
 * value and an apply-to-all flag, and answers with a boolean. Invoke and BeginInvoke put their six
 * arguments, in declaration order, into an Object array and pass it to the inherited DynamicInvoke
 * or BeginInvoke. Invoke and EndInvoke turn the returned integer-like value into a boolean. The
 * nested attribute class describes the same signatures as reflection metadata, and _GetType hands
 * out its single shared instance. The argument order in the arrays matches the parameter positions
 * recorded in that metadata.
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

public class PromptForOverwriteCallback extends MulticastDelegate implements Cloneable, ITypeableImplementable
{
  /**
   * Caches the Class object for this type; it is filled on the first _GetType call and reused
   * afterwards.
   */
  private static Class __ThisClass__0x00000000;

  /**
   * .ctor.
   * 
   * @param object Type: System.Object.
   * 
   * @param method Type: System.Int32.
   */
  public PromptForOverwriteCallback(Object object, MethodInfo method)
  {
    // The target object and method go unchanged to MulticastDelegate, which later performs the
    // call for DynamicInvoke and BeginInvoke.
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
   * @param merge Type: FenvaNex.MergeType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @return System.Boolean.
   */
  public boolean Invoke(
    WorkingFolder wf, VaultClientFile file, String origFile, String newFile, MergeType merge, ClrBoolean applyToAll)
  {
    Object[] paramArray = null;
    // Six slots, one per Invoke parameter; indexes 0 to 5 follow the declaration order, which
    // lines up with positions 1 to 6 in the Invoke metadata below.
    paramArray = new Object[6];
    paramArray[0] = wf;
    paramArray[1] = file;
    paramArray[2] = origFile;
    paramArray[3] = newFile;
    paramArray[4] = merge;
    paramArray[5] = applyToAll;
    // DynamicInvoke returns the target's result as an object, which must implement IClrInt or the
    // cast throws ClassCastException; any nonzero value becomes true, so 0 gives false while 1 or
    // -1 give true.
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
   * @param merge Type: FenvaNex.MergeType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @param callback Type: System.AsyncCallback.
   * 
   * @param object Type: System.Object.
   * 
   * @return System.IAsyncResult.
   */
  public IAsyncResult BeginInvoke(
    WorkingFolder wf, VaultClientFile file, String origFile, String newFile, MergeType merge, ClrBoolean applyToAll, AsyncCallback callback, Object object)
  {
    Object[] paramArray = null;
    // Same six-slot layout as Invoke; callback and the state object stay out of the array and go
    // to the inherited BeginInvoke as separate arguments.
    paramArray = new Object[6];
    paramArray[0] = wf;
    paramArray[1] = file;
    paramArray[2] = origFile;
    paramArray[3] = newFile;
    paramArray[4] = merge;
    paramArray[5] = applyToAll;
    // Starts the call through MulticastDelegate and returns the handle that EndInvoke later needs.
    return BeginInvoke(paramArray, callback, object);
  }

  /**
   * EndInvoke.
   * 
   * @param merge Type: FenvaNex.MergeType&.
   * 
   * @param applyToAll Type: System.Boolean&.
   * 
   * @param result Type: System.IAsyncResult.
   * 
   * @return System.Boolean.
   */
  public boolean EndInvoke(MergeType merge, ClrBoolean applyToAll, IAsyncResult result)
  {
    // Fetches the finished call's value from the inherited EndInvoke using result, then converts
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
    // Resolves the class by name once; Class.forName throws ClassNotFoundException if it cannot be
    // loaded, and _GetType passes that on.
    if (__ThisClass__0x00000000 == null)
    {
      __ThisClass__0x00000000 = Class.forName("FenvaNex.PromptForOverwriteCallback");
    }
    // The shared type description comes back only when the runtime class is exactly this one; an
    // instance of a subclass compares unequal and gets null.
    return (__ThisClass__0x00000000 == getClass() ? PromptForOverwriteCallbackAttrib._INSTANCE : null);
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @param obj typeable object
   */
  public PromptForOverwriteCallback(ITypeable obj)
  {
    // Builds the delegate from another typeable object by handing it to the MulticastDelegate
    // constructor.
    super(obj);
  }

  /**
   * Class attributes
   */
  public static class PromptForOverwriteCallbackAttrib extends TypeInfo 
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
    public static final PromptForOverwriteCallbackAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Constructor
     */
    public PromptForOverwriteCallbackAttrib()
    {
      return;
    }

    @Override
    public void createMethodData()
    {
      ParameterInfo[] parameters = null;
      // Slot 0 holds the unnamed return type, and slots 1 to 6 name Invoke's parameters with their
      // positions; merge and applyToAll carry the flag value 32768, which the other parameters
      // lack.
      parameters = new ParameterInfo[7];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
        parameters[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
        parameters[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
        parameters[5] = TypeInfo.createParameterInfo("merge", "FenvaNex.MergeType", 5, 32768);
        parameters[6] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 6, 32768);
      }
      addMethodData("Invoke", null, 198, 3, null, null, parameters);
      // Nine slots: return type, the six Invoke parameters, then callback and object at positions
      // 7 and 8, mirroring the BeginInvoke signature.
      parameters = new ParameterInfo[9];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
        parameters[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
        parameters[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
        parameters[5] = TypeInfo.createParameterInfo("merge", "FenvaNex.MergeType", 5, 32768);
        parameters[6] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 6, 32768);
        parameters[7] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 7, 0);
        parameters[8] = TypeInfo.createParameterInfo("object", "System.Object", 8, 0);
      }
      addMethodData("BeginInvoke", null, 454, 3, null, null, parameters);
      // EndInvoke's entry lists merge, applyToAll and result after the return slot, in the same
      // order as the Java method.
      parameters = new ParameterInfo[4];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("merge", "FenvaNex.MergeType", 1, 32768);
        parameters[2] = TypeInfo.createParameterInfo("applyToAll", "System.Boolean", 2, 32768);
        parameters[3] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 3, 0);
      }
      addMethodData("EndInvoke", null, 454, 3, null, null, parameters);
    }

    @Override
    public void createConstructorData()
    {
      ParameterInfo[] parameters = null;
      // Slot 0 stays null because a constructor has no return type; slots 1 and 2 describe the
      // target object and method.
      parameters = new ParameterInfo[3];
      {
        parameters[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
        parameters[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
      }
      addConstructorData(".ctor", 6278, 3, null, null, parameters);
    }

    /**
     * The delegate declares no properties, so nothing is registered here; the event and field
     * hooks below are empty as well.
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
      // Registers the type under its full name and the FenvaNex namespace, the same name _GetType
      // passes to Class.forName.
      addTypeData("FenvaNex.PromptForOverwriteCallback", "FenvaNex", 257, null);
      return;
    }

    /**
     * To support clr.compiler.ITypeable
     * 
     * @param obj typeable object
     */
    public PromptForOverwriteCallbackAttrib(ITypeable obj)
    {
      super(obj);
    }

    /**
     * Runs once, when the nested class is initialised, to create _INSTANCE.
     */
    public static PromptForOverwriteCallbackAttrib __CreateClass__0x00000000()
    {
      return new PromptForOverwriteCallbackAttrib();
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
