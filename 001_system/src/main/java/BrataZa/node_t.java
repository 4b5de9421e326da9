/*
 * A binary tree node with links to its parent and two children, ordered by the line text of its
 * file_token_t; CompareTo passes the comparison straight to file_token_t.CompareTo.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;

public class node_t extends system.Object implements Cloneable, IComparable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	private static Class thisClass;

	/**
	 * Back link to the parent; it stays null until the code that builds the tree sets it, because
	 * the constructor sets no links.
	 */
	public node_t parent;
	public node_t left;
	public node_t right;
	public file_token_t token;

	public node_t()
	{
		super();
	}
	@Override
	public final int CompareTo(Object obj)
	{
		// Needs both tokens to be non-null and obj to be a node_t; otherwise it throws
		// NullPointerException or ClassCastException. Two nodes with equal lines compare as 0 even
		// when their length fields differ.
		return token.CompareTo(((node_t)obj).token);
	}


	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.node_t");
		// Returns the shared attribute instance only for exactly this class, so subclasses get
		// null.
		return (thisClass == this.getClass()) ? node_tAttrib._INSTANCE : null;
	}

	public node_t(ITypeable __tag)
	{
		super(__tag);
	}

	public static class node_tAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final node_tAttrib _INSTANCE = __CreateClass__0x00000000();
		public node_tAttrib() {}

		@Override
		public void createMethodData()
		{
			ParameterInfo[] parameters;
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
			// Registers the three links and the token together with their type strings.
			addFieldData("parent", "BrataZa.node_t", 6, null);
			addFieldData("left", "BrataZa.node_t", 6, null);
			addFieldData("right", "BrataZa.node_t", 6, null);
			addFieldData("token", "BrataZa.file_token_t", 6, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("BrataZa.node_t", "BrataZa", 1048577, null);
		}

		public node_tAttrib(ITypeable __tag)
		{
			super(__tag);
		}

		public static node_tAttrib __CreateClass__0x00000000()
		{
			return new node_tAttrib();
		}
	}

}
