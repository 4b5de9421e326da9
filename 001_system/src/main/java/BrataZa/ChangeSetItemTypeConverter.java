/*
 * Turns an integer change-set item type code into a display label for that kind of change. Codes 0
 * through 21 each map to a fixed English text, and any other value yields an empty string instead
 * of an exception. The nested attribute class registers GetTypeString, the constructor and the
 * type for the reflection layer, and _GetType returns that metadata.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ChangeSetItemTypeConverter extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Pure switch lookup with no state. For example, 10 gives "Move" and 17 gives "Change Extended
	 * Properties", while -1 or 22 give "". Callers must treat the empty string as an unknown code.
	 */
	public static String GetTypeString(int typeIndex)
	{
		switch(typeIndex)
		{
			case 0:
				return "Modified";
			case 1:
				return "Unmodified";
			case 2:
				return "Create Folder";
			case 3:
				return "Add File";
			case 4:
				return "Delete File";
			// Codes 5 and 6 share the label "Add Folder", so the text cannot be mapped back to a
			// single code.
			case 6:
			case 5:
				return "Add Folder";
			case 7:
				return "Delete Folder";
			case 8:
				return "Branch";
			case 9:
				return "Share";
			case 10:
				return "Move";
			case 11:
				return "Rename";
			case 12:
				return "Pin";
			case 13:
				return "Unpin";
			case 14:
				return "Undelete";
			// Cases are matched by value, so their order here does not matter. Each code may
			// appear in only one case label, because a duplicate label will not compile.
			case 17:
				return "Change Extended Properties";
			case 15:
				return "Change File Properties";
			case 16:
				return "Rollback";
			case 18:
				return "Checked Out Missing";
			case 19:
				return "Snapshot";
			case 20:
				return "Branch From Share";
			case 21:
				return "Obliterate";
			default:
				return "";
		}
	}

	public ChangeSetItemTypeConverter()
	{
		
	}

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.ChangeSetItemTypeConverter");
		// Type information is only reported for this exact class, not for subclasses
		return (this.getClass() == thisClass) ? (ChangeSetItemTypeConverter.ChangeSetItemTypeConverterAttrib._INSTANCE) : null;
	}

	/**
	 * Metadata for GetTypeString: position 0 holds the String return type and position 1 holds the
	 * Int32 parameter "typeIndex".
	 */
	static public class ChangeSetItemTypeConverterAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ChangeSetItemTypeConverterAttrib _INSTANCE = createInstance();

		public ChangeSetItemTypeConverterAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] param = null;
			param = new ParameterInfo[2];
			param[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			param[1] = TypeInfo.createParameterInfo("typeIndex", "System.Int32", 1, 0);
			this.addMethodData("GetTypeString", null, 150, 0, null, null, param);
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

		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.ChangeSetItemTypeConverter", "BrataZa", 1048577, null);
		}

		public ChangeSetItemTypeConverterAttrib(ITypeable val)
		{
			super(val);
		}

		static public ChangeSetItemTypeConverterAttrib createInstance()
		{
			return new ChangeSetItemTypeConverterAttrib();
		}

	}

	public ChangeSetItemTypeConverter(ITypeable val)
	{
		super(val);
	}

}
