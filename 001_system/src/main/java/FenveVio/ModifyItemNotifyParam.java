/*
 * Carries the data for a notification about a modified ticket. NotifyParamBase holds the user ID,
 * the login and two custom field titles, and this class adds the earlier item details and a
 * comment. Both added values are set once in the six-argument constructor and can only be read
 * back through getters. The nested ModifyItemNotifyParamAttrib describes these getters, the
 * constructor, the properties and the fields to the clr.compiler TypeInfo metadata, and _GetType
 * hands out its shared instance.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * This object contains the old ticket data and requirements to send out the notifications
 * for a modified ticket
 */
@SuppressWarnings("unused")
public final class ModifyItemNotifyParam 
	extends NotifyParamBase
	implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Stays null when the object is built through the ITypeable constructor, because only the
	 * six-argument constructor assigns it; the same holds for _mic.
	 */
	private MantisItemFullDetailColl _mifdOldColl = null;

	public MantisItemFullDetailColl get_OldItems() {
		return this._mifdOldColl;
	}

	private MantisItemComment _mic = null;

	public MantisItemComment get_Comment() {
		return this._mic;
	}

	/**
	 * Constructor
	 *
	 * @param nUID	 - User ID for email creating ticket
	 * @param strUserLogin	 - User login
	 * @param strCustom1Title	 - Custom1 field title
	 * @param strCustom2Title	 - Custom2 field title
	 * @param mifdOldColl	 - Old info about ticket
	 * @param mic	 - Comment on the ticket
	 */
	public ModifyItemNotifyParam(int nUID,
			String strUserLogin, String strCustom1Title, String strCustom2Title, MantisItemFullDetailColl mifdOldColl, MantisItemComment mic)
	{
		// Passes the four shared values unchanged to NotifyParamBase; neither level checks them
		// for null or range.
		super(nUID, strUserLogin, strCustom1Title, strCustom2Title);

		// Keeps the caller's references as given, so any later change to that collection or
		// comment object is visible through get_OldItems and get_Comment.
		this._mifdOldColl = mifdOldColl;
		this._mic = mic;
	}/* end constructor */

    public Type _GetType() throws ClassNotFoundException { 
        Type t = null;
		if(thisClass == null)
    		thisClass = Class.forName("FenveVio.ModifyItemNotifyParam");
	    // Because the comparison is by exact class, an instance of any other runtime class gets
	    // null; thisClass is resolved by name once and then reused.
	    if(thisClass == this.getClass())
	        t = ModifyItemNotifyParamAttrib._INSTANCE;
    	return t;			   
    }

    public static class ModifyItemNotifyParamAttrib 
        extends clr.compiler.TypeInfo 
        implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
        public ModifyItemNotifyParamAttrib() {}
        public void createMethodData() {
            //constructors are done in createConstructorData function
			
			//METHOD get_OldItems
			{
				// Slot 0 of each ParameterInfo array holds the return type, so a getter without
				// arguments needs an array of length 1.
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemFullDetailColl", 0, 0);
				this.addMethodData("get_OldItems", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
			//METHOD get_Comment
			{
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				/* Return type */
				parmTypes[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemComment", 0, 0);
				this.addMethodData("get_Comment", null, 2182 /* public | hideBySig | specialName */, 0, null, null, parmTypes);
			}
        }
        public void createConstructorData() {
			{
				// Six parameters need length 7: slot 0 stays null because a constructor has no
				// return type, and each parameter sits at the index equal to its position
				// argument, 1 through 6.
				ParameterInfo[] parmTypes = new ParameterInfo[7];
				parmTypes[1] = TypeInfo.createParameterInfo("nUID", "System.Int32", 1, 0);
				parmTypes[2] = TypeInfo.createParameterInfo("strUserLogin", "System.String", 2, 0);
				parmTypes[3] = TypeInfo.createParameterInfo("strCustom1", "System.String", 3, 0);
				parmTypes[4] = TypeInfo.createParameterInfo("strCustom2", "System.String", 4, 0);
				parmTypes[5] = TypeInfo.createParameterInfo("mifdOldColl", "FenveVio.MantisItemFullDetailColl", 5, 0);
				parmTypes[6] = TypeInfo.createParameterInfo("mic", "FenveVio.MantisItemComment", 6, 0);
				this.addConstructorData(".ctor", 6278 /* public | hideBySig | specialName | rtSpecialName */, 0, null, null, parmTypes);
			}		
        }
        public void createPropertyData() {
			// Passing null as the setter name marks both properties read-only, which matches the
			// class having no setters for them.
			this.addPropertyData("OldItems", "FenveVio.MantisItemFullDetailColl", 0, "get_OldItems", null, null, null);
			this.addPropertyData("Comment", "FenveVio.MantisItemComment", 0, "get_Comment", null, null, null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
			this.addFieldData("_mifdOldColl", "FenveVio.MantisItemFullDetailColl", 1, null);
			this.addFieldData("_mic", "FenveVio.MantisItemComment", 1, null);
        }
        public void createTypeData() {
            this.addTypeData("FenveVio.ModifyItemNotifyParam", "DragnetLib", 1048833 /* public | sealed | beforeFieldInit */, null);
        }
        public ModifyItemNotifyParamAttrib(ITypeable typeable) { super(typeable); }
        /**
         * One descriptor is built with the no-argument constructor when the nested class is
         * initialized, and _GetType returns this same object for every instance.
         */
        public static final ModifyItemNotifyParamAttrib _INSTANCE = create_marker();
        public static ModifyItemNotifyParamAttrib create_marker() { return new ModifyItemNotifyParamAttrib(); }
    }; /* end ModifyItemNotifyParamAttrib */

	private static java.lang.Class thisClass;
    @SuppressWarnings("all")
	public ModifyItemNotifyParam(ITypeable x) { super(x); }
}
