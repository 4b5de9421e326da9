/*
 * Defines an attribute that carries one option string, set by its constructor and read through
 * get_Option, plus a nested TypeInfo subclass that describes those members to the clr.compiler
 * runtime. _GetType returns the shared LocalOrRemotePathAttrib instance only for an exact instance
 * of this class. That instance registers the getter, the one-argument constructor, the Option
 * property bound to get_Option, the private _option field and the type name. Its usage method
 * marks the attribute AllowMultiple when inherit is false.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class LocalOrRemotePath extends Attribute implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
public LocalOrRemotePath(String option)
{
    this._option = option;
}
public String get_Option()
{
    return this._option;
}
/**
 * Only the string constructor assigns this field. The ITypeable constructor leaves it null.
 */
private String _option;

public Type _GetType() throws ClassNotFoundException
{
    if (thisClass == null)
    {
        thisClass = Class.forName("VelveVex.LocalOrRemotePath");
    }
    return (thisClass == this.getClass()) ? LocalOrRemotePathAttrib._INSTANCE : null;
}
//Typeable constructor
    public LocalOrRemotePath(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class LocalOrRemotePathAttrib extends TypeInfo implements Cloneable
{
	public LocalOrRemotePathAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public static final LocalOrRemotePathAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() {
		ParameterInfo[] pis = null;
		// The unnamed String entry in slot 0 matches the getter's result. The getter has no named
		// parameters, so no further slots are needed.
		pis = new ParameterInfo[1];
		pis[0] = createParameterInfo(null,"System.String", 0, 0);

		addMethodData("get_Option",null, 2182, 0,null, null, pis );
	}
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		// Slot 0 stays null for a constructor, and the option parameter goes in slot 1 with
		// position 1.
		pis = new ParameterInfo[2];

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
		addTypeData("VelveVex.LocalOrRemotePath", "VelveVex", 1048577, "LocalOrRemotePath");
	}
	private static Type attributeUsageType;
	public Object[] LocalOrRemotePath(Type attribType, boolean inherit) throws ClassNotFoundException {
		Object[] ret = null;
		ret = new Object[1];
		java.lang.Class c = null;
		// The usage Type is resolved only once: TypeUtils maps the CLR name to a Java class name,
		// and the result is cached in a static.
		if (attributeUsageType==null)
		{
			c=java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute"));
			attributeUsageType = Type.GetTypeFromHandle(c);
		}
		
		if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
		{
			if (!inherit)
			{
				// The usage object is then set to AllowMultiple, so the attribute may appear
				// several times on one target. When attribType is not assignable from the usage
				// type, ret[0] stays null.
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
    public LocalOrRemotePathAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static LocalOrRemotePathAttrib createTypeInfo() { return new LocalOrRemotePathAttrib(); }
	public static AttributeUsageAttribute createAttributeUsage(int targets) { return new AttributeUsageAttribute(targets); }
}
}
