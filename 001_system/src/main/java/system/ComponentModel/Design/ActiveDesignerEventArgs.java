/*
 * Carries the designer hosts from before and after a change of active designer as an event
 * payload, and registers reflection metadata for it. The constructor stores both references as
 * given and the two getters return them unchanged. _GetType hands out one shared TypeInfo whose
 * create methods describe the getters, the constructor, the two properties and the two fields.
 */
package system.ComponentModel.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class ActiveDesignerEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
  /**
   * Either host may be null; the constructor stores whatever it receives and nothing here checks
   * or replaces it.
   */
  private IDesignerHost oldDesigner;
  private IDesignerHost newDesigner;
  public ActiveDesignerEventArgs(IDesignerHost oldDesigner, IDesignerHost newDesigner)
  {
    super();
    {
      this.oldDesigner = oldDesigner;
      this.newDesigner = newDesigner;
    }
  }

  public IDesignerHost get_NewDesigner()
  {
    return newDesigner;
  }

  public IDesignerHost get_OldDesigner()
  {
    return oldDesigner;
  }

  /**
   * Resolves this class by name once and caches it in the static thisClass. It returns the shared
   * metadata instance only when the runtime class is exactly this one, so an instance of a
   * subclass gets null. A ClassNotFoundException from Class.forName passes to the caller.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if (null == thisClass)
    {
      thisClass = Class.forName("system.ComponentModel.Design.ActiveDesignerEventArgs");
    }
    return ((thisClass == this.getClass()) ? ActiveDesignerEventArgsAttrib._INSTANCE : null);
  }

  public static class ActiveDesignerEventArgsAttrib extends TypeInfo implements Cloneable
  {
    public static final ActiveDesignerEventArgsAttrib _INSTANCE = createInstance();
    public ActiveDesignerEventArgsAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] pinfos;

      // Slot 0 of each method array holds the return type, with no name and position 0; the
      // getters take no parameters, so the array has length 1.
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
      addMethodData("get_NewDesigner", null, 2182, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.ComponentModel.Design.IDesignerHost", 0, 0);
      addMethodData("get_OldDesigner", null, 2182, 0, null, null, pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos;

      // Constructor arrays leave slot 0 empty and put each parameter at the index matching its
      // position: 1 for oldDesigner, 2 for newDesigner.
      pinfos = new ParameterInfo[3];
      pinfos[1] = createParameterInfo("oldDesigner", "System.ComponentModel.Design.IDesignerHost", 1, 0);
      pinfos[2] = createParameterInfo("newDesigner", "System.ComponentModel.Design.IDesignerHost", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
    }

    public void createPropertyData()
    {
      // Each property names its getter and passes null where a setter would go, so both appear
      // read-only, matching the class, which has no setters.
      addPropertyData("NewDesigner", "System.ComponentModel.Design.IDesignerHost", 0, "get_NewDesigner", null, null, null);
      addPropertyData("OldDesigner", "System.ComponentModel.Design.IDesignerHost", 0, "get_OldDesigner", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("oldDesigner","System.ComponentModel.Design.IDesignerHost",1,null);
      addFieldData("newDesigner","System.ComponentModel.Design.IDesignerHost",1,null);
    }

    public void createTypeData()
    {
      addTypeData("System.ComponentModel.Design.ActiveDesignerEventArgs", "System", 1048577, null);
    }

    public ActiveDesignerEventArgsAttrib(ITypeable type)
    {
      super(type);
    }

    public static ActiveDesignerEventArgsAttrib createInstance()
    {
      return new ActiveDesignerEventArgsAttrib();
    }

  }

  /**
   * Builds an instance through the ITypeable path without setting either designer, so both getters
   * return null; nothing in this class assigns them afterwards.
   */
  public ActiveDesignerEventArgs(ITypeable type)
  {
    super(type);
  }

  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

}
