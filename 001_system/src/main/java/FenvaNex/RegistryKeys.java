/*
 * Reads default configuration values by name from Resources.ConfigDefaults. Both static methods
 * look up the setting, turn the stored object into text with ObjectStaticWrapper.toString, and
 * GetDefaultAsBool then parses that text with ClrBoolean.Parse. The nested attribute class
 * describes both methods and the constructor for reflection, and _GetType returns its single
 * shared instance.
 */
package FenvaNex;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

public class RegistryKeys extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Caches the Class object after the first _GetType call.
   */
  private static Class __ThisClass__0x00000000;

  /**
   * GetDefaultAsBool.
   * 
   * @param setting Type: System.String.
   * 
   * @return System.Boolean.
   */
  public static boolean GetDefaultAsBool(String setting)
  {
    // Uses the same lookup and text conversion as GetDefaultAsString, then parses the text.
    // Reading one setting through both methods therefore gives its text and the boolean parsed
    // from that same text, and the text must be something ClrBoolean.Parse accepts.
    return ClrBoolean.Parse(ObjectStaticWrapper.toString(Resources.ConfigDefaults.GetObject(setting)));
  }

  /**
   * GetDefaultAsString.
   * 
   * @param setting Type: System.String.
   * 
   * @return System.String.
   */
  public static String GetDefaultAsString(String setting)
  {
    // Returns the default's text without parsing, so a setting of any stored kind can be read
    // here.
    return ObjectStaticWrapper.toString(Resources.ConfigDefaults.GetObject(setting));
  }

  /**
   * .ctor.
   */
  public RegistryKeys()
  {
    return;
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
      // Resolves the class once by its full name; ClassNotFoundException propagates to the caller.
      __ThisClass__0x00000000 = Class.forName("FenvaNex.RegistryKeys");
    }
    // Subclass instances compare unequal here and receive null instead of the shared description.
    return (__ThisClass__0x00000000 == getClass() ? RegistryKeysAttrib._INSTANCE : null);
  }

  /**
   * To support clr.compiler.ITypeable
   * 
   * @param obj typeable object
   */
  public RegistryKeys(ITypeable obj)
  {
    super(obj);
  }

  /**
   * Class attributes
   */
  public static class RegistryKeysAttrib extends TypeInfo 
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
    public static final RegistryKeysAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Constructor
     */
    public RegistryKeysAttrib()
    {
      return;
    }

    @Override
    public void createMethodData()
    {
      ParameterInfo[] parameters = null;
      parameters = new ParameterInfo[2];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("setting", "System.String", 1, 0);
      }
      // Each entry holds the return type at slot 0 and the setting parameter at position 1,
      // matching the Java methods.
      addMethodData("GetDefaultAsBool", null, 150, 0, null, null, parameters);
      parameters = new ParameterInfo[2];
      {
        parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        parameters[1] = TypeInfo.createParameterInfo("setting", "System.String", 1, 0);
      }
      addMethodData("GetDefaultAsString", null, 150, 0, null, null, parameters);
    }

    @Override
    public void createConstructorData()
    {
      // The default constructor has neither a return type nor parameters, so its one slot stays
      // empty.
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
      // Registers the type under the name _GetType passes to Class.forName.
      addTypeData("FenvaNex.RegistryKeys", "FenvaNex", 1048577, null);
      return;
    }

    /**
     * To support clr.compiler.ITypeable
     * 
     * @param obj typeable object
     */
    public RegistryKeysAttrib(ITypeable obj)
    {
      super(obj);
    }

    public static RegistryKeysAttrib __CreateClass__0x00000000()
    {
      return new RegistryKeysAttrib();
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
