/*
 * Read-only event payload describing a change to one member of a component: the component, the
 * MemberDescriptor, and the values before and after. The class is final, and the constructor sets
 * all four references once, which the getters return unchanged. The nested TypeInfo registers the
 * getters, the constructor, the properties and the fields for reflection. It also answers
 * ComVisibleAttribute queries with a one-element array.
 */
package system.ComponentModel.Design;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.MemberDescriptor;
import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

public final class ComponentChangedEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{

  /**
   * Any of the four values may be null; the constructor stores the references as given, with no
   * checks and no copies.
   */
  private Object component;
  private MemberDescriptor member;
  private Object oldValue;
  private Object newValue;
  /**
   * The arguments are stored in parameter order; oldValue and newValue stay separate, so a handler
   * can compare them.
   */
  public ComponentChangedEventArgs(Object component, MemberDescriptor member, Object oldValue, Object newValue)
  {
    super();
    this.component = component;
    this.member = member;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  /**
   * Returns the reference passed to the constructor; a mutable component can still change after
   * the event is built.
   */
  public Object get_Component()
  {
    return component;
  }

  public MemberDescriptor get_Member()
  {
    return member;
  }

  public Object get_NewValue()
  {
    return newValue;
  }

  public Object get_OldValue()
  {
    return oldValue;
  }

  public Type _GetType() throws ClassNotFoundException
  {
    if (null == thisClass)
    {
      thisClass = Class.forName("system.ComponentModel.Design.ComponentChangedEventArgs");
    }
    return ((thisClass == this.getClass()) ? ComponentChangedEventArgsAttrib._INSTANCE : null);
  }

  public static class ComponentChangedEventArgsAttrib extends TypeInfo implements Cloneable
  {
    public static final ComponentChangedEventArgsAttrib _INSTANCE = createInstance();
    public ComponentChangedEventArgsAttrib()
    {
    }

    public void createMethodData()
    {
      ParameterInfo[] pinfos;

      // Each getter entry has a one-slot array whose slot 0 holds the return type: System.Object
      // for Component, NewValue and OldValue, and MemberDescriptor for Member.
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Object", 0, 0);
      addMethodData("get_Component", null, 2182, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.ComponentModel.MemberDescriptor", 0, 0);
      addMethodData("get_Member", null, 2182, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Object", 0, 0);
      addMethodData("get_NewValue", null, 2182, 0, null, null, pinfos);
      pinfos = new ParameterInfo[1];
      pinfos[0] = createParameterInfo(null, "System.Object", 0, 0);
      addMethodData("get_OldValue", null, 2182, 0, null, null, pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos;

      // Four parameters at positions 1 to 4, in the same order as the Java constructor; slot 0 is
      // left empty.
      pinfos = new ParameterInfo[5];
      pinfos[1] = createParameterInfo("component", "System.Object", 1, 0);
      pinfos[2] = createParameterInfo("member", "System.ComponentModel.MemberDescriptor", 2, 0);
      pinfos[3] = createParameterInfo("oldValue", "System.Object", 3, 0);
      pinfos[4] = createParameterInfo("newValue", "System.Object", 4, 0);
      addConstructorData(".ctor", 6278, 0, null, null, pinfos);
    }

    /**
     * All four properties are read-only in the metadata: each names its getter and passes null for
     * the setter.
     */
    public void createPropertyData()
    {
      addPropertyData("Component", "System.Object", 0, "get_Component", null, null, null);
      addPropertyData("Member", "System.ComponentModel.MemberDescriptor", 0, "get_Member", null, null, null);
      addPropertyData("NewValue", "System.Object", 0, "get_NewValue", null, null, null);
      addPropertyData("OldValue", "System.Object", 0, "get_OldValue", null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("component","System.Object",1,null);
      addFieldData("member","System.ComponentModel.MemberDescriptor",1,null);
      addFieldData("oldValue","System.Object",1,null);
      addFieldData("newValue","System.Object",1,null);
    }

    public void createTypeData()
    {
      // The last argument gives the simple type name, as in CommandID; the ActiveDesignerEventArgs
      // entry passes null there.
      addTypeData("System.ComponentModel.Design.ComponentChangedEventArgs", "System", 1048833, "ComponentChangedEventArgs");
    }
    /**
     * Holds the ComVisibleAttribute Type after the first lookup, so later queries skip the name
     * resolution and Class.forName.
     */
    private static Type comVisibleType;

    /**
     * Always returns a one-element array. For example, a query for ComVisibleAttribute with
     * inherit false gives an array holding a new ComVisibleAttribute(true), and with inherit true
     * gives a boxed true. A query for an unrelated attribute type leaves the single element null,
     * and a null attrib throws NullPointerException.
     */
    public Object[] ComponentChangedEventArgs(Type attrib, boolean inherit) throws ClassNotFoundException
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

    public ComponentChangedEventArgsAttrib(ITypeable type)
    {
      super(type);
    }

    public static ComponentChangedEventArgsAttrib createInstance()
    {
      return new ComponentChangedEventArgsAttrib();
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
   * Builds the payload through the ITypeable path with all four fields left null, so every getter
   * returns null on such an instance.
   */
  public ComponentChangedEventArgs(ITypeable type)
  {
    super(type);
  }

  private static Class thisClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

}
