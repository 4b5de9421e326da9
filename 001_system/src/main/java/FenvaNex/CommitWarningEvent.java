/*
 * Carries a warning message and a reconnect flag in an event object derived from BaseEvent. A
 * nested TypeInfo class describes its constructor, its two public fields and the type, for
 * _GetType to hand out.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class CommitWarningEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = (long)13303790;
  public static final long versionSignature = (long)1355918497;
  private static Class thisClass;
  /**
   * Public and mutable. It is null, not the empty string, when the proxy constructor is used,
   * since the empty default is set only in the other constructor.
   */
  public String Message;
  public boolean Reconnect;
  
  public CommitWarningEvent(String message, boolean reconnect)
  {
    // These defaults are overwritten at once, so a null message stays null rather than becoming
    // the empty string.
    this.Message = "";
    this.Reconnect = false;
    this.Message = message;
    this.Reconnect = reconnect;
  }
  
  public Type _GetType() throws ClassNotFoundException
  {
    if (CommitWarningEvent.thisClass == null) {
      CommitWarningEvent.thisClass = Class.forName("FenvaNex.CommitWarningEvent");
    }
    // Returns the shared attribute instance only when the runtime class is exactly the one loaded
    // by name, so a subclass instance gets null.
    return CommitWarningEvent.thisClass != this.getClass() ? null : CommitWarningEvent.CommitWarningEventAttrib._INSTANCE;
  }
  
  public CommitWarningEvent(ITypeable javaInterfaceProxyObj)
  {
    super(javaInterfaceProxyObj);
  }
  
  public static class CommitWarningEventAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = (long)13303790;
    public static final long versionSignature = (long)1355918497;
    public static final CommitWarningEventAttrib _INSTANCE = createClass();
    
    public CommitWarningEventAttrib() {}
    
    public void createMethodData() {}
    
    public void createConstructorData()
    {
      Object unused = null;
      ParameterInfo[] p = new ParameterInfo[3];
      // Slot 0 stays null for the absent return value; slots 1 and 2 follow the constructor's
      // parameter order.
      p[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
      p[2] = TypeInfo.createParameterInfo("reconnect", "System.Boolean", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, p);
    }
    
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    public void createFieldData()
    {
      addFieldData("Message", "System.String", 6, null);
      addFieldData("Reconnect", "System.Boolean", 6, null);
    }
    
    public void createTypeData()
    {
      addTypeData("FenvaNex.CommitWarningEvent", "FenvaNex", 1048577, null);
    }
    
    public CommitWarningEventAttrib(ITypeable javaInterfaceProxyObj)
    {
      super(javaInterfaceProxyObj);
    }
    
    public static CommitWarningEventAttrib createClass()
    {
      return new CommitWarningEventAttrib();
    }
  }
}
