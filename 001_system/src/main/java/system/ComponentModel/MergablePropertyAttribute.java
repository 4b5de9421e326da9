/*
 * Carries one boolean, whether a property may be merged, as a reflection-visible attribute with
 * shared Default, Yes and No instances built through create during class initialisation. Equality,
 * default detection and hashing all work off the single mergable field: equals and
 * IsDefaultAttribute pass it to Compare.cmp as 0 or 1, and hashCode goes through a FieldRef bound
 * to this instance. _GetType loads the class once and hands back the nested
 * MergablePropertyAttributeAttrib singleton, whose create*Data methods register the getter,
 * overrides, constructors, property, fields and type name for the runtime's type metadata.
 */
package system.ComponentModel;

import clr.compiler.Compare;
import clr.compiler.ITypeableImplementable;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class MergablePropertyAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Default and Yes are separate objects both built with true, so they are not the same
	 * reference; IsDefaultAttribute reads its comparison value from Default.
	 */
	public static final MergablePropertyAttribute Default = MergablePropertyAttribute.create(true);
	public static final MergablePropertyAttribute No = MergablePropertyAttribute.create(false);
	public static final MergablePropertyAttribute Yes = MergablePropertyAttribute.create(true);
	public MergablePropertyAttribute(boolean allowMerge)
	{
		this.mergable = allowMerge;
	}
	public boolean get_AllowMerge()
	{
		return this.mergable;
	}
	/**
	 * The instanceof test comes before the identity check, so null or any other type returns false
	 * at once and the later cast of obj cannot fail; otherwise both flags go to Compare.cmp as 0
	 * or 1, e.g. No.equals(Yes) passes (1, 0).
	 */
	public boolean equals(Object obj)
	{
		Object o = obj;
		o = (o instanceof MergablePropertyAttribute) ? (MergablePropertyAttribute)o : null;
		if (o == null)
			return false;
		if (obj == this)
			return true;
		else
			return Compare.cmp(((MergablePropertyAttribute)obj).get_AllowMerge() ? 1 : 0, mergable ? 1 : 0);
	}
	/**
	 * Builds a fresh FieldRef over this instance and returns that wrapper's hashCode, so the
	 * result comes from system.ClrBoolean's implementation rather than from Object identity.
	 */
	public int hashCode ()
	{
		return new FieldRef(this).hashCode();
	}
	/**
	 * Compares this flag against Default's, which is true here; for No the call becomes
	 * Compare.cmp(0, 1), for Yes Compare.cmp(1, 1).
	 */
	public boolean IsDefaultAttribute()
	{
		return Compare.cmp(mergable? 1 : 0, MergablePropertyAttribute.Default.get_AllowMerge() ? 1 : 0);
	}
	/**
	 * Resolves the class by name on the first call and caches it in thisClass; the metadata
	 * singleton is returned only when the runtime class matches it exactly, otherwise null, and a
	 * failed lookup surfaces as ClassNotFoundException.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("system.ComponentModel.MergablePropertyAttribute");
		boolean b = (thisClass != this.getClass()) ? false : true;
		return b ? MergablePropertyAttribute.MergablePropertyAttributeAttrib._INSTANCE : null;
	}
	private boolean mergable;
	private static Class thisClass;
	/**
	 * Describes the outer attribute to the TypeInfo machinery; instances reach it through the
	 * _INSTANCE singleton that _GetType returns.
	 */
	public static class MergablePropertyAttributeAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MergablePropertyAttributeAttrib _INSTANCE = MergablePropertyAttributeAttrib.createInstance();
		private static system.Type attributeUsageType;
		public MergablePropertyAttributeAttrib()
		{
			return;
		}
		/**
		 * In each params array the first, unnamed entry is the return type and later entries are
		 * the arguments, so Equals lists Boolean followed by obj as Object.
		 */
		public void createMethodData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("get_AllowMerge", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("obj", "System.Object", 1, 0) };
			addMethodData("Equals", "equals", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Int32", 0, 0) };
			addMethodData("GetHashCode", "hashCode", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("IsDefaultAttribute", null, 198, 0, null, null, params);
			return;
		}
		/**
		 * Constructor entries carry a null first slot where methods put a return type; the static
		 * initialiser is registered with a single empty slot.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { null, createParameterInfo("allowMerge", "System.Boolean", 1, 0) };
			addConstructorData(".ctor", 6278, 0, null, null, params);
			addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
			return;
		}
		public void createPropertyData()
		{
			addPropertyData("AllowMerge", "System.Boolean", 0, "get_AllowMerge", null, null, null);
			return;
		}
		public void createEventData()
		{
			return;
		}
		public void createFieldData()
		{
			addFieldData("mergable", "System.Boolean", 1, null);
			addFieldData("Default", "System.ComponentModel.MergablePropertyAttribute", 54, null);
			addFieldData("No", "System.ComponentModel.MergablePropertyAttribute", 54, null);
			addFieldData("Yes", "System.ComponentModel.MergablePropertyAttribute", 54, null);
			return;
		}
		public void createTypeData()
		{
			addTypeData("System.ComponentModel.MergablePropertyAttribute", "System", 1048833, "MergablePropertyAttribute");
			return;
		}
		// Supplies the AttributeUsage of this attribute type, or a boxed true once it is defined
		public Object[] MergablePropertyAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] array = new Object[1];
			// The AttributeUsageAttribute type is looked up from its CLR name once and kept in the
			// static field for later calls.
			if (MergablePropertyAttribute.MergablePropertyAttributeAttrib.attributeUsageType == null)
				MergablePropertyAttribute.MergablePropertyAttributeAttrib.attributeUsageType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
			// Only a request for the AttributeUsage type or one of its supertypes fills the array;
			// any other attribType leaves the one slot null, and the caller still gets a
			// one-element array.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(MergablePropertyAttribute.MergablePropertyAttributeAttrib.attributeUsageType))) {
				if (!isDefined) {
					array[0] = MergablePropertyAttributeAttrib.createUsage(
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
		public MergablePropertyAttributeAttrib(clr.compiler.ITypeable p)
		{
			super(p);
		}
		public static MergablePropertyAttributeAttrib createInstance()
		{
			return new MergablePropertyAttributeAttrib();
		}
		public static AttributeUsageAttribute createUsage(int elems)
		{
			return new AttributeUsageAttribute(elems);
		}
	}
	public MergablePropertyAttribute(clr.compiler.ITypeable p)
	{
		super(p);
	}
	
	
	/**
	 * Lets ClrBoolean-based code read and write the owner's mergable field as an int: getValue
	 * yields 1 or 0, and setValue maps 0 to false and any other value to true, e.g. setValue(-3)
	 * sets the flag. Writes go straight into the owner, so a FieldRef over a shared instance such
	 * as Default changes it for every user.
	 */
	public static class FieldRef extends system.ClrBoolean implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private MergablePropertyAttribute target;
		public int getValue()
		{
			return target.mergable ? 1 : 0;
		}
		public void setValue(int value)
		{
			target.mergable = (value == 0) ? false : true;
		}
		public FieldRef(MergablePropertyAttribute owner)
		{
			this.target = owner;
		}
	}
	/**
	 * Each call makes a new instance; the static Default, Yes and No fields are filled through it.
	 */
	public static MergablePropertyAttribute create(boolean allowMerge) {
		return new MergablePropertyAttribute(allowMerge);
	}
}
