/*
 * Names three short codes as static constants: Standard 0, UnpinnedOnly 1 and UnpinnedUndeleted 2.
 * Instances carry no state. _GetType caches the class object on its first call and returns the
 * shared LabelQueryTreeTypeAttrib instance, which records one parameterless constructor, the three
 * constants as System.Int16 fields, and the type itself.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class LabelQueryTreeType extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	public static final short Standard = 0;
	public static final short UnpinnedOnly = 1;
	public static final short UnpinnedUndeleted = 2;

	public LabelQueryTreeType()
	{
	}
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("BrataZa.LabelQueryTreeType");
		}

		// The match must be exact, so a subclass instance gets null instead of this class's
		// metadata.
		if (((thisClass != this.getClass()) ? 0 : 1) != 0)
		{
			return LabelQueryTreeType.LabelQueryTreeTypeAttrib._INSTANCE;
		}
		return null;
	}
	public LabelQueryTreeType(ITypeable typeable)
	{
		super(typeable);
	}

	public static class LabelQueryTreeTypeAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public LabelQueryTreeTypeAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo[] pars = null;
			// A one-element array with nothing set registers the parameterless constructor.
			pars = new ParameterInfo[1];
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
			addFieldData("Standard", "System.Int16", 32854, null);
			addFieldData("UnpinnedOnly", "System.Int16", 32854, null);
			addFieldData("UnpinnedUndeleted", "System.Int16", 32854, null);
		}
		public void createTypeData()
		{
			addTypeData("BrataZa.LabelQueryTreeType", "BrataZa", 1048577, null);
		}
		public LabelQueryTreeTypeAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		public static LabelQueryTreeTypeAttrib __CreateClass__0x00000000()
		{
			return new LabelQueryTreeTypeAttrib();
		}
		/**
		 * Built once during class initialization through the factory method, so every _GetType
		 * call shares this one object.
		 */
		public static final LabelQueryTreeTypeAttrib _INSTANCE = __CreateClass__0x00000000();
	}
}
