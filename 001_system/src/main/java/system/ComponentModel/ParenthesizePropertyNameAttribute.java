/*
 * Records whether a property's name should be shown in parentheses, holding that choice in one
 * boolean with a single shared Default built from the no-argument constructor, so it is false.
 * equals and IsDefaultAttribute pass the flag to Compare.cmp as 0 or 1, and hashCode delegates to
 * a FieldRef bound to the instance. _GetType returns the nested
 * ParenthesizePropertyNameAttributeAttrib singleton, whose create*Data methods describe the
 * getter, overrides, both constructors, the property, fields and type name for runtime reflection.
 */
package system.ComponentModel;

import clr.compiler.Compare;
import clr.compiler.ITypeableImplementable;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ParenthesizePropertyNameAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * create calls the no-argument constructor, so Default carries false, the value
	 * IsDefaultAttribute checks against.
	 */
	public static final ParenthesizePropertyNameAttribute Default = ParenthesizePropertyNameAttribute.create();
	/**
	 * Leaves the flag false, the same state that passing false to the other constructor gives.
	 */
	public ParenthesizePropertyNameAttribute()
	{
		this.parenthesis = false;
	}
	public ParenthesizePropertyNameAttribute(boolean needParenthesis)
	{
		this.parenthesis = needParenthesis;
	}
	public boolean get_NeedParenthesis()
	{
		return this.parenthesis;
	}
	/**
	 * Null or a different type fails the instanceof test and returns false before the identity
	 * check; a matching type has its flag passed first, e.g. new(true).equals(Default) gives
	 * Compare.cmp(0, 1).
	 */
	public boolean equals(Object o)
	{
		Object o1 = o;
		o1 = (o1 instanceof ParenthesizePropertyNameAttribute) ? (ParenthesizePropertyNameAttribute)o1 : null;
		if (o1 == null)
			return false;
		if (o == this)
			return true;
		else
			return Compare.cmp(((ParenthesizePropertyNameAttribute)o).get_NeedParenthesis() ? 1 : 0, parenthesis ? 1 : 0);
	}
	/**
	 * Hashing runs through a new FieldRef over this instance, so its value comes from
	 * system.ClrBoolean's hashCode.
	 */
	public int hashCode ()
	{
		return new FieldRef(this).hashCode();
	}
	/**
	 * Because Default is false, an instance built with true yields Compare.cmp(1, 0) and one built
	 * with no arguments yields Compare.cmp(0, 0).
	 */
	public boolean IsDefaultAttribute()
	{
		return Compare.cmp(parenthesis? 1 : 0, ParenthesizePropertyNameAttribute.Default.get_NeedParenthesis() ? 1 : 0);
	}
	/**
	 * The class object is looked up once and cached; the metadata singleton comes back only when
	 * this instance's runtime class is exactly that class, otherwise null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("system.ComponentModel.ParenthesizePropertyNameAttribute");
		boolean b = (thisClass != this.getClass()) ? false : true;
		return b ? ParenthesizePropertyNameAttribute.ParenthesizePropertyNameAttributeAttrib._INSTANCE : null;
	}
	private boolean parenthesis;
	private static Class thisClass;
	public static class ParenthesizePropertyNameAttributeAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ParenthesizePropertyNameAttributeAttrib _INSTANCE = ParenthesizePropertyNameAttributeAttrib.createInstance();
		private static system.Type attributeUsageType;
		public ParenthesizePropertyNameAttributeAttrib()
		{
			return;
		}
		/**
		 * The unnamed first params entry is the return type; named entries after it are the
		 * arguments, as with o as Object for Equals.
		 */
		public void createMethodData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("get_NeedParenthesis", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("o", "System.Object", 1, 0) };
			addMethodData("Equals", "equals", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Int32", 0, 0) };
			addMethodData("GetHashCode", "hashCode", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("IsDefaultAttribute", null, 198, 0, null, null, params);
			return;
		}
		/**
		 * Two .ctor entries are added, matching the two Java constructors: the first has only its
		 * empty leading slot, the second adds needParenthesis as Boolean.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, params);
			params = new ParameterInfo[] { null, createParameterInfo("needParenthesis", "System.Boolean", 1, 0) };
			addConstructorData(".ctor", 6278, 0, null, null, params);
			addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
			return;
		}
		public void createPropertyData()
		{
			addPropertyData("NeedParenthesis", "System.Boolean", 0, "get_NeedParenthesis", null, null, null);
			return;
		}
		public void createEventData()
		{
			return;
		}
		public void createFieldData()
		{
			addFieldData("parenthesis", "System.Boolean", 1, null);
			addFieldData("Default", "System.ComponentModel.ParenthesizePropertyNameAttribute", 54, null);
			return;
		}
		public void createTypeData()
		{
			addTypeData("System.ComponentModel.ParenthesizePropertyNameAttribute", "System", 1048833, "ParenthesizePropertyNameAttribute");
			return;
		}
		// Supplies the AttributeUsage of this attribute type, or a boxed true once it is defined
		public Object[] ParenthesizePropertyNameAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] array = new Object[1];
			// The AttributeUsageAttribute type is fetched from its CLR name once and stored
			// statically for reuse.
			if (ParenthesizePropertyNameAttributeAttrib.attributeUsageType == null)
				ParenthesizePropertyNameAttributeAttrib.attributeUsageType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
			// Only the AttributeUsage type or one of its supertypes fills the slot; every other
			// attribType gets back an array whose one entry is null.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(ParenthesizePropertyNameAttributeAttrib.attributeUsageType))) {
				if (!isDefined) {
					array[0] = ParenthesizePropertyNameAttributeAttrib.createUsage(
						16383);
				}
				else {
					if (attribType != null) {
						array[0] = clr.compiler.Boxer.Box(true);
					}
				}
			}
			return array;
		}
		public ParenthesizePropertyNameAttributeAttrib(clr.compiler.ITypeable p)
		{
			super(p);
		}
		public static ParenthesizePropertyNameAttributeAttrib createInstance()
		{
			return new ParenthesizePropertyNameAttributeAttrib();
		}
		public static AttributeUsageAttribute createUsage(int elems)
		{
			return new AttributeUsageAttribute(elems);
		}
	}
	public ParenthesizePropertyNameAttribute(clr.compiler.ITypeable p)
	{
		super(p);
	}

	/**
	 * Presents the owner's parenthesis field through ClrBoolean's int interface: getValue is 1 or
	 * 0, and setValue sets false only for 0, so setValue(7) gives true. It writes into the owner,
	 * so a FieldRef over Default changes the shared instance.
	 */
	public static class FieldRef extends system.ClrBoolean implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private ParenthesizePropertyNameAttribute target;
		public int getValue()
		{
			return target.parenthesis ? 1 : 0;
		}
		public void setValue(int value)
		{
			target.parenthesis = (value == 0) ? false : true;
		}
		public FieldRef(ParenthesizePropertyNameAttribute owner)
		{
			this.target = owner;
		}
	}
	
	/**
	 * Takes no argument and goes through the no-argument constructor, so every result starts with
	 * the flag false.
	 */
	public static ParenthesizePropertyNameAttribute create() {
		return new ParenthesizePropertyNameAttribute();
	}
}
