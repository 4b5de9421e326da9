/*
 * Holds integer codes for request kinds and turns a code back into its display name. The codes are
 * plain static final ints rather than a Java enum. GetRequestTypeName maps them through a switch,
 * and any value without a case comes back as "Unknown". The nested VaultRequestTypeAttrib
 * registers GetRequestTypeName and each constant as metadata, and _GetType returns its shared
 * instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public class VaultRequestType extends system.Object implements java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * <summary>
	 * VaultRequestType enumerates the various types of
	 * requests in a request list.  It is used as a convenience for categorizing
	 * the request list items.
	 * </summary>
	*/
	static public String GetRequestTypeName(int reqType)
	{
		// Starts as the empty literal so the check after the switch can tell that no case matched.
		String result = "";
		// The case labels are the compile-time constants below; giving two of them the same value
		// would stop the switch from compiling.
		switch (reqType)
		{
		case CheckIn:
			result = "CheckIn";
	        break;
		
		case CheckOut:
		    result = "CheckOut";
		    break;
		
		case AddFile:
		    result = "AddFile";
		    break;
		
		case GetFile:
		    result = "GetFile";
		    break;
		
		case AddFolder:
		    result = "AddFolder";
		    break;
		
		case Share:
		    result = "Share";
		    break;
		
		case UndoCheckOut:
		    result = "UndoCheckOut";
		    break;
		
		case Delete:
		    result = "Delete";
		    break;
		case Snapshot:
		    result = "Snapshot";
		    break;
		case Move:
		    result = "Move";
		    break;
		case Pin:
		    result = "Pin";
		    break;
		
		case Unpin:
		    result = "Unpin";
		    break;
		
		case Rename:
		    result = "Rename";
		    break;
		
		case Undelete:
		    result = "Undelete";
		    break;
		
		case Obliterate:
		    result = "Obliterate";
		    break;
		
		case Backup:
		    result = "Backup";
		    break;
		
		case Restore:
		    result = "Restore";
		    break;
		
		case CopyBranch:
		    result = "CopyBranch";
		    break;
		
		case ShareBranch:
		    result = "ShareBranch";
		    break;
		
		case PropertyChanged:
		    result = "PropertyChanged";
		    break;
		
		case Rollback:
		    result = "Rollback";
		    break;
		
		case ExtPropertyChanged:
		    result = "ExtPropertyChanged";
		    break;
		
		case ImportLabelFileGroup:
		    result = "ImportLabelFileGroup";
            break;

        case SystemDelete:
            result = "SystemDelete";
            break;
		}

		// Example: reqType 23 hits the Rollback case and returns "Rollback", while 0 or 7 match no
		// case, leave result empty and return "Unknown".
		if (result == "")
			result = "Unknown";
		
		return result;
	}
	
	/**
	 * Codes run from 1 to 26. Being compile-time constants, they are copied into callers at
	 * compile time, so changing one here needs those callers recompiled.
	 */
	static public final int CheckIn = 1;
	
	static public final int CheckOut = 2;
	
	static public final int AddFile = 3;
	
	static public final int GetFile = 4;
	
	static public final int AddFolder = 5;
	
	static public final int Share = 6;
	
	/**
	 * No constant uses 7; the numbering jumps from Share (6) to UndoCheckOut (8).
	 */
	static public final int UndoCheckOut = 8;
		
	static public final int Delete = 9;

	static public final int LabelItem = 10;
		
	static public final int Snapshot = 11;
		
	static public final int Move = 12;
		
	static public final int Pin = 13;
		
	static public final int Unpin = 14;
		
	static public final int Rename = 15;
		
	static public final int Undelete = 16;
	
	static public final int Obliterate = 17;
		
	static public final int Backup = 18;
		
	static public final int Restore = 19;
	
	static public final int CopyBranch = 20;
	
	static public final int ShareBranch = 21;
		
	static public final int PropertyChanged = 22;
	
	static public final int Rollback = 23;
		
	static public final int ExtPropertyChanged = 24;

	static public final int ImportLabelFileGroup = 25;
	
	static public final int SystemDelete = 26;

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	    
	public static class VaultRequestTypeAttrib extends TypeInfo implements Cloneable {
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    
	    /**
	     * Created once at class initialization and returned by _GetType for exact VaultRequestType
	     * instances.
	     */
	    public static final VaultRequestTypeAttrib _INSTANCE = createInstance(); 

	    public VaultRequestTypeAttrib(ITypeable ignored)
	    {
	        super(ignored);
	    }
	
	    public static VaultRequestTypeAttrib createInstance() {
			return new VaultRequestTypeAttrib();
		}
		
	 	public VaultRequestTypeAttrib() {
			super();
		}
     
		     /////////////////////////////////////////////////////////////////////////////////////
		     //  METHODS
		     //      a) Data about this specific type.
		     /////////////////////////////////////////////////////////////////////////////////////
		    public void createMethodData() {
		    	system.Reflection.ParameterInfo[] params = null;  
		    	
		    	// Slot 0 is the String result and slot 1 the reqType parameter, matching the
		    	// static method's signature.
		    	params = new system.Reflection.ParameterInfo[] {
		    			createParameterInfo(null, "System.String", 0, 0),
		    			createParameterInfo("reqType", "System.Int32", 1, 0)
		    	};
				// The name string must match the Java method exactly, since nothing checks it at
				// compile time.
				addMethodData("GetRequestTypeName", null, 150, 0, null, null, params);
		    }
		
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  CONSTRUCTORS
		    //      A) Constructor data for this specific type
		    /////////////////////////////////////////////////////////////////////////////////////
		
		    public void createConstructorData() {
		    	// A one-slot array with a null return slot and no parameters, for the no-argument
		    	// constructor.
		    	addConstructorData(".ctor", 6278, 0, null, null, 
		    			new ParameterInfo[1]);
		    	
		    }
		    
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  PROPERTIES
		    //      A) Data about this specific type.
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createPropertyData() {
		    }
		
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  EVENTS
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createEventData() {
		    }
		
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  FIELDS
		    //      A) data related to the fields of this type
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createFieldData() { 
		    	// Registers the 25 constants in declaration order; a new constant needs its own
		    	// line here to appear in the metadata.
		    	addFieldData("CheckIn", "System.Int32", 32854,null);
		    	addFieldData("CheckOut", "System.Int32", 32854,null);
		    	addFieldData("AddFile", "System.Int32", 32854,null);
		    	addFieldData("GetFile", "System.Int32", 32854,null);
		    	addFieldData("AddFolder", "System.Int32", 32854,null);
		    	addFieldData("Share", "System.Int32", 32854,null);
		    	addFieldData("UndoCheckOut", "System.Int32", 32854,null);
		    	addFieldData("Delete", "System.Int32", 32854,null);
		    	addFieldData("LabelItem", "System.Int32", 32854,null);
		    	addFieldData("Snapshot", "System.Int32", 32854,null);
		    	addFieldData("Move", "System.Int32", 32854,null);
		    	addFieldData("Pin", "System.Int32", 32854,null);
		    	addFieldData("Unpin", "System.Int32", 32854,null);
		    	addFieldData("Rename", "System.Int32", 32854,null);
		    	addFieldData("Undelete", "System.Int32", 32854,null);
		    	addFieldData("Obliterate", "System.Int32", 32854,null);
		    	addFieldData("Backup", "System.Int32", 32854,null);
		    	addFieldData("Restore", "System.Int32", 32854,null);
		    	addFieldData("CopyBranch", "System.Int32", 32854,null);
		    	addFieldData("ShareBranch", "System.Int32", 32854,null);
		    	addFieldData("PropertyChanged", "System.Int32", 32854,null);
		    	addFieldData("Rollback", "System.Int32", 32854,null);
		    	addFieldData("ExtPropertyChanged", "System.Int32", 32854,null);
		    	addFieldData("ImportLabelFileGroup", "System.Int32", 32854,null);
		    	addFieldData("SystemDelete", "System.Int32", 32854,null);
		    }
		
		    /////////////////////////////////////////////////////////////////////////////////////
		    //  HIERARCHY SOL
		    //      A) hierarchy data for this specific type
		    /////////////////////////////////////////////////////////////////////////////////////
		    public void createTypeData() {
		 	    // The full name must equal the string given to Class.forName in _GetType.
		 	    addTypeData(
			         "BrataZa.VaultRequestType",
			         "BrataZa", 1048577,	        		 
			         null);
		    }
	}
   
	/**
	 * Has no state of its own; the constants and GetRequestTypeName are static, so an instance
	 * serves only calls such as _GetType.
	 */
	public VaultRequestType()
	{
	}


	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
	    // Looked up once and cached; a mismatched name makes Class.forName throw
	    // ClassNotFoundException.
	    if (thisClass == null)
	        thisClass = java.lang.Class.forName("BrataZa.VaultRequestType");

	    // A subclass instance fails this exact-class test and gets null.
	    if (thisClass == this.getClass())
	        return VaultRequestTypeAttrib._INSTANCE;
	    else
	        return null;
	}
	
	private static java.lang.Class thisClass;
	
	public VaultRequestType(ITypeable ignored)
	{
	    // Passes the argument straight to the system.Object constructor.
	    super(ignored);
	}

}
