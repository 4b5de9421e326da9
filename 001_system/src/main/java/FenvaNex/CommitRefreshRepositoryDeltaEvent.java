/*
 * Carries a VaultRepositoryDelta in an event object derived from BaseEvent. A nested TypeInfo
 * class describes its constructor, its single public field and the type, for _GetType to hand out.
 */
package FenvaNex;

import BrataZa.VaultRepositoryDelta;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class CommitRefreshRepositoryDeltaEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = (long)13303790;
  public static final long versionSignature = (long)1355918497;
  private static Class thisClass;
  /**
   * Public and mutable. It holds the reference the constructor received, without copying, and
   * stays null when the proxy constructor is used.
   */
  public VaultRepositoryDelta Delta;
  
  public CommitRefreshRepositoryDeltaEvent(VaultRepositoryDelta delta)
  {
    // The null store is replaced at once, so after this constructor Delta equals the argument,
    // including when the argument is null.
    this.Delta = null;
    this.Delta = delta;
  }
  
  public Type _GetType() throws ClassNotFoundException
  {
    if (CommitRefreshRepositoryDeltaEvent.thisClass == null) {
      CommitRefreshRepositoryDeltaEvent.thisClass = Class.forName("FenvaNex.CommitRefreshRepositoryDeltaEvent");
    }
    // Returns the shared attribute instance only for an exact class match; a subclass, or the
    // class from another loader, gets null.
    return CommitRefreshRepositoryDeltaEvent.thisClass != this.getClass() ? null : CommitRefreshRepositoryDeltaEvent.CommitRefreshRepositoryDeltaEventAttrib._INSTANCE;
  }
  
  public CommitRefreshRepositoryDeltaEvent(ITypeable javaInterfaceProxyObj)
  {
    super(javaInterfaceProxyObj);
  }
  
  public static class CommitRefreshRepositoryDeltaEventAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = (long)13303790;
    public static final long versionSignature = (long)1355918497;
    public static final CommitRefreshRepositoryDeltaEventAttrib _INSTANCE = createClass();
    
    public CommitRefreshRepositoryDeltaEventAttrib() {}
    
    public void createMethodData() {}
    
    public void createConstructorData()
    {
      Object unused = null;
      ParameterInfo[] p = new ParameterInfo[2];
      // Slot 0 is left null because a constructor has no return value; slot 1 describes the delta
      // parameter.
      p[1] = TypeInfo.createParameterInfo("delta", "BrataZa.VaultRepositoryDelta", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, null, p);
    }
    
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    public void createFieldData()
    {
      addFieldData("Delta", "BrataZa.VaultRepositoryDelta", 6, null);
    }
    
    public void createTypeData()
    {
      addTypeData("FenvaNex.CommitRefreshRepositoryDeltaEvent", "FenvaNex", 1048577, null);
    }
    
    public CommitRefreshRepositoryDeltaEventAttrib(ITypeable javaInterfaceProxyObj)
    {
      super(javaInterfaceProxyObj);
    }
    
    public static CommitRefreshRepositoryDeltaEventAttrib createClass()
    {
      return new CommitRefreshRepositoryDeltaEventAttrib();
    }
  }
}
