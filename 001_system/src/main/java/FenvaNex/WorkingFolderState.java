/*
 * Keeps two hashtables per instance, one reached through GetManagedFiles and one through
 * GetComments. It describes them, along with three MBS_ int constants, through the nested
 * WorkingFolderStateAttrib metadata singleton. The class is Serializable, and its type name is one
 * of those the deserialization binder in this package resolves.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Collections.Hashtable;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderState extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static transient Class thisClass = null;

	public static final int MBS_NONE = 0;

	public static final int MBS_NEEDSMERGE = 1;

	public static final int MBS_MERGED = 2;

	/**
	 * Each new instance gets its own empty table from the outer static createClass. The nested
	 * class's createClass of the same name returns metadata, not a Hashtable.
	 */
	private Hashtable _managedFiles = createClass();

	/**
	 * Returns the held table itself, so entries a caller adds or removes change this state
	 * directly. No setter exists, so the reference set at construction is the one returned.
	 */
	public Hashtable GetManagedFiles()
	{
		return _managedFiles;
	}

	private Hashtable _comments = createClass();

	public Hashtable GetComments()
	{
		return _comments;
	}

	public WorkingFolderState() 
	{
		super();
	}

	/**
	 * Same exact-class check as elsewhere: a subclass instance gets null instead of the metadata
	 * singleton.
	 */
	public Type _GetType() throws ClassNotFoundException 
	{
		if (thisClass==null)
		{
			thisClass = Class.forName("FenvaNex.WorkingFolderState");
		}
		return ((thisClass != this.getClass()) ? null : WorkingFolderStateAttrib._INSTANCE);
	}

	/**
	 * Field initializers still run after super(forInit), so both tables exist on instances built
	 * this way too.
	 */
	public WorkingFolderState(ITypeable forInit) 
	{
		super(forInit);
	}

	public static Hashtable createClass()
	{
		return (new Hashtable());
	}

	static public class WorkingFolderStateAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final WorkingFolderStateAttrib _INSTANCE = createClass();

		public WorkingFolderStateAttrib()
		{
		}

		public WorkingFolderStateAttrib(ITypeable forInit)
		{
			super(forInit);
		}

		public static WorkingFolderStateAttrib createClass()
		{
			return (new WorkingFolderStateAttrib());
		}

		/**
		 * Each getter's one-slot array holds only the Hashtable return type in slot 0.
		 */
		public void createMethodData()
		{
			Object[] aAttribs;
			aAttribs = null;
			Object[] aAttribs1;
			aAttribs1 = null;
			ParameterInfo[] aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Collections.Hashtable", 0, 0);
			addMethodData("GetManagedFiles", null, 134, 0, null, null, aParams);
			aParams = new ParameterInfo[1];
			aParams[0] = TypeInfo.createParameterInfo(null, "System.Collections.Hashtable", 0, 0);
			addMethodData("GetComments", null, 134, 0, null, null, aParams);
		}

		public void createConstructorData()
		{
			Object[] aAttribs;
			aAttribs = null;
			ParameterInfo[] aParams = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, aParams);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("MBS_NONE", "System.Int32", 32851, null);
			addFieldData("MBS_NEEDSMERGE", "System.Int32", 32851, null);
			addFieldData("MBS_MERGED", "System.Int32", 32851, null);
			addFieldData("_managedFiles", "System.Collections.Hashtable", 1, null);
			addFieldData("_comments", "System.Collections.Hashtable", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.WorkingFolderState", "FenvaNex", 1056768, null);
		}

	}

}
