/*
 * Declares an attribute that carries one option string, read through get_Option or the Option
 * property. Its nested type info describes the getter, the constructor, the property and the
 * private field. It also answers queries about the attribute's own usage: the usage attribute is
 * built on request with AllowMultiple turned on, or a boxed true is returned when only a
 * defined-check is asked for.
 */
package VelveVex;

public class WildcardArray extends system.Attribute implements Cloneable, clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Set once by the constructor. Nothing in this class changes it afterwards.
	 */
	private String _option;

	public  WildcardArray (String option)
	{
		super();
		_option = option;
	}

	public String get_Option()
	{
		String RetVal = null;

		RetVal = _option;
		return RetVal;
	}

	private static Class thisClass;
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.WildcardArray"); return (thisClass != getClass()? null :VelveVex.WildcardArray.WildcardArrayAttrib._INSTANCE);  }

	public static class WildcardArrayAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final WildcardArrayAttrib _INSTANCE = createClass();

		/**
		 * Resolved the first time a usage query comes in, then reused for later queries.
		 */
		private static system.Type attributeUsageType;
		public void createMethodData()
		{
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[1];
			___prm[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String",  0,0);
			// Registers the getter with an unnamed String return slot and no parameters.
			addMethodData("get_Option", null, 2182, 0, null, null, ___prm);
		}

		public void createConstructorData()
		{
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[2];
			___prm[1] = clr.compiler.TypeInfo.createParameterInfo("option", "System.String",  1,0);
			addConstructorData(".ctor", 6278, 0, null, null, ___prm);
		}

		public void createPropertyData()
		{
			// Maps the Option property to get_Option alone. The setter argument is null, so the
			// property is read-only.
			addPropertyData("Option", "System.String", 0, "get_Option", null, null, null);
		}

		public void createEventData()
		{}

		public void createFieldData()
		{
			addFieldData("_option", "System.String", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("VelveVex.WildcardArray", "VelveVex", 1048577, "WildcardArray");
		}

		// Supplies the AttributeUsage applied to this attribute class.
		public Object[] WildcardArray(system.Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// The result always has exactly one element. That element stays null when the
			// requested type does not match.
			Object attributes[] = null;
			attributes = new Object[1];
			if(attributeUsageType == null) attributeUsageType = system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
			// Only a request for AttributeUsageAttribute, or a base type of it, gets a filled
			// result.
			if(attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(attributeUsageType)))
			{
				// When isDefined is false the caller wants the usage object itself, built with
				// AllowMultiple set to true. When it is true, a boxed true is enough.
				if (!isDefined)
				{
					attributes[0] = createAttributeUsage(16383);
					((system.AttributeUsageAttribute)attributes[0]).set_AllowMultiple(true);
				}
				else if(attribType != null) attributes[0] = clr.compiler.Boxer.Box(true);
			}
			return attributes;
		}

		public static WildcardArrayAttrib createClass()
		{
			return new WildcardArrayAttrib();
		}

		public static system.AttributeUsageAttribute createAttributeUsage(int append)
		{
			// Wraps the raw targets value in a new usage attribute each time it is called.
			return new system.AttributeUsageAttribute(append);
		}

		public WildcardArrayAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public WildcardArrayAttrib()
		{
			super();
		}

	}

	public WildcardArray(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
