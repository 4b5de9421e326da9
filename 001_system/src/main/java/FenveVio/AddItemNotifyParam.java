/*
 * Carries the data for a notification about an added item. NotifyParamBase keeps the user id,
 * login and two custom strings, and this class adds only an item id, set in the constructor and
 * read through get_ItemID. The nested Attrib class registers that getter, property, constructor
 * and field with the TypeInfo metadata system, and _GetType returns its one shared instance.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class AddItemNotifyParam extends NotifyParamBase implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class AddItemNotifyParamAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final AddItemNotifyParamAttrib _INSTANCE = __CreateClass__0x00000000();

		public AddItemNotifyParamAttrib()
		{
		}

		public AddItemNotifyParamAttrib(ITypeable outerObj)
		{
			super(outerObj);
		} // end constructor()	

		public static AddItemNotifyParamAttrib __CreateClass__0x00000000()
		{
			return new AddItemNotifyParamAttrib();
		} // end __CreateClass__0x00000000()	

		public void createMethodData()
		{
			ParameterInfo[ ] arrParams = null;
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			// The single getter entry is typed System.Int32, matching the int that get_ItemID
			// returns.
			addMethodData("get_ItemID", null, 2182, 0, null, null, arrParams);
		} // end createMethodData()	

		public void createPropertyData()
		{
			addPropertyData("ItemID", "System.Int32", 0, "get_ItemID", null, null, null);
		} // end createPropertyData()	

		public void createEventData()
		{
		} // end createEventData()	

		public void createConstructorData()
		{
			ParameterInfo[ ] arrParams = null;
			// Slot 0 is left null, and slots 1 to 5 hold the parameters with positions equal to
			// their indices, in the Java constructor's order.
			arrParams = new ParameterInfo[6];
			arrParams[1] = TypeInfo.createParameterInfo("nUID", "System.Int32", 1, 0);
			arrParams[2] = TypeInfo.createParameterInfo("strUserLogin", "System.String", 2, 0);
			arrParams[3] = TypeInfo.createParameterInfo("strCustom1", "System.String", 3, 0);
			arrParams[4] = TypeInfo.createParameterInfo("strCustom2", "System.String", 4, 0);
			arrParams[5] = TypeInfo.createParameterInfo("nItemID", "System.Int32", 5, 0);
			addConstructorData(".ctor", 6278, 0, null, null, arrParams);
		} // end createConstructorData()	

		public void createFieldData()
		{
			addFieldData("_nItemID", "System.Int32", 1, null);
		} // end createFieldData()	

		public void createTypeData()
		{
			addTypeData("FenveVio.AddItemNotifyParam", "DragnetLib", 1048577, null);
		} // end createTypeData()	
	} // end class AddItemNotifyParamAttrib

	private static Class thisClass;
	/**
	 * Stays 0 only on objects built through the ITypeable constructor; the main constructor always
	 * overwrites it.
	 */
	private int _nItemID = 0;

	public AddItemNotifyParam(int nUID, String strUserLogin, String strCustom1, String strCustom2, int nItemID)
	{
		super(nUID, strUserLogin, strCustom1, strCustom2);
		this._nItemID = nItemID;
	} // end constructor()	

	public int get_ItemID()
	{
		return _nItemID;
	} // end get_ItemID()	

	/**
	 * This class is not final, so a subclass instance gets null here, because its runtime class
	 * differs from the cached one.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenveVio.AddItemNotifyParam");
		return (boolean)(thisClass != this.getClass()) ? null : AddItemNotifyParamAttrib._INSTANCE; // end ternary op	
	} // end _GetType()	

	public AddItemNotifyParam(ITypeable outerObj)
	{
		super(outerObj);
	} // end constructor()	
} // end class AddItemNotifyParam
