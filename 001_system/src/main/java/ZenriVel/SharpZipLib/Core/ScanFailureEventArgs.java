/*
 * Carries the name of an item whose scan failed, the Throwable raised for it, and a continue flag
 * that starts true and can be changed afterwards. The main constructor stores name and exception
 * exactly as given and sets the flag. Only the flag has a setter, so name and exception stay
 * fixed. The nested TypeInfo subclass describes the accessors, the Name, Exception and
 * ContinueRunning properties and the three fields, and _GetType returns its shared instance.
 */
package ZenriVel.SharpZipLib.Core;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
Event arguments for scanning failures.
*/
public class ScanFailureEventArgs 
  extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffee;
  public static final long versionSignature = 0x50d1aca1;

  private static Class thisClass;

	private String name_;
  private Throwable exception_;
  
	/**
	Initialise a new instance of <see cref="ScanFailureEventArgs"/>
	*/
	public ScanFailureEventArgs(String name, Throwable exception)
	{
		name_ = name;
		exception_ = exception;
		// Starts as true, so if no receiver calls set_ContinueRunning(false),
		// get_ContinueRunning() reads true; for example new ScanFailureEventArgs("a.txt", ex)
		// reports true.
		continueRunning_ = true;
	}

	/**
	The applicable name.
	*/
	public String get_Name()
	{
		return name_;
	}

	/**
	The applicable exception.
	*/
	public Throwable get_Exception()
	{
		return exception_;
	}

	/**
	Get /set a value indicating wether scanning should continue.
	*/
	public boolean get_ContinueRunning()
	{
		return continueRunning_;
	}

	public void set_ContinueRunning(boolean value)
	{
    continueRunning_ = value;
	}

	/**
	 * Declared after the accessors, which Java allows. Its language default is false, so it reads
	 * true only because the main constructor sets it.
	 */
	private boolean continueRunning_;
  
  /**
  * {@inheritDoc}
  */
public Type _GetType() throws ClassNotFoundException
{
  if (thisClass == null)
    thisClass = Class.forName("ZenriVel.SharpZipLib.Core.ScanFailureEventArgs");  
  // Returns the metadata only when the runtime class is exactly ScanFailureEventArgs; a subclass
  // instance gets null.
  return thisClass == this.getClass() ? ScanFailureEventArgsAttrib._INSTANCE : null;
}

  /**
   * This constructor sets none of the three fields, so name and exception stay null and the
   * continue flag stays false.
   */
  public ScanFailureEventArgs(ITypeable instance)
  {
    super(instance);
  }

  public static class ScanFailureEventArgsAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffee;
    public static final long versionSignature = 0x50d1aca1;

    public static final ScanFailureEventArgsAttrib _INSTANCE = ScanFailureEventArgsAttrib.createClass();

    public ScanFailureEventArgsAttrib()
    {
      // empty.
    }

    public void createMethodData()
    {
      ParameterInfo[] param;

      // ===========================================
      // public String get_Name()
      // ===========================================
      param = new ParameterInfo[1];
      // Slot 0 with position 0 is the return type; the getters have no parameters, so the array
      // has one slot.
      param[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      super.addMethodData("get_Name", null, 2182,0, null, null, param);

      // ===========================================
      // public Throwable get_Exception()
      // ===========================================
      param = new ParameterInfo[1];
      // The Java Throwable is described here as System.Exception.
      param[0] = TypeInfo.createParameterInfo(null, "System.Exception", 0, 0);
      addMethodData("get_Exception", null, 2182,0, null, null, param);

      // ===========================================
      // public boolean get_ContinueRunning()
      // ===========================================
      param = new ParameterInfo[1];
      param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_ContinueRunning", null, 2182,0, null, null, param);

      // ===========================================
      // public void set_ContinueRunning(boolean value)
      // ===========================================
      param = new ParameterInfo[2];
      // The setter returns nothing, so slot 0 stays null and value sits at position 1.
      param[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_ContinueRunning", null, 2182,0, null, null, param);

    }

    public void createConstructorData()
    {
      ParameterInfo[] param;

      param = new ParameterInfo[3];
      param[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
      param[2] = TypeInfo.createParameterInfo("e", "System.Exception", 2, 0);
      super.addConstructorData(".ctor", 6278, 0, null, null,param);
    }

    public void createPropertyData()
    {
      // Each property names its getter and, in the next argument, its setter. Name and Exception
      // pass null there, and only ContinueRunning names set_ContinueRunning.
      addPropertyData("Name", "System.String", 0, "get_Name", null, null, null);
      addPropertyData("Exception", "System.Exception", 0, "get_Exception", null, null, null);
      addPropertyData("ContinueRunning", "System.Boolean", 0, "get_ContinueRunning", "set_ContinueRunning", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Fields are recorded without the trailing underscore the Java fields use, for example name
      // for name_.
      addFieldData("name", "System.String", 1, null);
      addFieldData("exception", "System.Exception", 1, null);
      addFieldData("continueRunning", "System.Boolean", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("ZenriVel.SharpZipLib.Core.ScanFailureEventArgs", 
                  "ZenriVel.SharpZipLib", 1048577, null);
    }

    public ScanFailureEventArgsAttrib(ITypeable instance)
    {
      super(instance);
    }

    static public ScanFailureEventArgsAttrib createClass()
    {
      return new ScanFailureEventArgsAttrib();
    }

  }
}
