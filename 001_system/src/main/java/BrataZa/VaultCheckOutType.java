/*
 * Defines the check-out type codes as byte constants and describes them through the nested
 * VaultCheckOutTypeAttrib. _GetType returns that description only for an exact VaultCheckOutType
 * instance. Instances carry no state; one constructor passes an ITypeable to the base and the
 * other creates an empty object.
 */
package BrataZa;

/** 
 Check-out type constants.
*/
public class VaultCheckOutType extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  private static Class thisClass = null;
  public static final byte None = 0;
  public static final byte CheckOut = 1;
  public static final byte Exclusive = 2;
  public static final byte RepositorySingleCheckout = 3;
  /**
   * Java bytes are signed, so -1 here has the same bits as 255 read as the unsigned System.Byte
   * named in the field description.
   */
  public static final byte Undefined = -1;

  public system.Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultCheckOutType");
    // Exact-class check: a subclass instance gets null. The Class lookup runs only while the cache
    // is empty and may throw ClassNotFoundException.
    return ((thisClass != getClass()) ? false : true) ? VaultCheckOutTypeAttrib._INSTANCE : null;
  }

  public VaultCheckOutType(clr.compiler.ITypeable typeable)
  {
    super(typeable);
  }

  public VaultCheckOutType()
  {
  }

  public static class VaultCheckOutTypeAttrib extends clr.compiler.TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final VaultCheckOutTypeAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultCheckOutTypeAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      // Only the parameterless constructor is listed; the ITypeable one is left out.
      addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // All five constants are registered with the same flag value and differ only by name, so a
      // new constant also needs its own line here.
      addFieldData("None", "System.Byte", 32854, null);

      addFieldData("CheckOut", "System.Byte", 32854, null);

      addFieldData("Exclusive", "System.Byte", 32854, null);

      addFieldData("RepositorySingleCheckout", "System.Byte", 32854, null);

      addFieldData("Undefined", "System.Byte", 32854, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultCheckOutType", "BrataZa", 1048577, null);
    }

    public VaultCheckOutTypeAttrib(clr.compiler.ITypeable typeable)
    {
      super(typeable);
    }

    public static VaultCheckOutTypeAttrib __CreateClass__0x00000000()
    {
      return new VaultCheckOutTypeAttrib();
    }
  }
}
