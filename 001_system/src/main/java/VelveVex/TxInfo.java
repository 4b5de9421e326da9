/*
 * Carries one transaction's details: the user's id and login, the changeset comment, and the
 * detail history items. All four sit in public fields set by the constructor. A nested type-info
 * class records the constructor signature and the fields for reflection, and _GetType returns it
 * only for this exact class.
 */
package VelveVex;

public class TxInfo extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public int userid;

	public String userlogin;

	public String changesetComment;

	/**
	 * The constructor stores the caller's array reference rather than a copy. Later changes the
	 * caller makes to the array elements will show through this field.
	 */
	public BrataZa.VaultTxDetailHistoryItem items[];

	/**
	 * Assigns each argument directly with no null or range checks. A null array is kept as null.
	 */
	public TxInfo(int id, String login, String comment, BrataZa.VaultTxDetailHistoryItem append[]) 
	{
		super();
		userid = id;
		userlogin = login;
		changesetComment = comment;
		items = append;
	}

	private static Class thisClass;
	/**
	 * Resolves the Class once and caches it. A subclass gets null.
	 */
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.TxInfo"); return (thisClass != getClass()? null :VelveVex.TxInfo.TxInfoAttrib._INSTANCE);  }

	public static class TxInfoAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final TxInfoAttrib _INSTANCE = createClass();

		public void createMethodData()
		{}

		public void createConstructorData()
		{
			// Slot 0 is for the return value and is unused by a constructor. Slots 1 to 4 describe
			// the four parameters by position.
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[5];
			___prm[1] = clr.compiler.TypeInfo.createParameterInfo("id", "System.Int32",  1,0);
 			___prm[2] = clr.compiler.TypeInfo.createParameterInfo("login", "System.String",  2,0);
 			___prm[3] = clr.compiler.TypeInfo.createParameterInfo("comment", "System.String",  3,0);
 			___prm[4] = clr.compiler.TypeInfo.createParameterInfo("items", "BrataZa.VaultTxDetailHistoryItem[]",  4,0);
			addConstructorData(".ctor", 6278, 0, null, null, ___prm);
		}

		public void createPropertyData()
		{}

		public void createEventData()
		{}

		public void createFieldData()
		{
			// Lists the four public fields by name and type for reflection.
			addFieldData("userid", "System.Int32", 6, null);
 			addFieldData("userlogin", "System.String", 6, null);
 			addFieldData("changesetComment", "System.String", 6, null);
 			addFieldData("items", "BrataZa.VaultTxDetailHistoryItem[]", 6, null);
		}

		public void createTypeData()
		{
			addTypeData("VelveVex.TxInfo", "VelveVex", 1048577, null);
		}

		public static TxInfoAttrib createClass()
		{
			return new TxInfoAttrib();
		}

		public TxInfoAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public TxInfoAttrib()
		{
			super();
		}

	}

	public TxInfo(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
