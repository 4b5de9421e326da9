/*
 * Defines six Int32 codes, 1 through 6, naming kinds of milestone query, together with a nested
 * TypeInfo subclass that lists them as fields for the runtime's reflection layer. _GetType returns
 * that subclass's shared instance only when the object's runtime class is this one.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class MilestoneQueryType extends system.Object implements
		Cloneable, ITypeableImplementable
{

	public static class MilestoneQueryTypeAttrib extends TypeInfo implements
			Cloneable
	{

		public static MilestoneQueryTypeAttrib createInstance()
		{
			return new MilestoneQueryTypeAttrib();
		}

		@Override
		public void createEventData()
		{}

		@Override
		public void createFieldData()
		{
			// Each constant is registered under its Java name with no value attached, so the
			// numbers exist only in the constants at the bottom and both lists must be edited
			// together.
			addFieldData("ITEM_QUERY", "System.Int32", 32854, null);
			addFieldData("OPEN_ITEMS", "System.Int32", 32854, null);
			addFieldData("MY_OPEN_ITEMS", "System.Int32", 32854, null);
			addFieldData("MY_OPEN_ITEMS_ALL", "System.Int32", 32854, null);
			addFieldData("OPEN_ITEMS_ALL", "System.Int32", 32854, null);
			addFieldData("SAVED_QUERY", "System.Int32", 32854, null);
		}

		@Override
		public void createMethodData()
		{}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters = new ParameterInfo[1];
			// Records a no-argument constructor; the Java one is private, so outside code can
			// create instances only through the ITypeable constructor.
			addConstructorData(".ctor", 6273, 0, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{}

		@Override
		public void createTypeData()
		{
			addTypeData("FenveVio.MilestoneQueryType", "DragnetLib", 1048833, null);
		}

		public MilestoneQueryTypeAttrib()
		{
			super();
		}

		public MilestoneQueryTypeAttrib(ITypeable v)
		{
			super(v);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MilestoneQueryTypeAttrib _INSTANCE = MilestoneQueryTypeAttrib.createInstance();
	}

	private MilestoneQueryType()
	{
		super();
	}

	public MilestoneQueryType(ITypeable v)
	{
		super(v);
	}

	/**
	 * Caches the class found by name on the first call, then returns null for any object whose
	 * runtime class is not that one.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MilestoneQueryType");
		}
		if(thisClass != this.getClass())
			return null;
		return MilestoneQueryTypeAttrib._INSTANCE;
	}

	private static Class thisClass;

	/**
	* Serializable version 13303790.
	*/
	public static final long serialVersionUID = 13303790L;

	/**
	* Type version signature 1355918497L.
	*/
	public static final long versionSignature = 1355918497L;
	/**
	 * The codes run consecutively from 1, so 0 matches none of them.
	 */
	public static final int ITEM_QUERY = 1;
	public static final int OPEN_ITEMS = 2;
	public static final int MY_OPEN_ITEMS = 3;
	public static final int MY_OPEN_ITEMS_ALL = 4;
	public static final int OPEN_ITEMS_ALL = 5;
	public static final int SAVED_QUERY = 6;
}
