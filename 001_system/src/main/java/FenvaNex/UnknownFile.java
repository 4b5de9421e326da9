/*
 * Ties a VaultClientFile to a disk path and its working folder path, with a foundexactmatch flag
 * that callers set later. Callers read and write the public fields directly. The nested
 * UnknownFileAttrib registers only the constructor and the four fields with the TypeInfo runtime.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UnknownFile extends system.Object implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 0xcaffeeL;
  public static final long versionSignature = 0x50d1aca1L;

  private static Class thisClass;

  public VaultClientFile file = null;
  public String workingfolderpath = null;
  public String diskpath = null;
  /**
   * The constructor never sets this flag, so it stays false until outside code assigns it.
   */
  public boolean foundexactmatch = false;

  /**
   * The parameter order (file, disk path, working folder path) differs from the field order, and
   * the constructor metadata follows the parameter order.
   */
  public UnknownFile(VaultClientFile vaultClientFile, String diskPath, String workingFolderPath)
  {
    this.file = vaultClientFile;
    this.workingfolderpath = workingFolderPath;
    this.diskpath = diskPath;
  }



  /**
   * Returns the shared UnknownFileAttrib only when the class is exactly UnknownFile, and null
   * otherwise. The Class found by name is cached after the first call.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.UnknownFile");

    return ((thisClass == getClass() ? 1 : 0) != 0) ? UnknownFileAttrib._INSTANCE : null;
  }

  public UnknownFile(ITypeable glue)
  {
    super(glue);
  }

  public static class UnknownFileAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public static final UnknownFileAttrib _INSTANCE = createClass();

  public UnknownFileAttrib()
  {
  }

  public void createMethodData()
  {
  }

  public void createConstructorData()
  {
    ParameterInfo[] pconstarray = null;
    ParameterInfo[] pmemarray = null;
    ParameterInfo[] pretarray = null;
    ParameterInfo[] pargsarray = null;

    // Slot 0 stays null because a constructor returns nothing, and slots 1 to 3 mirror the
    // parameters in order.
    pargsarray = new ParameterInfo[4];
    pargsarray[1] = createParameterInfo("vaultClientFile", "FenvaNex.VaultClientFile", 1, 0);
    pargsarray[2] = createParameterInfo("diskPath", "System.String", 2, 0);
    pargsarray[3] = createParameterInfo("workingFolderPath", "System.String", 3, 0);
    addConstructorData(".ctor", 6278, 0, pconstarray, pmemarray, pargsarray);
  }

  public void createPropertyData()
  {
  }

  public void createEventData()
  {
  }

  public void createFieldData()
  {
    addFieldData("file", "FenvaNex.VaultClientFile", 6, null);
    addFieldData("workingfolderpath", "System.String", 6, null);
    addFieldData("diskpath", "System.String", 6, null);
    addFieldData("foundexactmatch", "System.Boolean", 6, null);
  }

  public void createTypeData()
  {
    addTypeData("FenvaNex.UnknownFile", "FenvaNex", 1048577, null);
  }

  public UnknownFileAttrib(ITypeable glue)
  {
    super(glue);
  }

  public static UnknownFileAttrib createClass()
  {
    return new UnknownFileAttrib();
  }
  }
}
