/*
 * Holds a file extension together with the strings that open and close a comment, plus a metadata
 * object that describes the class. The three public string fields start as "" and no constructor
 * leaves them null. _GetType resolves the class object once and returns the shared
 * KeywordFileAttrib instance, whose create methods register the constructors, fields and type
 * under their runtime names.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class KeywordFile extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	public String Extension = "";
	public String CommentStart = "";
	public String CommentEnd = "";

	public KeywordFile()
	{
		this.Extension = "";
		this.CommentStart = "";
		this.CommentEnd = "";
	}
	/**
	 * A null argument leaves the matching field at "", so callers can read all three fields
	 * without null checks.
	 */
	public KeywordFile(String ext, String start, String end)
	{
		if (ext != null)
		{
			this.Extension = ext;
		}
		if (start != null)
		{
			this.CommentStart = start;
		}
		else
		{
			this.CommentStart = "";
		}
		if (end != null)
		{
			this.CommentEnd = end;
		}
		else
		{
			this.CommentEnd = "";
		}
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.KeywordFile");
		}

		// Only an exact KeywordFile instance gets the shared metadata; a subclass instance has a
		// different getClass() result and receives null.
		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return KeywordFile.KeywordFileAttrib._INSTANCE;
		}
		return null;
	}
	public KeywordFile(ITypeable typeable)
	{
		super(typeable);
	}

	public static class KeywordFileAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public KeywordFileAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			pars = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, pars);
			// Slot 0 stays null and each parameter sits at the index equal to the position number
			// passed with it, so ext, start and end fill slots 1 to 3 of a four-element array.
			pars = new ParameterInfo[4];
			pars[1] = TypeInfo.createParameterInfo("ext", "System.String", 1, 0);
			pars[2] = TypeInfo.createParameterInfo("start", "System.String", 2, 0);
			pars[3] = TypeInfo.createParameterInfo("end", "System.String", 3, 0);

			addConstructorData(".ctor", 6278, 0, null, null, pars);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
			addFieldData("Extension", "System.String", 6, null);
			addFieldData("CommentStart", "System.String", 6, null);
			addFieldData("CommentEnd", "System.String", 6, null);
		}
		public void createTypeData()
		{
			addTypeData("BrataZa.KeywordFile", "BrataZa", 1056769, null);
		}
		public KeywordFileAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static KeywordFileAttrib __CreateClass__0x00000000()
		{
			return new KeywordFileAttrib();
		}
		public static final KeywordFileAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
