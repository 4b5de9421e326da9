/*
 * Defines an attribute that carries an option name and a default value. A second constructor takes
 * only the default and leaves the option null. The nested TypeInfo subclass describes both
 * getters, both constructors, the Option and DefaultValue properties and the two private fields to
 * the clr.compiler runtime, and _GetType hands that shared instance only to exact instances of
 * this class. The usage method reports AllowMultiple for non-inherited queries, so one target can
 * carry several defaults.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RecommendedOptionDefault extends Attribute implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
public RecommendedOptionDefault(String option, String defaultValue)
{
    this._option = option;
    this._defaultValue = defaultValue;
}

public RecommendedOptionDefault(String defaultValue)
{
    // With this constructor, get_Option returns null, so readers of the attribute see null as the
    // option for this form.
    this._option = null;
    this._defaultValue = defaultValue;
}


public String get_Option()
{
    return this._option;
}
public String get_DefaultValue()
{
    return this._defaultValue;
}
private String _option;
private String _defaultValue;

public Type _GetType() throws ClassNotFoundException
{
    if (thisClass == null)
    {
        thisClass = Class.forName("VelveVex.RecommendedOptionDefault");
    }
    // The class lookup is cached after the first call. A subclass instance fails the identity
    // check and gets null.
    return (thisClass == this.getClass()) ? RecommendedOptionDefaultAttrib._INSTANCE : null;
}
//Typeable constructor
    public RecommendedOptionDefault(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class RecommendedOptionDefaultAttrib extends TypeInfo implements Cloneable
{
	public RecommendedOptionDefaultAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public static final RecommendedOptionDefaultAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[1];
		pis[0] = createParameterInfo(null,"System.String", 0, 0);

		addMethodData("get_Option",null, 2182, 0,null, null, pis );
		// The second getter gets a new one-slot array, whose slot 0 again carries the String
		// result entry.
		pis = new ParameterInfo[1];
		pis[0] = createParameterInfo(null,"System.String", 0, 0);

		addMethodData("get_DefaultValue",null, 2182, 0,null, null, pis );
	}
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		// The two-argument constructor uses three slots: slot 0 stays null, and option and
		// defaultValue take slots 1 and 2 with positions 1 and 2.
		pis = new ParameterInfo[3];

		pis[1] = createParameterInfo("option", "System.String", 1, 0);
		pis[2] = createParameterInfo("defaultValue", "System.String", 2, 0);
		addConstructorData(".ctor", 6278, 0,null, null, pis );
		// The one-argument constructor is registered separately with a two-slot array, in which
		// defaultValue moves to slot 1 with position 1.
		pis = new ParameterInfo[2];

		pis[1] = createParameterInfo("defaultValue", "System.String", 1, 0);
		addConstructorData(".ctor", 6278, 0,null, null, pis );
	}
	public void createPropertyData() {
		addPropertyData("Option", "System.String", 0,"get_Option", null, null, null);
		// Both properties name only a getter and pass null for the remaining arguments. The class
		// has no setters.
		addPropertyData("DefaultValue", "System.String", 0,"get_DefaultValue", null, null, null);
	}
	public void createEventData() { }
	public void createFieldData() {
		addFieldData("_option", "System.String", 1, null);
		addFieldData("_defaultValue", "System.String", 1, null);
	}
	public void createTypeData() {
		addTypeData("VelveVex.RecommendedOptionDefault", "VelveVex", 1048577, "RecommendedOptionDefault");
	}
	private static Type attributeUsageType;
	public Object[] RecommendedOptionDefault(Type attribType, boolean inherit) throws ClassNotFoundException {
		Object[] ret = null;
		ret = new Object[1];
		java.lang.Class c = null;
		if (attributeUsageType==null)
		{
			c=java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute"));
			attributeUsageType = Type.GetTypeFromHandle(c);
		}
		
		// When attribType is not assignable from the usage type, the single slot of ret stays
		// null.
		if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
		{
			if (!inherit)
			{
				// The usage object is built with the same target value as the other attributes and
				// is then set to AllowMultiple.
				ret[0] = createAttributeUsage(16383);
			((AttributeUsageAttribute)ret[0]).set_AllowMultiple(true);
			}
			else
			{
				if (attribType!=null) ret[0] = Boxer.Box(true);
			}
		}
		return ret;
	}
//Typeable constructor
    public RecommendedOptionDefaultAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static RecommendedOptionDefaultAttrib createTypeInfo() { return new RecommendedOptionDefaultAttrib(); }
	public static AttributeUsageAttribute createAttributeUsage(int targets) { return new AttributeUsageAttribute(targets); }
}
}
