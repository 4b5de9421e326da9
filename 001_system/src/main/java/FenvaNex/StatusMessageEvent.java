/*
 * Event carrying one status message string in a public field. Its type-info record lists a
 * one-argument constructor and the Message field, and the message is stored as given, null
 * included.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class StatusMessageEvent extends FenvaNex.BaseEvent
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  public String Message;

  /**
   * Uses BaseEvent's no-argument constructor, so the event gets whatever defaults that constructor
   * sets.
   */
  public StatusMessageEvent(String message)
  {
    this.Message = message;
  }

  public Type _GetType()
    throws ClassNotFoundException
  {
    // The first call resolves the class by name and keeps it in thisClass; later calls compare
    // against the cached value.
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.StatusMessageEvent");
    }
    // Type info is only reported for this exact class, not for subclasses.
    boolean isThisClass;
    if (thisClass == getClass())
      isThisClass = true;
    else
      isThisClass = false;

    return isThisClass ? FenvaNex.StatusMessageEvent.StatusMessageEventAttrib._INSTANCE : null;
  }

  public StatusMessageEvent(ITypeable typeable)
  {
    super(typeable);
  }

  public static class StatusMessageEventAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final FenvaNex.StatusMessageEvent.StatusMessageEventAttrib _INSTANCE = __CreateClass__0x00000000();

    public StatusMessageEventAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      // Slot 0 is the return slot and stays null for a constructor, so message is at parameter
      // position 1.
      parameters[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("Message", "System.String", 6, null);
    }

    public void createTypeData()
    {
      addTypeData("FenvaNex.StatusMessageEvent", "FenvaNex", 1048577, null);
    }

    public StatusMessageEventAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static StatusMessageEventAttrib __CreateClass__0x00000000() {
      return new StatusMessageEventAttrib();
    }
  }
}
