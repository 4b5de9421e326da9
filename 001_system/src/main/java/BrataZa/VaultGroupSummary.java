/*
 * Holds the public fields describing a group (ID, name, description, owner ID, owner type, owner
 * name and access info) and derives a display name from the owner and group name.
 * VaultGroupSummaryAttrib publishes these fields, the get_FullName method and a read-only FullName
 * property backed by it to the TypeInfo reflection layer. _GetType returns that nested class's
 * shared instance for exact instances of this type.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultGroupSummary extends system.Object
    implements java.io.Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Class object loaded by name on the first _GetType call and cached for later calls.
   */
  private static java.lang.Class thisClass;
  public int GroupID;
  public java.lang.String Name;
  public java.lang.String Description;
  public int OwnerID;
  public java.lang.String OwnerType;
  public java.lang.String OwnerName;
  public VaultAccessInfo AccessInfo;

  /**
   * Prefixes the owner only when one is set: OwnerName "Ops" and Name "Build" give "Ops: Build",
   * while a null or empty OwnerName returns Name unchanged, which may itself be null.
   */
  public java.lang.String get_FullName()
  {
    java.lang.String str = this.Name;
    if ((this.OwnerName != null) && (StringStaticWrapper.op_Inequality(this.OwnerName, StringStaticWrapper.Empty)))
      str = StringStaticWrapper.Concat(this.OwnerName, ": ", this.Name);
    return str;
  }

  public VaultGroupSummary()
  {
    super();

    // Only AccessInfo is assigned explicitly; the other fields keep the Java defaults of 0 and
    // null.
    this.AccessInfo = null;
  }

  public system.Type _GetType() throws java.lang.ClassNotFoundException
  {
    if (BrataZa.VaultGroupSummary.thisClass == null)
      BrataZa.VaultGroupSummary.thisClass = java.lang.Class.forName("BrataZa.VaultGroupSummary");
    boolean flag = BrataZa.VaultGroupSummary.thisClass == getClass();
    // A subclass instance fails the class comparison and gets null instead of the metadata
    // instance.
    return flag ? VaultGroupSummaryAttrib._INSTANCE : null;
  }

  public VaultGroupSummary(ITypeable $dummy)
  {
    super($dummy);
  }

  public static class VaultGroupSummaryAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final BrataZa.VaultGroupSummary.VaultGroupSummaryAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultGroupSummaryAttrib()
    {
    }

    public void createMethodData()
    {
      system.Globalization.CultureInfo localCultureInfo = null;
      ParameterInfo[] arrayOfParameterInfo = new ParameterInfo[1];
      // Slot 0 describes the return value, so a parameterless getter needs an array of one.
      arrayOfParameterInfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_FullName", null, 2182, 0, null, localCultureInfo, arrayOfParameterInfo);
    }

    public void createConstructorData()
    {
      system.Globalization.CultureInfo localCultureInfo = null;
      ParameterInfo[] arrayOfParameterInfo = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo, arrayOfParameterInfo);
    }

    public void createPropertyData()
    {
      // The setter argument is null, so FullName is read-only and always computed by get_FullName
      // rather than stored.
      addPropertyData("FullName", "System.String", 0, "get_FullName", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("GroupID", "System.Int32", 6, null);
      addFieldData("Name", "System.String", 6, null);
      addFieldData("Description", "System.String", 6, null);
      addFieldData("OwnerID", "System.Int32", 6, null);
      addFieldData("OwnerType", "System.String", 6, null);
      addFieldData("OwnerName", "System.String", 6, null);
      addFieldData("AccessInfo", "BrataZa.VaultAccessInfo", 6, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultGroupSummary", "BrataZa", 1056769, null);
    }

    public VaultGroupSummaryAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BrataZa.VaultGroupSummary.VaultGroupSummaryAttrib __CreateClass__0x00000000()
    {
      return new BrataZa.VaultGroupSummary.VaultGroupSummaryAttrib();
    }
  }
}
