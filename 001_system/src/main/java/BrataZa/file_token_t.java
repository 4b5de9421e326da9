/*
 * A line token whose identity and ordering come only from its line text; length is carried along
 * but plays no part in Equals or CompareTo.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;

public class file_token_t extends system.Object implements Cloneable, IComparable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	private static Class thisClass;

	public int length;
	public String line;

	public file_token_t()
	{
		super();
	}
	/**
	 * Overload taking a file_token_t, so it does not replace Java's equals(Object), which
	 * hash-based collections use; a null argument throws NullPointerException when obj.line is
	 * read.
	 */
	public boolean Equals(file_token_t obj)
	{
		return clr.System.StringStaticWrapper.op_Equality(this.line, obj.line);
	}

	@Override
	public final int CompareTo(Object obj)
	{
		// Casts without a check, so an argument that is not a file_token_t throws
		// ClassCastException; the result is negative when this line sorts first, zero when the
		// lines are equal and positive otherwise.
		return clr.System.StringStaticWrapper.CompareTo(this.line, ((file_token_t)obj).line);
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.file_token_t");
		// Gives the shared attribute instance only for exactly this class, so a subclass gets
		// null.
		return (thisClass == this.getClass()) ? file_token_tAttrib._INSTANCE : null;
	}

	public file_token_t(ITypeable __tag)
	{
		super(__tag);
	}

	public static class file_token_tAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final file_token_tAttrib _INSTANCE = __CreateClass__0x00000000();
		public file_token_tAttrib() {}

		@Override
		public void createMethodData()
		{
			ParameterInfo[] parameters;
		// Registers Equals with a Boolean return slot first, then the obj parameter typed as
		// file_token_t.
		parameters = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("obj", "BrataZa.file_token_t", 1, 0) };
			addMethodData("Equals", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { createParameterInfo(null, "System.Int32", 0, 0), createParameterInfo("obj", "System.Object", 1, 0) };
			addMethodData("CompareTo", null, 486, 0, null, null, parameters);		
		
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
			addFieldData("length", "System.Int32", 6, null);
			addFieldData("line", "System.String", 6, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("BrataZa.file_token_t", "BrataZa", 1048577, null);
		}

		public file_token_tAttrib(ITypeable __tag)
		{
			super(__tag);
		}

		public static file_token_tAttrib __CreateClass__0x00000000()
		{
			return new file_token_tAttrib();
		}
	}

}
