/*
 * Plain data holder for one share entry: an ID, a one-character type, a permission code, a name
 * and a display flag, all public fields whose defaults are set by the no-argument constructor. The
 * nested VaultGroupShareAttrib registers the same fields, one constructor and the type itself with
 * the TypeInfo reflection layer, and _GetType hands out that class's single shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultGroupShare extends system.Object
    implements java.io.Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Class object for this type, loaded by name on the first _GetType call and reused after that.
   */
  private static java.lang.Class thisClass;
  public int ShareID;
  public char ShareType;
  public int SharePermission;
  public java.lang.String ShareName;
  public boolean Display;

  public VaultGroupShare()
  {
    super();

    this.ShareID = 0;
    // Defaults are 'R' for the type and 1 for the permission; the ITypeable constructor skips
    // these assignments, leaving '\0' and 0.
    this.ShareType = 'R';
    this.SharePermission = 1;
    this.ShareName = null;
    this.Display = false;
  }

  public system.Type _GetType() throws java.lang.ClassNotFoundException
  {
    if (BrataZa.VaultGroupShare.thisClass == null)
      BrataZa.VaultGroupShare.thisClass = java.lang.Class.forName("BrataZa.VaultGroupShare");
    boolean flag = BrataZa.VaultGroupShare.thisClass == getClass();
    // Only an exact VaultGroupShare gets the metadata instance; a subclass instance returns null
    // because its getClass differs from the cached class.
    return flag ? VaultGroupShareAttrib._INSTANCE : null;
  }

  public VaultGroupShare(ITypeable $dummy)
  {
    super($dummy);
  }

  public static class VaultGroupShareAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final BrataZa.VaultGroupShare.VaultGroupShareAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultGroupShareAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      system.Globalization.CultureInfo localCultureInfo = null;
      ParameterInfo[] arrayOfParameterInfo = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo, arrayOfParameterInfo);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("ShareID", "System.Int32", 6, null);
      addFieldData("ShareType", "System.Char", 6, null);
      // Registered as BrataZa.VaultGroupSharePermission although the Java field holds an int.
      addFieldData("SharePermission", "BrataZa.VaultGroupSharePermission", 6, null);
      addFieldData("ShareName", "System.String", 6, null);
      addFieldData("Display", "System.Boolean", 6, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultGroupShare", "BrataZa", 1056769, null);
    }

    public VaultGroupShareAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BrataZa.VaultGroupShare.VaultGroupShareAttrib __CreateClass__0x00000000()
    {
      return new BrataZa.VaultGroupShare.VaultGroupShareAttrib();
    }
  }
}
