/*
 * Carries the name of a changed property as event data and exposes it read-only through
 * get_PropertyName. Like the attribute classes, _GetType returns a nested
 * PropertyChangedEventArgsAttrib singleton whose create*Data methods register the getter, the
 * one-argument constructor, the PropertyName property, the backing field and the type name as
 * runtime metadata. The class is not final, so a subclass instance fails the exact-class check in
 * _GetType and gets null.
 */
package system.ComponentModel;

import clr.compiler.ITypeableImplementable;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class PropertyChangedEventArgs extends EventArgs implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Stores the name exactly as given with no check, so null or an empty string passes through
	 * unchanged to get_PropertyName.
	 */
	public PropertyChangedEventArgs(String propertyName)
	{
		this.propertyName = propertyName;
	}
	public String get_PropertyName()
	{
		return this.propertyName;
	}
	/**
	 * The class is looked up by name on the first call and cached; any instance whose runtime
	 * class is a subclass gets null rather than the shared metadata.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("system.ComponentModel.PropertyChangedEventArgs");
		boolean b = (thisClass != this.getClass()) ? false : true;
		return b ? PropertyChangedEventArgs.PropertyChangedEventArgsAttrib._INSTANCE : null;
	}
	private String propertyName;
	private static Class thisClass;
	public static class PropertyChangedEventArgsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final PropertyChangedEventArgsAttrib _INSTANCE = PropertyChangedEventArgsAttrib.createInstance();
		public PropertyChangedEventArgsAttrib()
		{
			return;
		}
		/**
		 * The single params entry is the unnamed return type, String, of get_PropertyName, which
		 * takes no arguments.
		 */
		public void createMethodData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0) };
			addMethodData("get_PropertyName", null, 2502, 0, null, null, params);
			return;
		}
		/**
		 * The leading null fills the slot where methods carry a return type; the one real
		 * parameter is recorded as name of type String.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { null, createParameterInfo("name", "System.String", 1, 0) };
			addConstructorData(".ctor", 6278, 0, null, null, params);
			return;
		}
		public void createPropertyData()
		{
			addPropertyData("PropertyName", "System.String", 0, "get_PropertyName", null, null, null);
			return;
		}
		public void createEventData()
		{
			return;
		}
		public void createFieldData()
		{
			addFieldData("propertyName", "System.String", 1, null);
			return;
		}
		public void createTypeData()
		{
			addTypeData("System.ComponentModel.PropertyChangedEventArgs", "System", 1048577, null);
			return;
		}
		public PropertyChangedEventArgsAttrib(clr.compiler.ITypeable p)
		{
			super(p);
		}
		public static PropertyChangedEventArgsAttrib createInstance()
		{
			return new PropertyChangedEventArgsAttrib();
		}
	}
	public PropertyChangedEventArgs(clr.compiler.ITypeable p)
	{
		super(p);
	}
}
