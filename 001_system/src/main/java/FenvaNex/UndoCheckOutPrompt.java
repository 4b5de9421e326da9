/*
 * Keeps the state of an undo-check-out prompt across a run of files. DoPrompt either replays a
 * remembered action or asks a PromptForUndoCheckOutCallback. It hands that callback ActionRef and
 * ApplyToAllRef wrappers, which write straight into this object's _action and _applyToAll. Once
 * apply-to-all is set, later calls skip the callback. The nested UndoCheckOutPromptAttrib
 * describes the type's members to the TypeInfo runtime.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

public class UndoCheckOutPrompt extends system.Object implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffeeL;
  public static final long versionSignature = 0x50d1aca1L;

  /**
   * Holds the Class found by name on the first _GetType call, so later calls reuse it.
   */
  private static Class thisClass;

  /**
   * Starts as the constructor's action and can be changed by the callback through ActionRef.
   */
  private int _action;
  private PromptForUndoCheckOutCallback _func;
  private Object _dialogOwner;
  private boolean _keepGoing;
  private boolean _applyToAll;

  /**
   * Gives a by-reference view of the owning prompt's _action, so a value the callback sets lands
   * in the prompt itself.
   */
  public static class ActionRef extends LocalCopyType implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public int getValue()
    {
      return this.objref._action;
    }

    public void setValue(int value)
    {
      this.objref._action = value;
    }

    private UndoCheckOutPrompt objref;
    
    public ActionRef(UndoCheckOutPrompt objref)
    {
      this.objref = objref;
    }
  }
  /**
   * Exposes _applyToAll as an int: getValue gives 1 or 0, and setValue treats any nonzero value as
   * true; a boolean setValue writes the field too.
   */
  public static class ApplyToAllRef extends ClrBoolean implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public int getValue()
    {
      return this.objref._applyToAll ? 1 : 0;
    }

    public void setValue(boolean value)
    {
      this.objref._applyToAll = value;
    }

    public void setValue(int value)
    {
      this.objref._applyToAll = (value != 0);
    }

    private UndoCheckOutPrompt objref;
    
    public ApplyToAllRef(UndoCheckOutPrompt objref)
    {
      this.objref = objref;
    }
  }
  public int get_Action()
  {
    return this._action;
  }

  public boolean get_KeepGoing()
  {
    return this._keepGoing;
  }

  public void set_KeepGoing(boolean value)
  {
    this._keepGoing = value;
  }

  /**
   * Returns whether to continue, and every path copies the current _action into action, so action
   * must not be null.
   */
  public boolean DoPrompt(WorkingFolder folder, VaultClientFile file, String oldDiskPath, String newDiskPath, LocalCopyType action)
  {
    // Replays the stored choice without asking and leaves _keepGoing untouched. For example, if an
    // earlier callback set action 2 and apply-to-all, each later call writes 2 and returns true.
    if (this._applyToAll)
    {
      action.setValue(this._action);
      return true;
    }
    // With no callback, the constructor's action passes through unchanged and processing
    // continues.
    if (this._func == null)
    {
      action.setValue(this._action);
      return true;
    }
    // While it runs, the callback may change _action and _applyToAll through the wrappers. Its
    // result becomes both _keepGoing and the return value.
    this._keepGoing = this._func.Invoke(folder, file, oldDiskPath, newDiskPath, new ActionRef(this), new ApplyToAllRef(this), this._dialogOwner);
    action.setValue(this._action);

    return this._keepGoing;
  }

  /**
   * Apply-to-all starts off, so the first DoPrompt reaches the callback when one is given.
   */
  public UndoCheckOutPrompt(int action, PromptForUndoCheckOutCallback callback, Object dialogOwner)
  {
    this._keepGoing = true;
    this._applyToAll = false;
    this._action = action;
    this._func = callback;
    this._dialogOwner = dialogOwner;
  }


  /**
   * Returns the shared descriptor only when the runtime class is exactly UndoCheckOutPrompt; a
   * subclass instance gets null.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.UndoCheckOutPrompt");

    return ((thisClass == getClass() ? 1 : 0) != 0) ? UndoCheckOutPromptAttrib._INSTANCE : null;
  }

  public UndoCheckOutPrompt(ITypeable glue)
  {
    super(glue);
  }

  public static class UndoCheckOutPromptAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public static final UndoCheckOutPromptAttrib _INSTANCE = createClass();

  public UndoCheckOutPromptAttrib()
  {
  }

  public void createMethodData()
  {
    ParameterInfo[] pconstarray = null;
    ParameterInfo[] pmemarray = null;
    ParameterInfo[] pretarray = null;
    ParameterInfo[] pargsarray = null;

    // Slot 0 holds the return type and slot n holds parameter n, so setters leave slot 0 null.
    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "FenvaNex.LocalCopyType", 0, 0);
    addMethodData("get_Action", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "System.Boolean", 0, 0);
    addMethodData("get_KeepGoing", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[2];
    pargsarray[1] = createParameterInfo("value", "System.Boolean", 1, 0);
    addMethodData("set_KeepGoing", null, 2182, 0, pretarray, null, pargsarray);

    // The metadata names wf and origFile differ from the Java parameter names, and only action
    // carries a nonzero flag.
    pargsarray = new ParameterInfo[6];
    pargsarray[0] = createParameterInfo(null, "System.Boolean", 0, 0);
    pargsarray[1] = createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
    pargsarray[2] = createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
    pargsarray[3] = createParameterInfo("origFile", "System.String", 3, 0);
    pargsarray[4] = createParameterInfo("newFile", "System.String", 4, 0);
    pargsarray[5] = createParameterInfo("action", "FenvaNex.LocalCopyType", 5, 32770);
    addMethodData("DoPrompt", null, 134, 0, pretarray, null, pargsarray);
  }

  public void createConstructorData()
  {
    ParameterInfo[] pconstarray = null;
    ParameterInfo[] pmemarray = null;
    ParameterInfo[] pretarray = null;
    ParameterInfo[] pargsarray = null;

    // Slots 1 to 3 follow the constructor's parameters in order, with callback recorded as func.
    pargsarray = new ParameterInfo[4];
    pargsarray[1] = createParameterInfo("action", "FenvaNex.LocalCopyType", 1, 0);
    pargsarray[2] = createParameterInfo("func", "FenvaNex.PromptForUndoCheckOutCallback", 2, 0);
    pargsarray[3] = createParameterInfo("dialogOwner", "System.Object", 3, 0);
    addConstructorData(".ctor", 6278, 0, pconstarray, pmemarray, pargsarray);
  }

  public void createPropertyData()
  {
    // Action has a getter only, while KeepGoing is registered with both accessors.
    addPropertyData("Action", "FenvaNex.LocalCopyType", 0, "get_Action", null, null, null);
    addPropertyData("KeepGoing", "System.Boolean", 0, "get_KeepGoing", "set_KeepGoing", null, null);
  }

  public void createEventData()
  {
  }

  public void createFieldData()
  {
    addFieldData("_action", "FenvaNex.LocalCopyType", 1, null);
    addFieldData("_func", "FenvaNex.PromptForUndoCheckOutCallback", 1, null);
    addFieldData("_dialogOwner", "System.Object", 1, null);
    addFieldData("_keepGoing", "System.Boolean", 1, null);
    addFieldData("_applyToAll", "System.Boolean", 1, null);
  }

  public void createTypeData()
  {
    addTypeData("FenvaNex.UndoCheckOutPrompt", "FenvaNex", 1048577, null);
  }

  public UndoCheckOutPromptAttrib(ITypeable glue)
  {
    super(glue);
  }

  public static UndoCheckOutPromptAttrib createClass()
  {
    return new UndoCheckOutPromptAttrib();
  }
  }
}
