/*
 * Maps a small fixed set of resource keys to display text through the static GetString, and
 * returns null for any other key. The nested attribute class records GetString, the no-argument
 * constructor and the type for reflection, and _GetType returns its single shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class PropertiesFormatStrings extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Holds the Class object once _GetType has resolved it.
   */
  private static Class __ThisClass__0x00000000;

  /**
   * .ctor.
   */
  public PropertiesFormatStrings()
  {
    return;
  }

  /**
   * Returns the display text for a resource key, or null if the key is unknown.
   * Keys are matched by their interned reference.
   * 
   * @param key Type: System.String.
   * 
   * @return System.String.
   */
  public static String GetString(String key)
  {
    if (key != null)
    {
      // IsInterned gives back the pooled instance for key. The == tests below compare that
      // reference with the literals, so a key matches only when its interned instance is the
      // literal itself.
      String interned = StringStaticWrapper.IsInterned(key);
      // Example: "Modified_NeedsMerge" yields "Needs Merge", and "Modified_SizeUnchanged" yields
      // "Size Unchanged".
      if (interned == "Modified_NeedsMerge")
      {
        return "Needs Merge";
      }
      if (interned == "Modified_SizeUnchanged")
      {
        return "Size Unchanged";
      }
    }

    // Reached for a null key and for any key that matched neither literal.
    return null;
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @return system.Type
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (__ThisClass__0x00000000 == null)
    {
      __ThisClass__0x00000000 = Class.forName("FenvaNex.PropertiesFormatStrings");
    }
    // Only an exact instance of this class gets the shared description; a subclass instance gets
    // null.
    return (__ThisClass__0x00000000 == getClass() ? PropertiesFormatStringsAttrib._INSTANCE : null);
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @param obj typeable object
   */
  public PropertiesFormatStrings(ITypeable obj)
  {
    super(obj);
  }

  /**
   * Class attributes
   */
  public static class PropertiesFormatStringsAttrib extends TypeInfo 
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
    public static final PropertiesFormatStringsAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Constructor
     */
    public PropertiesFormatStringsAttrib()
    {
      return;
    }

    @Override
    public void createMethodData()
    {
      ParameterInfo[] parameters = null;
      parameters = new ParameterInfo[2];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        // Reflection sees the parameter under the name resourceKey, although the Java parameter is
        // key.
        parameters[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
      }
      addMethodData("GetString", null, 150, 0, null, null, parameters);
    }

    @Override
    public void createConstructorData()
    {
      // A single empty slot: no return type and no parameters for the default constructor.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
    }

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
      // Registers the type under the same full name that _GetType resolves.
      addTypeData("FenvaNex.PropertiesFormatStrings", "FenvaNex", 1048577, null);
      return;
    }

    /**
     * To support clr.compiler.ITypeable
     * 
     * @param obj typeable object
     */
    public PropertiesFormatStringsAttrib(ITypeable obj)
    {
      super(obj);
    }

    public static PropertiesFormatStringsAttrib __CreateClass__0x00000000()
    {
      return new PropertiesFormatStringsAttrib();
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
