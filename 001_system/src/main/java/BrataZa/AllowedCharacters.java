/*
 * Decides which single characters may appear in two kinds of user-entered names: label names and
 * file or folder names. Both static tests accept only letters, digits, punctuation, symbols and
 * white space as ClrChar classifies them. The file test first refuses a fixed set of fifteen
 * characters, then falls back to that same category test, so it is always at least as strict as
 * the label test. The nested attribute class holds the type metadata that _GetType hands out.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrChar;
import system.Reflection.ParameterInfo;
import system.Type;

abstract public class AllowedCharacters extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public static boolean IsAllowedLabelNameChar(char c)
	{
		if (ClrChar.IsLetterOrDigit(c) || ClrChar.IsPunctuation(c) || ClrChar.IsSymbol(c) || ClrChar.IsWhiteSpace(c))
			return true;
		return false;
	}

	/**
	 * Refusal happens in two groups before the category test, so characters such as ':' or '[' are
	 * refused here even though the category test alone would accept them. Adding a character to
	 * either group narrows only file and folder names, not label names.
	 */
	public static boolean IsAllowedFileOrFolderChar(char c)
	{
		if ((c == '\"')	|| // Not allowed: "
		   (c == '/')	|| // Not allowed: /
		   (c == '\\')	|| // Not allowed: \
		   (c == '\u003c')	|| // Not allowed: <
		   (c == '>')	|| // Not allowed: >
		   (c == ':')	|| // Not allowed: :
		   (c == '\u007c')	|| // Not allowed: |
		   (c == '*') || // Not allowed: *
		   (c == '?')) // Not allowed: ?
		{
			return false;
		}
		else if (
			(c == '[') || // not allowed: [
			(c == ']') || // not allowed: ]
			(c == ';') || // not allowed: ;
			(c == '=') || // not allowed: =
			(c == ',') || // not allowed: ,
			(c == '^')) // not allowed ^
		{
			return false;
		}
		else
		{
			if (ClrChar.IsLetterOrDigit(c) || ClrChar.IsPunctuation(c) || ClrChar.IsSymbol(c) || ClrChar.IsWhiteSpace(c))
				return true;
		}
		return false;
	}

	/**
	 * The class is abstract and has only static members, so instances exist only through
	 * subclasses.
	 */
	protected AllowedCharacters()
	{
	}

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.AllowedCharacters");
		// Type information is only reported for this exact class, not for subclasses
		return (this.getClass() == thisClass) ? (AllowedCharacters.AllowedCharactersAttrib._INSTANCE) : null;
	}

	/**
	 * Metadata for both predicates: each parameter array puts the return type at position 0 with
	 * no name, and the char parameter "c" at position 1.
	 */
	static public class AllowedCharactersAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final AllowedCharactersAttrib _INSTANCE = createInstance();

		public AllowedCharactersAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] param = null;
			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("c", "System.Char", 1, 0);
			this.addMethodData("IsAllowedLabelNameChar", null, 150, 0, null, null, param);
			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("c", "System.Char", 1, 0);
			this.addMethodData("IsAllowedFileOrFolderChar", null, 150, 0, null, null, param);
		}

		public void createConstructorData()
		{
			this.addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);

		}

		public void createPropertyData()
		{

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{

		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.AllowedCharacters", "BrataZa", 1048705, null);
		}

		public AllowedCharactersAttrib(ITypeable val)
		{
			super(val);
		}

		static public AllowedCharactersAttrib createInstance()
		{
			return new AllowedCharactersAttrib();
		}

	}

	public AllowedCharacters(ITypeable val)
	{
		super(val);
	}

}
