/*
 * Gives the SOAP header attribute, a plain holder of direction, member name and required flag, a
 * reflection model through its nested TypeInfo. _GetType hands out that nested singleton. The
 * singleton's create* methods list the class's members by CLR type name, and its
 * SoapHeaderAttribute(Type, boolean) method answers queries for the attribute's own
 * AttributeUsage. All state lives in the three private fields, read and written only through the
 * get_/set_ pairs.
 */
package system.Web.Services.Protocols;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class SoapHeaderAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	
	/**
	 * Kept as a plain int, although the metadata below declares it as SoapHeaderDirection.
	 */
	private int direction;

	private String memberName;


	private boolean required;

	/**
	 * Only memberName comes from the caller: direction starts at 1 and required at true.
	 */
	public SoapHeaderAttribute(String memberName)
	{
		this.direction = 1;
		this.memberName = memberName;
		this.required = true;
	}

	public int get_Direction() {
		return direction;
	}

	public void set_Direction(int value) {
		direction = value;
	}

	public String get_MemberName() {
		return memberName;
	}

	public void set_MemberName(String value) {
		memberName = value;
	}

	public boolean get_Required() {
		return required;
	}

	public void set_Required(boolean value) {
		required = value;
	}
	
	/** 
	 * Returns the type info only for this exact class, not for subclasses.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class lookup is cached in a static after the first call. The exact-class comparison
		// makes a subclass instance get null instead of this type's metadata.
		if (thisClass == null) thisClass = Class.forName("system.Web.Services.Protocols.SoapHeaderAttribute");
		boolean instanceOfClass = thisClass == getClass();
		if (instanceOfClass)
			return SoapHeaderAttributeAttrib._INSTANCE;
		else
			return null;
	}
	
	/**
	 * No field has an initializer, so this path leaves direction 0, memberName null and required
	 * false.
	 */
	public SoapHeaderAttribute(ITypeable typeable) { super(typeable); }
	public static class SoapHeaderAttributeAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Created once when the nested class initialises, and shared by every _GetType call.
		 */
		public static final SoapHeaderAttributeAttrib _INSTANCE = createClassInstance();
		private static Type attributeUsageType;
		
		public SoapHeaderAttributeAttrib()
		{
		}
		
		public SoapHeaderAttributeAttrib(ITypeable typeable) { super(typeable); }
		
		public static SoapHeaderAttributeAttrib createClassInstance() 
		{
			return new SoapHeaderAttributeAttrib();
		}
		
		public void createMethodData()
		{
			// A getter lists one entry, its return type at position 0. Each setter puts null in
			// slot 0 and its value at position 1.
			ParameterInfo[] parameters = new ParameterInfo[] {
				createParameterInfo(null, "System.Web.Services.Protocols.SoapHeaderDirection", 0, 0)};
			addMethodData("get_Direction", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("value", "System.Web.Services.Protocols.SoapHeaderDirection", 1, 0)};
			addMethodData("set_Direction", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				createParameterInfo(null, "System.String", 0, 0)};
			addMethodData("get_MemberName", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("value", "System.String", 1, 0)};
			addMethodData("set_MemberName", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				createParameterInfo(null, "System.Boolean", 0, 0)};
			addMethodData("get_Required", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("value", "System.Boolean", 1, 0)};
			addMethodData("set_Required", null, 2182, 0, null, null, parameters);
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] parameters = new ParameterInfo[] {
				null,
				createParameterInfo("memberName", "System.String", 1, 0)};
			// Mirrors the single-string constructor: slot 0 is null and memberName is at position
			// 1.
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
			// Each property names the accessor pair registered in createMethodData.
			addPropertyData("Direction", "System.Web.Services.Protocols.SoapHeaderDirection", 0, "get_Direction", "set_Direction", null, null);
			addPropertyData("MemberName", "System.String", 0, "get_MemberName", "set_MemberName", null, null);
			addPropertyData("Required", "System.Boolean", 0, "get_Required", "set_Required", null, null);
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			// Matches the three private fields, again with direction typed as SoapHeaderDirection.
			addFieldData("direction", "System.Web.Services.Protocols.SoapHeaderDirection", 1, null);
			addFieldData("memberName", "System.String", 1, null);
			addFieldData("required", "System.Boolean", 1, null);
		}
		
		public void createTypeData()
		{
			addTypeData("System.Web.Services.Protocols.SoapHeaderAttribute",
				"System.Web.Services",
				1048833,
				"SoapHeaderAttribute");
		}
		
		/**
		 * Supplies the AttributeUsage declared on this attribute type.
		 */
		public Object[] SoapHeaderAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			// Slot 0 stays null unless the requested type accepts AttributeUsageAttribute.
			Object[] attribs = new Object[1];
			attribs[0] = null;
			// Resolved by CLR name on first use, then kept in the static.
			if (attributeUsageType == null) {
				attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
				// With isDefined false the caller gets a usage valid on methods, with
				// AllowMultiple and Inherited both true. With isDefined true it gets only a boxed
				// true.
				if (!isDefined) {
					attribs[0] = createAttributeUsage(AttributeTargets.Method);
					((AttributeUsageAttribute) attribs[0]).set_AllowMultiple((true));
					((AttributeUsageAttribute) attribs[0]).set_Inherited(true);
				} else if (attribType != null) {
					attribs[0] = (Object) Boxer.Box(true);
				}
			}
			return attribs;
		}
		/**
		 * Builds a new instance on each call, so the setters above change only that call's result.
		 */
		public static AttributeUsageAttribute createAttributeUsage(int validOn) { return new AttributeUsageAttribute(validOn); }
	}
}
