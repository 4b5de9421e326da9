/*
 * One message tied to an optional version range given as Major, Minor and Patch strings, with its
 * Message text and Urgency. CheckVersion fills these fields from XML attributes. Match compares a
 * dotted version against the range from the left: the first null field ends the comparison as a
 * match. So a null Major matches every version, and a Major with a null Minor matches that whole
 * major line.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class CheckVersionMessage extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public String Major;

	public String Minor;

	public String Patch;

	public String Message;

	public String Urgency;

	/**
	 * Example with Major "4", Minor "1" and Patch null: "4.1.7" returns true, "4.2.0" returns
	 * false and "5.1" returns false. Comparison is exact string inequality, so "4.01" does not
	 * match Minor "1". The build part is parsed but never compared, and any exception makes the
	 * result false.
	 */
	public boolean Match(String version)
	{
		ObjectRefWrapper major = Boxer.Box((Object) null);
		ObjectRefWrapper minor = Boxer.Box((Object) null);
		ObjectRefWrapper patch = Boxer.Box((Object) null);
		ObjectRefWrapper build = Boxer.Box((Object) null);
		// Returns before any parsing, so even a null version matches when Major is unset.
		if (this.Major == null)
			return true;
		else
		{
			try
			{
				major.setValue(null);
				minor.setValue(null);
				patch.setValue(null);
				build.setValue(null);
				CheckVersion.ParseVersion(version, major, minor, patch, build);
				// A version with fewer parts has null in the missing slot, and null differs from
				// any set field. So "4" does not match Major "4" with Minor "1".
				if (StringStaticWrapper.op_Inequality(((String)(major.getValue())), this.Major))
					return false;
				if (this.Minor == null)
					return true;
				if (StringStaticWrapper.op_Inequality(((String)(minor.getValue())), this.Minor))
					return false;
				if (this.Patch == null)
					return true;
				if (StringStaticWrapper.op_Inequality(((String)(patch.getValue())), this.Patch))
					return false;
			}
			catch(Throwable ex)
			{
				return false;
			}
			return true;
		}

	}

	public CheckVersionMessage()
	{
	}

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.CheckVersionMessage");
		// Type information is only reported for this exact class, not for subclasses
		return (this.getClass() == thisClass) ? (CheckVersionMessage.CheckVersionMessageAttrib._INSTANCE) : null;
	}

	/**
	 * Metadata for Match, the public constructor and the five public string fields.
	 */
	static public class CheckVersionMessageAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final CheckVersionMessageAttrib _INSTANCE = createInstance();

		public CheckVersionMessageAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] param = null;
			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			param[1] = TypeInfo.createParameterInfo("version", "System.String", 1, 0);
			this.addMethodData("Match", null, 134, 0, null, null, param);
		}

		public void createConstructorData()
		{
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

		}

		public void createPropertyData()
		{

		}

		public void createEventData()
		{

		}

		public void createFieldData()
		{
			this.addFieldData("Major", "System.String", 6, null);
			this.addFieldData("Minor", "System.String", 6, null);
			this.addFieldData("Patch", "System.String", 6, null);
			this.addFieldData("Message", "System.String", 6, null);
			this.addFieldData("Urgency", "System.String", 6, null);
		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.CheckVersionMessage", "BrataZa", 1048577, null);
		}

		public CheckVersionMessageAttrib(ITypeable val)
		{
			super(val);
		}

		static public CheckVersionMessageAttrib createInstance()
		{
			return new CheckVersionMessageAttrib();
		}

	}

	public CheckVersionMessage(ITypeable val)
	{
		super(val);
	}

}
