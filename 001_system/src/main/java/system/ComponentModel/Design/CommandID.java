/*
 * Identifies a command by a Guid group and an integer ID, with value equality, hashing and a text
 * form built from both parts. The constructor stores a clone of the group Guid, and get_Guid
 * returns a clone, so no getter returns the guid field itself. The nested IdRef is a ClrInt32
 * whose value reads and writes the owner's cID; hashCode and toString wrap the ID in it to use
 * ClrInt32's behavior. CommandIDAttrib registers the members for reflection and answers
 * ComVisibleAttribute queries.
 */
package system.ComponentModel.Design;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public class CommandID extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * Not a snapshot: getValue and setValue go straight to owner.cID, so a write through an IdRef
   * changes the owning CommandID's ID.
   */
  public static class IdRef extends ClrInt32 implements Cloneable
  {
    private CommandID owner;
    @Override
    public int getValue()
    {
      return owner.cID;
    }

    @Override
    public void setValue(int value)
    {
      owner.cID = value;
    }

    /**
     * owner must be non-null before getValue or setValue runs; otherwise those calls throw
     * NullPointerException.
     */
    public IdRef(CommandID _owner)
    {
      super();
      owner = _owner;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

  }

  private Guid guid;
  private int cID;
  /**
   * menuGroup must not be null, since __Clone__ is called on it directly. The group is cloned and
   * then copied into the fresh Guid made just above, not stored by reference.
   */
  public CommandID(Guid menuGroup, int commandID)
  {
    super();
    guid = new Guid();
    {
      cID = commandID;
      Guid cpoy = (Guid)menuGroup.__Clone__();
      guid.__Copy__(cpoy);
    }
  }

  public Guid get_Guid()
  {
    return (Guid)guid.__Clone__();
  }

  public int get_ID()
  {
    return cID;
  }

  /**
   * A null or non-CommandID obj fails the instanceof test and returns false, and the same
   * reference returns true. Otherwise the Guids are compared first, and the IDs only when those
   * match. The locals guid and cID shadow the fields, so this.guid and this.cID are needed to
   * reach the fields.
   */
  public boolean equals(Object obj)
  {
    Guid guid = new Guid();
    int cID = 0;
    ClrInt32 boxedCID = Boxer.Box(cID);
    CommandID command = ((obj instanceof CommandID) ? (CommandID)obj : null);
    if (command == null)
    {
      return false;
    }
    if (obj == this)
    {
      return true;
    }
    guid = ((CommandID)obj).get_Guid();
    if (guid.equals((Guid)this.guid.__Clone__()))
    {
      cID = ((CommandID)obj).get_ID();
      // The other ID goes into the boxed holder and is compared with this object's boxed ID
      // through ClrInt32.equals.
      boxedCID.setValue(cID);
      return boxedCID.equals(Boxer.Box(this.cID));
    }
    return false;
  }

  /**
   * Combines the Guid hash with the ClrInt32 hash of the ID by XOR, drawing on the same two values
   * that equals compares.
   */
  public int hashCode()
  {
    IdRef temp = new IdRef(this);
    return (guid.hashCode() ^ temp.hashCode());
  }

  /**
   * The text is the Guid's string, then " : ", then the ID in its ClrInt32 string form.
   */
  public String toString()
  {
    IdRef temp = new IdRef(this);
    return StringStaticWrapper.Concat(guid.toString(), " : ", temp.toString());
  }

  public Type _GetType() throws ClassNotFoundException
  {
    if (null == thisClass)
    {
      thisClass = Class.forName("system.ComponentModel.Design.CommandID");
    }
    return ((thisClass == this.getClass()) ? CommandIDAttrib._INSTANCE : null);
  }

  public static class CommandIDAttrib extends TypeInfo implements Cloneable
  {
    public static final CommandIDAttrib _INSTANCE = createInstance();
    public CommandIDAttrib()
    {
    }

    /**
     * Each method entry maps the metadata name to the Java name where they differ, such as Equals
     * to equals; the getters pass null there and keep their own names.
     */
    public void createMethodData()
    {
      ParameterInfo[] pinfos;

      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Guid", 0, 0);
      addMethodData("get_Guid", null, 2502, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_ID", null, 2502, 0, null, null, pinfos);
      pinfos = new ParameterInfo[2];
      pinfos[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      pinfos[1] = createParameterInfo("obj", "System.Object", 1, 0);
      addMethodData("Equals", "equals", 198, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("GetHashCode", "hashCode", 198, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("ToString", "toString", 198, 0, null, null, pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos;

      pinfos = new ParameterInfo[3];
      pinfos[1] = createParameterInfo("menuGroup", "System.Guid", 1, 0);
      pinfos[2] = createParameterInfo("commandID", "System.Int32", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
    }

    public void createPropertyData()
    {
      addPropertyData("Guid", "System.Guid", 0, "get_Guid", null, null, null);
      addPropertyData("ID", "System.Int32", 0, "get_ID", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("cID","System.Int32",1,null);
      addFieldData("guid","System.Guid",1,null);
    }

    public void createTypeData()
    {
      addTypeData("System.ComponentModel.Design.CommandID", "System", 1048577, "CommandID");
    }
    /**
     * Cached after the first resolution; the lookup goes from the metadata name to a Java class
     * name and then to a Type.
     */
    private static Type comVisibleType;

    /**
     * Answers a custom-attribute query for this type, and the result always has length 1. When
     * attrib is assignable from ComVisibleAttribute, element 0 is a new ComVisibleAttribute(true)
     * if inherit is false or a boxed true if inherit is true; otherwise element 0 stays null. A
     * null attrib throws NullPointerException on the first test, and Class.forName may throw
     * ClassNotFoundException.
     */
    public Object[] CommandID(Type attrib, boolean inherit) throws ClassNotFoundException
    {
      Object[] result = new Object[1];
      if (comVisibleType==null) {
        String s=TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute");
        comVisibleType = Type.GetTypeFromHandle(Class.forName(s));
      }
      if (attrib.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleType))) {
        if (inherit == false) {
             result[0] = createComVisibleAttribute(true);
        } else if (attrib != null) {
             result[0] = Boxer.Box(true);
        }
      }
      return result;
    }

    public CommandIDAttrib(ITypeable type)
    {
      super(type);
    }

    public static CommandIDAttrib createInstance()
    {
      return new CommandIDAttrib();
    }

    /**
     * Creates a ComVisibleAttribute with the given visibility.
     * @return ComVisibleAttribute instance
     */
    public static ComVisibleAttribute createComVisibleAttribute(boolean b) {
      return new ComVisibleAttribute(b);
    }

  }

  /**
   * Sets guid to a new Guid so get_Guid, equals, hashCode and toString never meet a null field;
   * cID keeps its default of 0.
   */
  public CommandID(ITypeable type)
  {
    super(type);
    guid = new Guid();
  }

  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

}
