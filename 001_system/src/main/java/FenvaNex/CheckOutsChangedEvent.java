package FenvaNex;

import BrataZa.VaultCheckOutItem;
import BrataZa.VaultCheckOutRelease;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/** 
 Used to notify the event consumers that the checked out Items have changed.
*/
public class CheckOutsChangedEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    //---------------------------------------------------------------------
    // Class Constructors
    //---------------------------------------------------------------------

    /** 
     Creates the event with appropriate data.
     @param newCheckouts The items that are newly checked out.
     @param releasedCheckouts The Items that are released, or removed, from the checked out list.
     @param fullList Indicates whether or not the newCheckouts includes the full list of checked out items.
     @param forceSynchronous Passed on to the base event.
    */
    public CheckOutsChangedEvent(VaultCheckOutItem[] newCheckouts, VaultCheckOutRelease[] releasedCheckouts, boolean fullList, boolean forceSynchronous)
    {
    	super(forceSynchronous);
        // The arrays are stored by reference, so later changes by the caller show through the
        // getters; null is accepted as is.
        _newCheckouts = newCheckouts;
    	_releasedCheckouts = releasedCheckouts;
    	_fullList = fullList;
    }

    public CheckOutsChangedEvent(VaultCheckOutItem[] newCheckouts, VaultCheckOutRelease[] releasedCheckouts, boolean fullList)
    {
        // This overload leaves the base event at its default synchronous setting, since it calls
        // no base constructor with forceSynchronous.
        this._newCheckouts = newCheckouts;
    	this._releasedCheckouts = releasedCheckouts;
    	this._fullList = fullList;
    }

    //---------------------------------------------------------------------
	// Class Properties
	//---------------------------------------------------------------------

    /** 
     The new checked out items.
    */
    public VaultCheckOutItem[] get_NewCheckouts()
    {
        // Returns the stored array itself, so consumers share it with the producer and with each
        // other.
        return this._newCheckouts;
    }
    
    /** 
     The new released items.
    */
    public VaultCheckOutRelease[] get_ReleasedCheckouts()
    {
    	return this._releasedCheckouts;
    }

    /** 
     Indicates whether the new checked out items are the full list of items that are currently checked out.
    */
    public boolean get_IsFullList()
    {
    	return this._fullList;
    }
    private VaultCheckOutItem[] _newCheckouts;
    private VaultCheckOutRelease[] _releasedCheckouts;
    private boolean _fullList;

	//
// ************************* Auto Generated Type Metadata *************************
//

public Type _GetType() throws java.lang.ClassNotFoundException {
		
	// The class object is looked up lazily and cached in a static field; unsynchronized first
	// calls may each perform the lookup, which is harmless since they store the same class.
	if (thisClass == null) 	thisClass = java.lang.Class.forName("FenvaNex.CheckOutsChangedEvent");

	// _GetType yields the shared metadata only for this exact class; a subclass instance gets
	// null, because getClass() then differs from the cached class object.
	return thisClass != getClass() ? null: CheckOutsChangedEvent.CheckOutsChangedEventAttrib._INSTANCE;
}

private static Class  thisClass;


//
// Constructor for attributes...
//
public CheckOutsChangedEvent(
		ITypeable parent ) {

	// Used only to build attribute or metadata instances; the checkout fields stay null and false.
	super( parent );

}
	


public static class CheckOutsChangedEventAttrib extends TypeInfo implements java.lang.Cloneable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Built once when the class loads and returned by _GetType for every instance.
	 */
	public static final CheckOutsChangedEventAttrib _INSTANCE = __CreateClass__0x00000000();

	// Auto Generated class methods...
	////////////////////////////////////////////////////////////////////////

	public CheckOutsChangedEventAttrib( ) {

		super();
	}



	///////////////////////////////////////////////////////////////////////////
	// Auto Generated Data
	///////////////////////////////////////////////////////////////////////////

	public void createMethodData() {

		ParameterInfo[] 	param;

			// Each getter is described by a one-element array holding only its return type, with
			// no name and position 0.
			param = new ParameterInfo[1];
			param[0] = createParameterInfo(null, "BrataZa.VaultCheckOutItem[]", 0, 0);
			addMethodData("get_NewCheckouts", null, 2182, 0, null, null,  param);

			param = new ParameterInfo[1];
			param[0] = createParameterInfo(null, "BrataZa.VaultCheckOutRelease[]", 0, 0);
			addMethodData("get_ReleasedCheckouts", null, 2182, 0, null, null,  param);

			param = new ParameterInfo[1];
			param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_IsFullList", null, 2182, 0, null, null,  param);

		}

	public void createConstructorData() {

		ParameterInfo[] param;

		// Slot 0 is left null and each parameter's index in the metadata matches its array slot,
		// so the array is one longer than the constructor's parameter count.
		param = new ParameterInfo[5];
			param[1] = createParameterInfo("newCheckouts", "BrataZa.VaultCheckOutItem[]", 1, 0);
			param[2] = createParameterInfo("releasedCheckouts", "BrataZa.VaultCheckOutRelease[]", 2, 0);
			param[3] = createParameterInfo("fullList", "System.Boolean", 3, 0);
			param[4] = createParameterInfo("forceSynchronous", "System.Boolean", 4, 0);
			addConstructorData(".ctor", 6278, 0, null, null,  param);

			param = new ParameterInfo[4];
			param[1] = createParameterInfo("newCheckouts", "BrataZa.VaultCheckOutItem[]", 1, 0);
			param[2] = createParameterInfo("releasedCheckouts", "BrataZa.VaultCheckOutRelease[]", 2, 0);
			param[3] = createParameterInfo("fullList", "System.Boolean", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null,  param);

	}

	public void createPropertyData() {


			// Properties are read-only: each names a getter and no setter, matching the absence of
			// setters on the event.
			addPropertyData("NewCheckouts",  "BrataZa.VaultCheckOutItem[]", 0  , "get_NewCheckouts", null,  null , null);
			addPropertyData("ReleasedCheckouts",  "BrataZa.VaultCheckOutRelease[]", 0  , "get_ReleasedCheckouts", null,  null , null);
			addPropertyData("IsFullList",  "System.Boolean", 0  , "get_IsFullList", null,  null , null);
    }

	/**
	 * The event class declares no events of its own, so this metadata set stays empty.
	 */
	public void createEventData() {

		
	}

	public void createFieldData() {

			addFieldData("_newCheckouts", "BrataZa.VaultCheckOutItem[]", 1, null);
			addFieldData("_releasedCheckouts", "BrataZa.VaultCheckOutRelease[]", 1, null);
			addFieldData("_fullList", "System.Boolean", 1, null);

		}

	public void createTypeData() {

		addTypeData("FenvaNex.CheckOutsChangedEvent", "FenvaNex", 1048577, null );
	}



	////////////////////////////////////////////////////////////////////////////
	// Auto Generated Constructor(s)
	////////////////////////////////////////////////////////////////////////////

public CheckOutsChangedEventAttrib(ITypeable typeable)
			{

		super(typeable);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// Auto Generated class ctor.
	//
	////////////////////////////////////////////////////////////////////////////

	public static CheckOutsChangedEventAttrib __CreateClass__0x00000000()
	{
		return new CheckOutsChangedEventAttrib();
	}



}

//
// ***************************** End Auto Gen Metadata ****************************
//




    
}
