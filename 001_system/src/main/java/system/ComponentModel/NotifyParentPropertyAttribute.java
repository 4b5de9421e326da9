/*
 * Marks whether a change to a property should notify its parent, keeping that choice in one
 * boolean with shared Default, No and Yes instances created at class initialisation. equals,
 * IsDefaultAttribute and hashCode all read that field, the first two passing it to Compare.cmp as
 * 0 or 1 and the last through a FieldRef over the instance. _GetType returns the nested
 * NotifyParentPropertyAttributeAttrib singleton, whose create*Data methods record the getter,
 * overrides, constructor, property, fields and type name as runtime metadata, and whose
 * attribute-usage method answers with a usage built from 128 rather than the 16383 used by its
 * sibling attributes.
 */
package system.ComponentModel;

import clr.compiler.Compare;
import clr.compiler.ITypeableImplementable;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class NotifyParentPropertyAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Default and No are distinct objects both holding false, so equals can match them while
	 * reference comparison does not.
	 */
	public static final NotifyParentPropertyAttribute Default = NotifyParentPropertyAttribute.create(false);
	public static final NotifyParentPropertyAttribute No = NotifyParentPropertyAttribute.create(false);
	public static final NotifyParentPropertyAttribute Yes = NotifyParentPropertyAttribute.create(true);
	public NotifyParentPropertyAttribute(boolean notifyParent)
	{
		this.notifyParent = notifyParent;
	}
	public boolean get_NotifyParent()
	{
		return this.notifyParent;
	}
	/**
	 * Rejects null and foreign types through the instanceof test before checking identity, which
	 * keeps the later cast of obj from failing; the flags then reach Compare.cmp with obj's first,
	 * e.g. Yes.equals(No) passes (0, 1).
	 */
	public boolean equals(Object obj)
	{
		Object o = obj;
		o = (o instanceof NotifyParentPropertyAttribute) ? (NotifyParentPropertyAttribute)o : null;
		if (o == null)
			return false;
		if (obj == this)
			return true;
		else
			return Compare.cmp(
				((NotifyParentPropertyAttribute)obj).get_NotifyParent() ? 1 : 0,
				notifyParent ? 1 : 0);
	}
	/**
	 * The hash comes from a new FieldRef wrapping this object, so it follows system.ClrBoolean's
	 * hashCode, not Object's.
	 */
	public int hashCode ()
	{
		return new FieldRef(this).hashCode();
	}
	/**
	 * Default holds false here, so Yes produces Compare.cmp(1, 0) and No produces Compare.cmp(0,
	 * 0).
	 */
	public boolean IsDefaultAttribute()
	{
		return Compare.cmp(notifyParent? 1 : 0, NotifyParentPropertyAttribute.Default.get_NotifyParent() ? 1 : 0);
	}
	/**
	 * thisClass is loaded by name once and reused; an instance whose runtime class differs from it
	 * gets null instead of the metadata singleton.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("system.ComponentModel.NotifyParentPropertyAttribute");
		boolean b = (thisClass != this.getClass()) ? false : true;
		return b ? NotifyParentPropertyAttribute.NotifyParentPropertyAttributeAttrib._INSTANCE : null;
	}
	private boolean notifyParent;
	private static Class thisClass;
	public static class NotifyParentPropertyAttributeAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once when the nested class initialises; _GetType hands out this same object for
		 * every instance.
		 */
		public static final NotifyParentPropertyAttributeAttrib _INSTANCE = NotifyParentPropertyAttributeAttrib.createInstance();
		private static system.Type attributeUsageType;
		public NotifyParentPropertyAttributeAttrib()
		{
			return;
		}
		/**
		 * Each params array leads with the unnamed return type, followed by named arguments, so
		 * the Equals entry is Boolean then obj as Object.
		 */
		public void createMethodData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("get_NotifyParent", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("obj", "System.Object", 1, 0) };
			addMethodData("Equals", "equals", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Int32", 0, 0) };
			addMethodData("GetHashCode", "hashCode", 198, 0, null, null, params);
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) };
			addMethodData("IsDefaultAttribute", null, 198, 0, null, null, params);
			return;
		}
		public void createConstructorData()
		{
			ParameterInfo[] params = null;
			// The leading null stands where methods keep a return type; the one real parameter is
			// notifyParent as Boolean.
			params = new ParameterInfo[] { null, createParameterInfo("notifyParent", "System.Boolean", 1, 0) };
			addConstructorData(".ctor", 6278, 0, null, null, params);
			addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
			return;
		}
		public void createPropertyData()
		{
			addPropertyData("NotifyParent", "System.Boolean", 0, "get_NotifyParent", null, null, null);
			return;
		}
		public void createEventData()
		{
			return;
		}
		public void createFieldData()
		{
			addFieldData("notifyParent", "System.Boolean", 1, null);
			addFieldData("Default", "System.ComponentModel.NotifyParentPropertyAttribute", 54, null);
			addFieldData("No", "System.ComponentModel.NotifyParentPropertyAttribute", 54, null);
			addFieldData("Yes", "System.ComponentModel.NotifyParentPropertyAttribute", 54, null);
			return;
		}
		public void createTypeData()
		{
			addTypeData("System.ComponentModel.NotifyParentPropertyAttribute", "System", 1048833, "NotifyParentPropertyAttribute");
			return;
		}
		// Supplies the AttributeUsage of this attribute type, or a boxed true once it is defined
		public Object[] NotifyParentPropertyAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException
		{
			Object[] array = new Object[1];
			// Resolves the AttributeUsageAttribute type from its CLR name on first use and caches
			// it statically.
			if (NotifyParentPropertyAttributeAttrib.attributeUsageType == null)
				NotifyParentPropertyAttributeAttrib.attributeUsageType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
			// Fills the single slot only when attribType is the AttributeUsage type or a supertype
			// of it; for anything else the returned array holds one null.
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(NotifyParentPropertyAttributeAttrib.attributeUsageType))) {
				if (!isDefined) {
					array[0] = NotifyParentPropertyAttributeAttrib.createUsage(
						128);
				}
				else {
					if (attribType != null) {
						array[0] = clr.compiler.Boxer.Box(true);
					}
				}
			}
			return array;
		}
		public NotifyParentPropertyAttributeAttrib(clr.compiler.ITypeable p)
		{
			super(p);
		}
		public static NotifyParentPropertyAttributeAttrib createInstance()
		{
			return new NotifyParentPropertyAttributeAttrib();
		}
		public static AttributeUsageAttribute createUsage(int elems)
		{
			return new AttributeUsageAttribute(elems);
		}
	}
	public NotifyParentPropertyAttribute(clr.compiler.ITypeable p)
	{
		super(p);
	}

	/**
	 * Bridges the owner's notifyParent field to ClrBoolean's int view: getValue reports 1 or 0,
	 * and setValue treats 0 as false and every other value as true, so setValue(2) sets it.
	 * Changes go to the owner itself, so wrapping a shared instance such as Yes alters it for all
	 * callers.
	 */
	public static class FieldRef extends system.ClrBoolean implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private NotifyParentPropertyAttribute target;
		public int getValue()
		{
			return target.notifyParent ? 1 : 0;
		}
		public void setValue(int value)
		{
			target.notifyParent = (value == 0) ? false : true;
		}
		public FieldRef(NotifyParentPropertyAttribute owner)
		{
			this.target = owner;
		}
	}
	
	/**
	 * Returns a new instance on every call; the three static fields are initialised through it.
	 */
	public static NotifyParentPropertyAttribute create(boolean val) {
		return new NotifyParentPropertyAttribute(val);
	}
}
