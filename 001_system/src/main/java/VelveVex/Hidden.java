/*
 * Defines an attribute with no data of its own, plus a nested TypeInfo subclass that describes it
 * to the clr.compiler runtime. _GetType lazily loads this class by name and returns the shared
 * HiddenAttrib instance, which registers one parameterless constructor and the type's name and
 * namespace. The HiddenAttrib method answers a usage query for the AttributeUsageAttribute type: a
 * usage object when inherit is false, a boxed true when it is true.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class Hidden extends Attribute implements clr.compiler.ITypeableImplementable, Cloneable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static java.lang.Class thisClass;
public Hidden()
{
}
public Type _GetType() throws ClassNotFoundException
{
    // The Class is looked up once and cached in a static. The comparison is by exact class
    // identity, so a subclass instance gets null rather than this type's metadata.
    if (thisClass == null)
    {
        thisClass = Class.forName("VelveVex.Hidden");
    }
    return (thisClass == this.getClass()) ? HiddenAttrib._INSTANCE : null;
}
//Typeable constructor
    public Hidden(clr.compiler.ITypeable unused) { super(unused); }
//TypeInfo class
public static class HiddenAttrib extends TypeInfo implements Cloneable
{
	public HiddenAttrib() {}
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	public static final HiddenAttrib _INSTANCE = createTypeInfo();
	public void createMethodData() { }
	public void createConstructorData() {
		ParameterInfo[] pis = null;
		// The constructor takes no parameters, so the array has only slot 0 and that slot stays
		// null.
		pis = new ParameterInfo[1];

		addConstructorData(".ctor", 6278, 0,null, null, pis );
	}
	public void createPropertyData() { }
	public void createEventData() { }
	public void createFieldData() { }
	public void createTypeData() {
		addTypeData("VelveVex.Hidden", "VelveVex", 1048577, "Hidden");
	}
	private static Type attributeUsageType;
	public Object[] Hidden(Type attribType, boolean inherit) throws ClassNotFoundException {
		Object[] ret = null;
		ret = new Object[1];
		java.lang.Class c = null;
		if (attributeUsageType==null)
		{
			c=java.lang.Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute"));
			attributeUsageType = Type.GetTypeFromHandle(c);
		}
		
		if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
		{
			if (!inherit)
			{
				// Unlike the option attributes in this package, AllowMultiple is not set here, so
				// the usage object keeps the AttributeUsageAttribute default.
				ret[0] = createAttributeUsage(16383);
			}
			else
			{
				if (attribType!=null) ret[0] = Boxer.Box(true);
			}
		}
		return ret;
	}
//Typeable constructor
    public HiddenAttrib(clr.compiler.ITypeable unused) { super(unused); }
	public static HiddenAttrib createTypeInfo() { return new HiddenAttrib(); }
	public static AttributeUsageAttribute createAttributeUsage(int targets) { return new AttributeUsageAttribute(targets); }
}
}
