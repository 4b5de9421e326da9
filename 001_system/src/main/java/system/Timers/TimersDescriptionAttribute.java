/*
 * Supplies a description string for timer members as an attribute, relying on DescriptionAttribute
 * to store and return it. Its nested type-info class registers metadata for the constructor and
 * the read-only Description property. It also answers attribute queries about this attribute type:
 * when asked about AttributeUsageAttribute, it reports usage on all targets or a boxed true.
 * _GetType hands out the shared type-info instance only for exact instances of this class.
 */
package system.Timers;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.ComponentModel.DescriptionAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class TimersDescriptionAttribute extends DescriptionAttribute
  implements java.lang.Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;

  public TimersDescriptionAttribute(String description) {
    super(description);
  }

  public String get_Description() {
    // Adds no behaviour of its own; the value is whatever DescriptionAttribute stored from the
    // constructor.
    return super.get_Description();
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("system.Timers.TimersDescriptionAttribute");
    }

    // Type info is only reported for this exact class, not for subclasses.
    boolean areSame = thisClass == getClass();
    // thisClass is non-null here, so b equals areSame and subclasses receive null.
    boolean b = (areSame) ? thisClass != null : (thisClass) == null;

    if (b) {
      return TimersDescriptionAttributeAttrib._INSTANCE;
    }
    return null;
  }

  public TimersDescriptionAttribute(ITypeable typeable) {
    super(typeable);
  }

  public static class TimersDescriptionAttributeAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final TimersDescriptionAttributeAttrib _INSTANCE = createAttrib();

    /**
     * Filled lazily by the attribute query method below and then reused by every later call; it
     * stays null until that method first runs.
     */
    private static Type attributeUsageType;

    public TimersDescriptionAttributeAttrib()
    {
    }

    public void createMethodData()
    {
      Object constraintAttributes = null;
      ParameterInfo[] paramInfos = { 
        createParameterInfo(null, "System.String", 0, 0) };

      addMethodData("get_Description", constraintAttributes, 2246, 
        0, null, null, paramInfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] paramInfos = { 
        null, createParameterInfo("description", "System.String", 1, 0) };

      addConstructorData(".ctor", 6278, 
        0, null, null, paramInfos);
    }

    public void createPropertyData()
    {
      addPropertyData("Description", "System.String", 0, "get_Description", 
        null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      // The last argument is the same string as the name of the attribute query method defined
      // below in this class.
      addTypeData("System.Timers.TimersDescriptionAttribute", "System", 1048577, "TimersDescriptionAttribute");
    }

    /**
     * Returns a one-element array whose slot stays null unless attribType can be assigned from the
     * AttributeUsageAttribute type. For that type, isDefined false yields a new
     * AttributeUsageAttribute for AttributeTargets.All and isDefined true yields a boxed true. Any
     * other attribType yields an array holding just null.
     */
    public Object[] TimersDescriptionAttribute(Type attribType, boolean isDefined)
      throws java.lang.ClassNotFoundException
    {
      Object[] attribArray = new Object[1];

      if (attributeUsageType == null) {
        // TypeUtils maps the CLR type name to a Java class name, and Class.forName loads it; a
        // missing class throws ClassNotFoundException out of this method.
        attributeUsageType = Type.GetTypeFromHandle(
          Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
      }

      if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
        if (!isDefined)
          attribArray[0] = createAttributeUsage(AttributeTargets.All);
        else if (attribType != null) {
          attribArray[0] = Boxer.Box(true);
        }
      }

      return attribArray;
    }

    public TimersDescriptionAttributeAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static TimersDescriptionAttributeAttrib createAttrib()
    {
      return new TimersDescriptionAttributeAttrib();
    }

    /**
     * Builds the usage attribute for the given targets value; the query method above always passes
     * AttributeTargets.All.
     */
    public static AttributeUsageAttribute createAttributeUsage(int validOn)
    {
      return new AttributeUsageAttribute(validOn);
    }
  }
}
