package ZenriVel.SharpZipLib.Core;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
The IScanFilter interface provides a way to exclude certian files from
consideration when scanning a directory tree. Typical implementations
might implement IsMatch by simple name matching but more complex implemetations
are possible. For example one of an IScanFilter could check the file system date of the files or directories.
*/
public interface IScanFilter extends ITypeable
{
  /**
   * Interface fields are implicitly public static final, so these are constants shared by every
   * implementer.
   */
  long serialVersionUID = 0xcaffee;
  long versionSignature = 0x50d1aca1;

	/**
	Test a name to see if it 'matches' a criteria.

	@param name The value for example a file name, to test
	@return Returns true if the name 'matches' false otherwise
	*/
	boolean IsMatch(String name);

  /**
   * Runtime type description of IScanFilter; one shared instance is built when the class loads,
   * through createClass.
   */
  public static class IScanFilterAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffee;
    public static final long versionSignature = 0x50d1aca1;
    public static final IScanFilterAttrib _INSTANCE = IScanFilterAttrib.createClass();

    public IScanFilterAttrib()
    {
      // empty.
    }

    public void createMethodData()
    {
      ParameterInfo[] param;

      // Slot 0 describes the return value and has no name; each parameter sits at the index given
      // as its position, so "name" is slot 1.
      param = new ParameterInfo[2];
      param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      param[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
      addMethodData("IsMatch", null, 1478,0, null, null, param);
    }

    public void createConstructorData()
    {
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
      addTypeData("ZenriVel.SharpZipLib.Core.IScanFilter", 
                  "ZenriVel.SharpZipLib", 161, null);
    }

    public IScanFilterAttrib(ITypeable instance)
    {
      super(instance);
    }

    static public IScanFilterAttrib createClass()
    {
      return new IScanFilterAttrib();
    }

  }
}
