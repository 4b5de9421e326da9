/*
 * Carries the outcome of an unshelve step for one item: a name, a message, a parent disk path and
 * a failure flag. The four-argument constructor sets these values, and the get_/set_ accessors
 * expose them. Nothing else in the class reads them. The nested UnshelveResultAttrib registers
 * four read-write properties, the constructor and the backing fields with the TypeInfo runtime.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UnshelveResult extends system.Object implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffeeL;
  public static final long versionSignature = 0x50d1aca1L;

  private static Class thisClass;

  /**
   * The empty-string defaults survive only through the glue constructor. The four-argument
   * constructor overwrites them with whatever it is given.
   */
  private String _name = "";
  private String _message = "";
  private String _parentDiskPath = "";
  private boolean _bFailure = false;

  public String get_Name()
  {
    return this._name;
  }

  public void set_Name(String value)
  {
    this._name = value;
  }

  /**
   * Unlike the other accessors, this getter is named getMessage, and the get_Message metadata
   * entry names it explicitly.
   */
  public String getMessage()
  {
    return this._message;
  }

  public void set_Message(String value)
  {
    this._message = value;
  }

  public String get_ParentDiskPath()
  {
    return this._parentDiskPath;
  }

  public void set_ParentDiskPath(String value)
  {
    this._parentDiskPath = value;
  }

  public boolean get_IsFailure()
  {
    return this._bFailure;
  }

  public void set_IsFailure(boolean value)
  {
    this._bFailure = value;
  }

  /**
   * Stores the arguments with no checks, so a null name, message or path replaces the empty-string
   * default.
   */
  public UnshelveResult(String name, String message, String parentDiskPath, boolean failure)
  {
    this._name = name;
    this._message = message;
    this._parentDiskPath = parentDiskPath;
    this._bFailure = failure;
  }


  /**
   * Returns the shared UnshelveResultAttrib only for objects whose class is exactly
   * UnshelveResult, and a subclass instance gets null. The Class is looked up by name once and
   * then cached.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.UnshelveResult");

    return ((thisClass == getClass() ? 1 : 0) != 0) ? UnshelveResultAttrib._INSTANCE : null;
  }

  public UnshelveResult(ITypeable glue)
  {
    super(glue);
  }

  public static class UnshelveResultAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    /**
     * The descriptor is created once when the nested class is initialized, and every _GetType call
     * returns it.
     */
    public static final UnshelveResultAttrib _INSTANCE = createClass();

  public UnshelveResultAttrib()
  {
  }

  public void createMethodData()
  {
    ParameterInfo[] pconstarray = null;
    ParameterInfo[] pmemarray = null;
    ParameterInfo[] pretarray = null;
    ParameterInfo[] pargsarray = null;

    // A getter uses a one-slot array holding its return type at index 0. A setter uses two slots,
    // leaving index 0 null and putting value at index 1.
    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_Name", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[2];
    pargsarray[1] = createParameterInfo("value", "System.String", 1, 0);
    addMethodData("set_Name", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "System.String", 0, 0);
    // Passes getMessage as the second argument where every other entry passes null, which matches
    // the Java method whose name breaks the get_ pattern.
    addMethodData("get_Message", "getMessage", 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[2];
    pargsarray[1] = createParameterInfo("value", "System.String", 1, 0);
    addMethodData("set_Message", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "System.String", 0, 0);
    addMethodData("get_ParentDiskPath", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[2];
    pargsarray[1] = createParameterInfo("value", "System.String", 1, 0);
    addMethodData("set_ParentDiskPath", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[1];
    pargsarray[0] = createParameterInfo(null, "System.Boolean", 0, 0);
    addMethodData("get_IsFailure", null, 2182, 0, pretarray, null, pargsarray);

    pargsarray = new ParameterInfo[2];
    pargsarray[1] = createParameterInfo("value", "System.Boolean", 1, 0);
    addMethodData("set_IsFailure", null, 2182, 0, pretarray, null, pargsarray);
  }

  public void createConstructorData()
  {
    ParameterInfo[] pconstarray = null;
    ParameterInfo[] pmemarray = null;
    ParameterInfo[] pretarray = null;
    ParameterInfo[] pargsarray = null;

    // Index 0 stays null for the absent return value, and indexes 1 to 4 follow the constructor's
    // parameters in order.
    pargsarray = new ParameterInfo[5];
    pargsarray[1] = createParameterInfo("name", "System.String", 1, 0);
    pargsarray[2] = createParameterInfo("message", "System.String", 2, 0);
    pargsarray[3] = createParameterInfo("parentDiskPath", "System.String", 3, 0);
    pargsarray[4] = createParameterInfo("failure", "System.Boolean", 4, 0);
    addConstructorData(".ctor", 6278, 0, pconstarray, pmemarray, pargsarray);
  }

  public void createPropertyData()
  {
    // Each property names its getter and setter as strings, so renaming an accessor means updating
    // these strings and the matching createMethodData entries.
    addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
    addPropertyData("Message", "System.String", 0, "get_Message", "set_Message", null, null);
    addPropertyData("ParentDiskPath", "System.String", 0, "get_ParentDiskPath", "set_ParentDiskPath", null, null);
    addPropertyData("IsFailure", "System.Boolean", 0, "get_IsFailure", "set_IsFailure", null, null);
  }

  public void createEventData()
  {
  }

  public void createFieldData()
  {
    addFieldData("_name", "System.String", 1, null);
    addFieldData("_message", "System.String", 1, null);
    addFieldData("_parentDiskPath", "System.String", 1, null);
    addFieldData("_bFailure", "System.Boolean", 1, null);
  }

  public void createTypeData()
  {
    addTypeData("FenvaNex.UnshelveResult", "FenvaNex", 1048577, null);
  }

  public UnshelveResultAttrib(ITypeable glue)
  {
    super(glue);
  }

  public static UnshelveResultAttrib createClass()
  {
    return new UnshelveResultAttrib();
  }
  }
}
