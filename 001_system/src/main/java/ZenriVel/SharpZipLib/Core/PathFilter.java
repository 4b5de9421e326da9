package ZenriVel.SharpZipLib.Core;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Type;

/**
PathFilter filters directories and files within a file system using the <see cref="File/> nameFilter.

@see NameFilter
*/
public class PathFilter 
  extends system.Object
  implements Cloneable, IScanFilter, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffee;
  public static final long versionSignature = 0x50d1aca1;
  private static Class thisClass;

  /**
   * Built once in the constructor and reused by every IsMatch call.
   */
  private NameFilter nameFilter_;

	/**
	Initialise a new instance of PathFilter.

	@param nameFilter
		The filter to apply.
	*/
	public PathFilter(String nameFilter)
	{
		nameFilter_ = createClass(nameFilter);
	}

	/**
	Test a name to see if it matches the filter.

	@param name The name to test.
	@return True if the name matches, false otherwise.
	@see NameFilter#IsMatch
	*/
	public boolean IsMatch(String name)
	{
		// The name is expanded to a full path first, so a relative name is resolved against the
		// current directory and the filter must match the absolute form; "a.txt" is tested as the
		// current directory followed by "a.txt".
		return (nameFilter_.IsMatch(Path.GetFullPath(name)));
	}

	/**
	* {@inheritDoc}
	*/
public Type _GetType() throws ClassNotFoundException
{
  // Looked up once and cached; only an object whose class is exactly PathFilter gets this
  // metadata, a subclass instance gets null.
  if (thisClass == null)
    thisClass = Class.forName("ZenriVel.SharpZipLib.Core.PathFilter");  
  return thisClass == this.getClass() ? PathFilterAttrib._INSTANCE : null;
}

  public PathFilter(ITypeable instance)
  {
    super(instance);
  }

  static public NameFilter createClass(String nameFilter)
  {
    return new NameFilter(nameFilter);
  }

  public static class PathFilterAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffee;
    public static final long versionSignature = 0x50d1aca1;

    public static final PathFilterAttrib _INSTANCE = PathFilterAttrib.createClass();

    public PathFilterAttrib()
    {
      // empty.
    }

    public void createMethodData()
    {
      ParameterInfo[] param;

      param = new ParameterInfo[2];
      param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      param[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
      addMethodData("IsMatch", null, 454,0, null, null, param);
    }

    public void createConstructorData()
    {
      ParameterInfo[] param;

      // A constructor has no return value, so slot 0 stays null and the filter string is parameter
      // 1.
      param = new ParameterInfo[2];
      param[1] = TypeInfo.createParameterInfo("filter", "System.String", 1, 0);
      super.addConstructorData(".ctor", 6278, 0, null, null,param);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("nameFilter", "ZenriVel.SharpZipLib.Core.NameFilter", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("ZenriVel.SharpZipLib.Core.PathFilter", 
                  "ZenriVel.SharpZipLib", 1048577, null);
    }

    public PathFilterAttrib(ITypeable instance)
    {
      super(instance);
    }

    static public PathFilterAttrib createClass()
    {
      return new PathFilterAttrib();
    }

  }
}
