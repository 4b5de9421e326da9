/*
 * Defines an attribute that holds one option string, given at construction and exposed through
 * get_Option, together with a nested TypeInfo subclass that mirrors it for the clr.compiler
 * runtime. _GetType loads this class once and returns LocalPathOnlyAttrib._INSTANCE only when the
 * caller's class is exactly LocalPathOnly. The metadata covers the getter, the single-string
 * constructor, the Option property, the private field and the type name. The usage method allows
 * several copies on one target.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class LocalPathOnly extends Attribute implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
/**
 * This field is set by the string constructor and is null after the ITypeable constructor.
 */
private String _option;

public LocalPathOnly(String option)
{
    this._option = option;
}
public String get_Option()
{
    return this._option;
}

public Type _GetType() throws ClassNotFoundException
{
    if (thisClass == null)
    {
        thisClass = Class.forName("VelveVex.LocalPathOnly");
    }
    // A subclass of LocalPathOnly fails the identity test and gets null here.
    return (thisClass == this.getClass()) ? LocalPathOnlyAttrib._INSTANCE : null;
}
//Typeable constructor
    public LocalPathOnly(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class LocalPathOnlyAttrib extends TypeInfo implements Cloneable
{
	public LocalPathOnlyAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * This instance is created once, during class initialisation, by createTypeInfo.
	 */
	public static final LocalPathOnlyAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[1];
		// Slot 0 carries the getter's String result entry without a name.
		pis[0] = createParameterInfo(null,"System.String", 0, 0);

		addMethodData("get_Option",null, 2182, 0,null, null, pis );
	}
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[2];

		// The constructor array has one slot more than its parameter count: slot 0 stays null and
		// option sits at slot 1.
		pis[1] = createParameterInfo("option", "System.String", 1, 0);
		addConstructorData(".ctor", 6278, 0,null, null, pis );
	}
	public void createPropertyData() {
		addPropertyData("Option", "System.String", 0,"get_Option", null, null, null);
	}
	public void createEventData() { }
	public void createFieldData() {
		addFieldData("_option", "System.String", 1, null);
	}
	public void createTypeData() {
		addTypeData("VelveVex.LocalPathOnly", "VelveVex", 1048577, "LocalPathOnly");
	}
	private static Type attributeUsageType;
	public Object[] LocalPathOnly(Type attribType, boolean inherit) throws ClassNotFoundException {
		Object[] ret = null;
		ret = new Object[1];
		java.lang.Class c = null;
		if (attributeUsageType==null)
		{
			c=java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute"));
			attributeUsageType = Type.GetTypeFromHandle(c);
		}
		
		// ret always has exactly one slot. That slot stays null unless attribType accepts the
		// usage type.
		if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
		{
			if (!inherit)
			{
				// The AllowMultiple call that follows this assignment is what lets the attribute
				// repeat on one target.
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
    public LocalPathOnlyAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static LocalPathOnlyAttrib createTypeInfo() { return new LocalPathOnlyAttrib(); }
	public static AttributeUsageAttribute createAttributeUsage(int targets) { return new AttributeUsageAttribute(targets); }
}
}
