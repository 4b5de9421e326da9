/*
 * Defines an attribute that stores one option string from its constructor and returns it from
 * get_Option, paired with a nested TypeInfo subclass that describes it to the clr.compiler
 * runtime. _GetType caches this class on first use and returns RemotePathOnlyAttrib._INSTANCE only
 * for an exact RemotePathOnly instance. The metadata lists the getter, the string constructor, the
 * Option property, the private _option field and the type name. The usage method lets the
 * attribute be applied more than once.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RemotePathOnly extends Attribute implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
/**
 * This field holds the string constructor's argument and is null after the ITypeable constructor.
 */
private String _option;

public RemotePathOnly(String option)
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
        thisClass = Class.forName("VelveVex.RemotePathOnly");
    }
    // Exact class identity decides the result: subclasses get null.
    return (thisClass == this.getClass()) ? RemotePathOnlyAttrib._INSTANCE : null;
}
//Typeable constructor
    public RemotePathOnly(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class RemotePathOnlyAttrib extends TypeInfo implements Cloneable
{
	public RemotePathOnlyAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * This singleton is built during class initialisation and shared by every _GetType call.
	 */
	public static final RemotePathOnlyAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[1];
		// The unnamed String in slot 0 stands for get_Option's result.
		pis[0] = createParameterInfo(null,"System.String", 0, 0);

		addMethodData("get_Option",null, 2182, 0,null, null, pis );
	}
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		pis = new ParameterInfo[2];

		// Slot 0 is left null for the constructor, and the option parameter fills slot 1 at
		// position 1.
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
		addTypeData("VelveVex.RemotePathOnly", "VelveVex", 1048577, "RemotePathOnly");
	}
	private static Type attributeUsageType;
	public Object[] RemotePathOnly(Type attribType, boolean inherit) throws ClassNotFoundException {
		Object[] ret = null;
		ret = new Object[1];
		java.lang.Class c = null;
		if (attributeUsageType==null)
		{
			// The usage Type is looked up through TypeUtils only on the first call and kept in a
			// static afterwards.
			c=java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute"));
			attributeUsageType = Type.GetTypeFromHandle(c);
		}
		
		if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
		{
			if (!inherit)
			{
				// When inherit is false, a usage object is created and then marked AllowMultiple.
				// When inherit is true, a boxed true is returned instead.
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
    public RemotePathOnlyAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static RemotePathOnlyAttrib createTypeInfo() { return new RemotePathOnlyAttrib(); }
	public static AttributeUsageAttribute createAttributeUsage(int targets) { return new AttributeUsageAttribute(targets); }
}
}
