/*
 * Holds three public fields describing security attributes and pairs them with a nested descriptor
 * that registers those fields, a constructor and the type name as strings with the
 * clr.compiler.TypeInfo base. _GetType hands out that descriptor's single shared instance, but
 * only to objects whose runtime class is exactly this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Type;

public class SecurityAttributes extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	public int nLength;

	public int lpSecurityDescriptor;

	public boolean bInheritHandle;

	public SecurityAttributes()
	{
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.SecurityAttributes");
		}
		// The Class object is looked up by name once and cached in the static thisClass; a
		// subclass instance fails the equality test and gets null instead of this class's
		// descriptor.
		return (thisClass != this.getClass()) ? null : SecurityAttributesAttrib._INSTANCE;
	}

	public static class SecurityAttributesAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final SecurityAttributesAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createPropertyData()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
		}

		public void createFieldData()
		{
			// These name strings must spell the Java fields above exactly, so renaming a field
			// means editing its string here too.
			addFieldData("nLength", "System.UInt32", 6, null);
			addFieldData("lpSecurityDescriptor", "System.Int32", 6, null);
			addFieldData("bInheritHandle", "System.Boolean", 4102, null);
		}

		public void createTypeData()
		{
			addTypeData("BrataZa.SecurityAttributes", "BrataZa", 1048585, null);
		}

		public void createEventData()
		{
		}

		public SecurityAttributesAttrib(clr.compiler.ITypeable instance)
		{
			super(instance);
		}

		public static SecurityAttributesAttrib __CreateClass__0x00000000()
		{
			return new SecurityAttributesAttrib();
		}

		public SecurityAttributesAttrib()
		{
		}
	}

	public SecurityAttributes(ITypeable instance)
	{
		super(instance);
	}

	private static Class thisClass;
}
