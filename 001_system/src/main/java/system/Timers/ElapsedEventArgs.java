/*
 * Carries the moment a timer fired as event data, holding its own DateTime and returning the
 * result of __Clone__ on each read. The nested type-info class registers metadata for the type,
 * its constructor, its getter, the read-only SignalTime property and the time field. _GetType
 * hands out that shared type-info instance only for exact instances of this class.
 */
package system.Timers;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class ElapsedEventArgs extends EventArgs
  implements java.lang.Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  private DateTime time;

  /**
   * The field always refers to a DateTime created here, never to the caller's object; the
   * argument's clone is applied to it with __Copy__.
   */
  public ElapsedEventArgs(DateTime time)
  {
    this.time = new DateTime();

    DateTime timeCopy = (DateTime)time.__Clone__();
    this.time.__Copy__(timeCopy);
  }

  public DateTime get_SignalTime()
  {
    // Returns whatever __Clone__ produces from the stored time instead of returning the field
    // directly.
    return (DateTime)this.time.__Clone__();
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    // thisClass is cached in a static on first use; Class.forName throws ClassNotFoundException
    // out of this method if the class cannot be loaded.
    if (thisClass == null) {
      thisClass = Class.forName("system.Timers.ElapsedEventArgs");
    }

    // Type info is only reported for this exact class, not for subclasses.
    boolean areSame = thisClass == getClass();
    // Once the block above has run, thisClass is non-null, so b simply equals areSame.
    boolean b = (areSame) ? thisClass != null : (thisClass) == null;

    if (b) {
      return ElapsedEventArgsAttrib._INSTANCE;
    }
    return null;
  }

  public ElapsedEventArgs(ITypeable typeable) {
    super(typeable);
    // This path takes no time value, so time starts as a default-constructed DateTime.
    this.time = new DateTime();
  }

  public static class ElapsedEventArgsAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ElapsedEventArgsAttrib _INSTANCE = createAttrib();

    public ElapsedEventArgsAttrib()
    {
    }

    public void createMethodData() {
      Object constraintAttributes = null;
      // Slot 0 of each parameter array describes the return value; here it is the DateTime
      // returned by the getter, and no real parameters follow.
      ParameterInfo[] paramInfos = { 
        createParameterInfo(null, "System.DateTime", 0, 0) };

      addMethodData("get_SignalTime", constraintAttributes, 2182, 0, 
        null, null, paramInfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] paramInfos = { 
        null, createParameterInfo("time", "System.DateTime", 1, 0) };

      addConstructorData(".ctor", 6275, 
        0, null, null, paramInfos);
    }

    public void createPropertyData()
    {
      addPropertyData("SignalTime", "System.DateTime", 0, "get_SignalTime", 
        null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("time", "System.DateTime", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("System.Timers.ElapsedEventArgs", "System", 1048577, null);
    }

    public ElapsedEventArgsAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ElapsedEventArgsAttrib createAttrib()
    {
      return new ElapsedEventArgsAttrib();
    }
  }
}
