package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Abstract base for a license: each subclass supplies the key text and how the license is
 * released.
 */
public abstract class License extends system.Object implements Cloneable, IDisposable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    
    protected License()
    {
    }
    
    public abstract String get_LicenseKey();
    
    public abstract void Dispose();
    
    // Type info is only returned for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is looked up by name once and cached. A race on first use only repeats the
        // lookup, because forName gives the same Class for the same loader.
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.License");
        }
        // This compares the exact runtime class, so a subclass instance gets null here. Callers
        // must handle a null Type.
        return thisClass == getClass() ? LicenseAttrib._INSTANCE : null;
    }
    
    /**
     * Passes the typeable straight to the base class and does no license setup of its own.
     */
    public License(ITypeable typeable)
    {
        super(typeable);
    }
    
    //
    // ******************************** Reflection Support **********************************
    //
    // Enum, Value Type and Class Definitions
	public static class LicenseAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    // ***** Begin Automated Code Generator Data Member Section *****
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    /**
	     * Built once when the class is initialised and shared by every exact License instance
	     * through _GetType.
	     */
	    public static final LicenseAttrib _INSTANCE = __CreateClass__0x00000000();
	    // ***** End Automated Code Generator Data Member Section *****
	    
	    public LicenseAttrib()
	    {
	        super();
	    }
	    
	    public void createMethodData()
	    {
	        // ***** Begin Automated Code Generator Method Data Section *****
	        // Type: System.String
	        ParameterInfo[] get_LicenseKey_Parms = new ParameterInfo[1];
	        // Slot 0 describes the return value, so it has no name and position 0. Real parameters
	        // would start at position 1.
	        get_LicenseKey_Parms[0] = createParameterInfo(null, "System.String", 0, 0);
	        addMethodData("get_LicenseKey", null, 0xDC6, 0, null, null, get_LicenseKey_Parms);
	        // Type: System.Void
	        ParameterInfo[] Dispose_Parms = new ParameterInfo[1];
	        // Dispose returns void, so slot 0 stays null, but the array still keeps room for it.
	        addMethodData("Dispose", null, 0x5C6, 0, null, null, Dispose_Parms);
	        // ***** End Automated Code Generator Method Data Section *****
	    }
	    
	    public void createConstructorData()
	    {
	        // ***** Begin Automated Code Generator Constructor Data Section *****
	        // modifier is 'protected'
	        addConstructorData(".ctor", 0x1884, 0, null, null, new ParameterInfo[1]);
	        // ***** End Automated Code Generator Constructor Data Section *****
	    }
	    
	    public void createPropertyData()
	    {
	        // ***** Begin Automated Code Generator Property Data Section *****
	        addPropertyData("LicenseKey", "System.String", 0, "get_LicenseKey", null, null, null);
	        // ***** End Automated Code Generator Property Data Section *****
	    }
	    
	    public void createEventData()
	    {
	        // ***** Begin Automated Code Generator Event Data Section *****
	        // ***** End Automated Code Generator Event Data Section *****
	    }
	    
	    public void createFieldData()
	    {
	        // ***** Begin Automated Code Generator Field Data Section *****
	        // ***** End Automated Code Generator Field Data Section *****
	    }
	    
	    public void createTypeData()
	    {
	        // ***** Begin Automated Code Generator Type Data Section *****
	        addTypeData("System.ComponentModel.License", "System", 0x100081, null);
	        // ***** End Automated Code Generator Type Data Section *****
	    }
	    
	    public LicenseAttrib(ITypeable typeable)
	    {
	        super(typeable);
	    }
	    
	    public static LicenseAttrib __CreateClass__0x00000000()
	    {
	        return new LicenseAttrib();
	    }
	}
}
