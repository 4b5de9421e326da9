/*
 * A singly linked list node: next points to the following lcs_t, position holds two position_t
 * references and length holds an int; the class has no behaviour of its own.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class lcs_t extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	private static Class thisClass;

	public lcs_t next;
	public position_t[] position;
	public int length;

	public lcs_t()
	{
		super();
		// Allocates two empty slots; the caller must create the position_t objects themselves
		// before use.
		this.position = new position_t[2];
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.lcs_t");
		// Returns the shared attribute instance only for exactly this class, so subclasses get
		// null.
		return (thisClass == this.getClass()) ? lcs_tAttrib._INSTANCE : null;
	}

	/**
	 * Only passes the tag on, so position stays null instead of holding a two-slot array.
	 */
	public lcs_t(ITypeable __tag)
	{
		super(__tag);
	}

	public static class lcs_tAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final lcs_tAttrib _INSTANCE = __CreateClass__0x00000000();
		public lcs_tAttrib() {}

		/**
		 * Empty because the class declares no methods apart from its constructors.
		 */
		@Override
		public void createMethodData()
		{
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters;
			
		parameters = new ParameterInfo[] { null };
			addConstructorData(".ctor", 6278, 0, null, null, parameters);		
		}

		@Override
		public void createPropertyData()
		{
		}

		@Override
		public void createEventData()
		{
		}
		@Override
		public void createFieldData()
		{
			addFieldData("next", "BrataZa.lcs_t", 6, null);
			addFieldData("position", "BrataZa.position_t[]", 6, null);
			addFieldData("length", "System.Int32", 6, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("BrataZa.lcs_t", "BrataZa", 1048577, null);
		}

		public lcs_tAttrib(ITypeable __tag)
		{
			super(__tag);
		}

		public static lcs_tAttrib __CreateClass__0x00000000()
		{
			return new lcs_tAttrib();
		}
	}

}
