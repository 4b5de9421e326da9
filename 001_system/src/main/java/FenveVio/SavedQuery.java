/*
 * Holds one saved query as a mutable record of a numeric ID, a display name and a query filter,
 * with a get_/set_ pair for each. The nested descriptor class lists those accessors, the
 * constructors, the properties and the fields by name and type string. _GetType hands that one
 * shared descriptor back to callers that ask for the object's type. The plain constructors start
 * from ID 0, a null filter and an empty name before they apply any arguments.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**A saved query: its ID, display name and query filter*/
public final class SavedQuery extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	/**
	 * Filled on the first _GetType call and then reused for the class comparison.
	 */
	private static Class thisClass;

	private int _nID;

	private MantisItemQueryFilter _qf;

	private String _name;

	public String get_Name()
	{
		return _name;
	}

	public void set_Name(String value)
	{
		_name = value;
	}

	public int get_QueryID()
	{
		return _nID;
	}

	public void set_QueryID(int value)
	{
		_nID = value;
	}

	public MantisItemQueryFilter get_QueryFilter()
	{
		return _qf;
	}

	public void set_QueryFilter(MantisItemQueryFilter value)
	{
		_qf = value;
	}

	public SavedQuery()
	{
		super();
		_nID = 0;
		_qf = null;
		// Empty rather than null, so get_Name on a default-built query returns a usable string.
		_name = StringStaticWrapper.Empty;
	}

	///<summary>
	///Primary creation method. The id is the Query ID. The string name is 
	///the display name of the query.
	///</summary>
	public SavedQuery(int nID, String strName)
	{
		super();
		_nID = 0;
		_qf = null;
		_name = StringStaticWrapper.Empty;
		// Arguments are stored as given after the defaults, so a null strName replaces the empty
		// default with null.
		_nID = nID;
		_name = strName;
	}

	///<summary>
	///Primary creation method. The id is the Query ID. The string name is 
	///the display name of the query. The query filter values will be set up.
	///</summary>
	public SavedQuery(int nID, String strName, MantisItemQueryFilter qf)
	{
		super();
		_nID = 0;
		_qf = null;
		_name = StringStaticWrapper.Empty;
		_nID = nID;
		_name = strName;
		// The filter is kept by reference, so later changes made through the caller's reference
		// show up here.
		_qf = qf;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if ((SavedQuery.thisClass == null))
		{
			SavedQuery.thisClass = Class.forName("FenveVio.SavedQuery");
		}

		// Only an object whose runtime class is exactly SavedQuery gets the shared descriptor;
		// because the class is final, every instance passes this check.
		return (((SavedQuery.thisClass != getClass()) ? false : true))?SavedQuery.SavedQueryAttrib._INSTANCE:null;
	}

	/**
	 * Unlike the other constructors, this one leaves the fields at Java defaults, so _name is null
	 * here rather than empty.
	 */
	public SavedQuery(ITypeable instObj)
	{
		super(instObj);
	}

	public static class SavedQueryAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * Built once when the nested class is initialised; every _GetType call returns this same
		 * object.
		 */
		public static final SavedQuery.SavedQueryAttrib _INSTANCE = SavedQueryAttrib.createAttrib();

		public SavedQueryAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] p = null;
			// Slot 0 of each array describes the return value and later slots describe the
			// parameters in order, so a getter needs one slot and a setter needs two, with slot 0
			// left null for its void result.
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Name", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_QueryID", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_QueryID", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemQueryFilter", 0, 0);
			addMethodData("get_QueryFilter", null, 2182, 0, null, null, p);
			p = new ParameterInfo [2];
			p[1] = TypeInfo.createParameterInfo("value", "FenveVio.MantisItemQueryFilter", 1, 0);
			addMethodData("set_QueryFilter", null, 2182, 0, null, null, p);
		}

		public void createConstructorData()
		{
			// The no-argument constructor is described by a one-slot array whose slot 0 stays
			// null; the two- and three-argument forms use arrays of three and four and record the
			// names id, name and qf.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1]);
			ParameterInfo[] p = new ParameterInfo [3];
			p[1] = TypeInfo.createParameterInfo("id", "System.Int32", 1, 0);
			p[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, p);
			p = new ParameterInfo [4];
			p[1] = TypeInfo.createParameterInfo("id", "System.Int32", 1, 0);
			p[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);
			p[3] = TypeInfo.createParameterInfo("qf", "FenveVio.MantisItemQueryFilter", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, p);
		}

		public void createPropertyData()
		{
			// Each property links a name and a type to the getter and setter registered in
			// createMethodData, so those accessor names must match exactly.
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			addPropertyData("QueryID", "System.Int32", 0, "get_QueryID", "set_QueryID", null, null);
			addPropertyData("QueryFilter", "FenveVio.MantisItemQueryFilter", 0, "get_QueryFilter", "set_QueryFilter", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("_nID", "System.Int32", 1, null);
			addFieldData("_qf", "FenveVio.MantisItemQueryFilter", 1, null);
			addFieldData("_name", "System.String", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("FenveVio.SavedQuery", "DragnetLib", 1057025, null);
		}

		public SavedQueryAttrib(ITypeable instObj)
		{
			super(instObj);
		}

		public static SavedQuery.SavedQueryAttrib createAttrib()
		{
			return new SavedQuery.SavedQueryAttrib();
		}

	}

}
