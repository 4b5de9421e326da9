/*
 * Holds the result of comparing one shelved item, as two item strings and an integer error code in
 * public mutable fields. A nested type-info class describes the constructor and the three fields
 * for reflection, and _GetType returns its shared instance.
 */
package VelveVex;

public class ShelveDiffInfo extends system.Object implements Cloneable, clr.compiler.ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public String leftItemStr;

	public String rightItemStr;

	public int diffError;

	/**
	 * Keeps all three values exactly as passed. Nothing is validated, so null strings are stored
	 * as they are.
	 */
	public ShelveDiffInfo(String left,String right,int diffE) 
	{
		super();
		leftItemStr = left;
		rightItemStr = right;
		diffError = diffE;
	}

	private static Class thisClass;
	/**
	 * The Class lookup is cached. Instances of a subclass get null, not this type's info.
	 */
	public system.Type _GetType() throws ClassNotFoundException  { if (thisClass == null) thisClass = Class.forName("VelveVex.ShelveDiffInfo"); return (thisClass != getClass()? null :VelveVex.ShelveDiffInfo.ShelveDiffInfoAttrib._INSTANCE);  }

	public static class ShelveDiffInfoAttrib extends clr.compiler.TypeInfo  implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final ShelveDiffInfoAttrib _INSTANCE = createClass();

		public void createMethodData()
		{}

		public void createConstructorData()
		{
			// The constructor returns nothing, so slot 0 stays null. Slots 1 to 3 hold left, right
			// and diffE in declaration order.
			system.Reflection.ParameterInfo ___prm[] = new system.Reflection.ParameterInfo[4];
			___prm[1] = clr.compiler.TypeInfo.createParameterInfo("left", "System.String",  1,0);
 			___prm[2] = clr.compiler.TypeInfo.createParameterInfo("right", "System.String",  2,0);
 			___prm[3] = clr.compiler.TypeInfo.createParameterInfo("diffE", "System.Int32",  3,0);
			addConstructorData(".ctor", 6278, 0, null, null, ___prm);
		}

		public void createPropertyData()
		{}

		public void createEventData()
		{}

		public void createFieldData()
		{
			// These names must match the public fields above, or reflection over this type will
			// not line up with them.
			addFieldData("leftItemStr", "System.String", 6, null);
 			addFieldData("rightItemStr", "System.String", 6, null);
 			addFieldData("diffError", "System.Int32", 6, null);
		}

		public void createTypeData()
		{
			addTypeData("VelveVex.ShelveDiffInfo", "VelveVex", 1048577, null);
		}

		public static ShelveDiffInfoAttrib createClass()
		{
			return new ShelveDiffInfoAttrib();
		}

		public ShelveDiffInfoAttrib(clr.compiler.ITypeable type)
		{
			super(type);
		}

		public ShelveDiffInfoAttrib()
		{
			super();
		}

	}

	public ShelveDiffInfo(clr.compiler.ITypeable type)
	{
		super(type);
	}


}
