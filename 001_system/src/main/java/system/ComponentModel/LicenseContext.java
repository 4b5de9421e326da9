package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IServiceProvider;
import system.Reflection.Assembly;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * This default context holds no state. Every lookup returns null or 0, and every store is dropped;
 * subclasses override these methods to give real behaviour.
 */
public class LicenseContext extends system.Object implements Cloneable, IServiceProvider, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    
    public LicenseContext()
    {
    }
    
    public String GetSavedLicenseKey(Type type, Assembly resourceAssembly)
    {
        // Null means no saved key. Callers must treat it as absent rather than as an empty key.
        return null;
    }
    
    public Object GetService(Type type)
    {
        // No service is offered for any type, so every request gets null.
        return null;
    }
    
    /**
     * The key is discarded, so a later GetSavedLicenseKey on this class still returns null.
     */
    public void SetSavedLicenseKey(Type type, String key)
    {
    }
    
    public int get_UsageMode()
    {
        // The 0 returned here is reported through reflection as a
        // System.ComponentModel.LicenseUsageMode value.
        return 0;
    }
    
    // Type info is only returned for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is resolved by name once and then reused; a concurrent first call only repeats
        // the same lookup.
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.LicenseContext");
        }
        // Only an exact LicenseContext gets type info. Subclass instances get null.
        return thisClass == getClass() ? LicenseContextAttrib._INSTANCE : null;
    }
    
    public LicenseContext(ITypeable typeable)
    {
        super(typeable);
    }
    
    //
    // ******************************** Reflection Support **********************************
    //
    // Enum, Value Type and Class Definitions
	public static class LicenseContextAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    // ***** Begin Automated Code Generator Data Member Section *****
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    public static final LicenseContextAttrib _INSTANCE = __CreateClass__0x00000000();
	    // ***** End Automated Code Generator Data Member Section *****
	    
	    public LicenseContextAttrib()
	    {
	        super();
	    }
	    
	    public void createMethodData()
	    {
	        // ***** Begin Automated Code Generator Method Data Section *****
	        // Type: System.String
	        ParameterInfo[] GetSavedLicenseKey_Parms = new ParameterInfo[3];
	        // Slot 0 is the return value, then the parameters follow in declaration order. Each
	        // position argument must equal its array index.
	        GetSavedLicenseKey_Parms[0] = createParameterInfo(null, "System.String", 0, 0);
	        GetSavedLicenseKey_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        GetSavedLicenseKey_Parms[2] = createParameterInfo("resourceAssembly", "System.Reflection.Assembly", 2, 0);
	        addMethodData("GetSavedLicenseKey", null, 0x1C6, 0, null, null, GetSavedLicenseKey_Parms);
	        // Type: System.Object
	        ParameterInfo[] GetService_Parms = new ParameterInfo[2];
	        GetService_Parms[0] = createParameterInfo(null, "System.Object", 0, 0);
	        GetService_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        addMethodData("GetService", null, 0x1C6, 0, null, null, GetService_Parms);
	        // Type: System.Void
	        ParameterInfo[] SetSavedLicenseKey_Parms = new ParameterInfo[3];
	        // Slot 0 is left null because the method returns void; the parameters still start at
	        // index 1.
	        SetSavedLicenseKey_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        SetSavedLicenseKey_Parms[2] = createParameterInfo("key", "System.String", 2, 0);
	        addMethodData("SetSavedLicenseKey", null, 0x1C6, 0, null, null, SetSavedLicenseKey_Parms);
	        // Type: System.ComponentModel.LicenseUsageMode
	        ParameterInfo[] get_UsageMode_Parms = new ParameterInfo[1];
	        // The Java method returns int, but the metadata declares the enum type that reflection
	        // callers see.
	        get_UsageMode_Parms[0] = createParameterInfo(null, "System.ComponentModel.LicenseUsageMode", 0, 0);
	        addMethodData("get_UsageMode", null, 0x9C6, 0, null, null, get_UsageMode_Parms);
	        // ***** End Automated Code Generator Method Data Section *****
	    }
	    
	    public void createConstructorData()
	    {
	        // ***** Begin Automated Code Generator Constructor Data Section *****
	        // modifier is 'public'
	        addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
	        // ***** End Automated Code Generator Constructor Data Section *****
	    }
	    
	    public void createPropertyData()
	    {
	        // ***** Begin Automated Code Generator Property Data Section *****
	        addPropertyData("UsageMode", "System.ComponentModel.LicenseUsageMode", 0, "get_UsageMode", null, null, null);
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
	        addTypeData("System.ComponentModel.LicenseContext", "System", 0x100001, null);
	        // ***** End Automated Code Generator Type Data Section *****
	    }
	    
	    public LicenseContextAttrib(ITypeable typeable)
	    {
	        super(typeable);
	    }
	    
	    public static LicenseContextAttrib __CreateClass__0x00000000()
	    {
	        return new LicenseContextAttrib();
	    }
	}
}
