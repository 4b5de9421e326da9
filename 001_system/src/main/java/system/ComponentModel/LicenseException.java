package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.SystemException;
import system.Type;

/**
 * The exception records which Type failed licensing. The instance argument is accepted by the
 * constructors but never stored.
 */
public class LicenseException extends SystemException implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * This field backs get_LicensedType and may be null if a caller passes null.
     */
    private Type type;
    
    public LicenseException(Type type)
    {
        // Delegates with a null instance, so the outcome matches calling the two-argument form
        // directly.
        this(type,null);
    }
    
    public LicenseException(Type type, Object instance)
    {
        // This overload sets only the type; message and cause come from the base default
        // constructor.
        this.type = type;
    }
    
    public LicenseException(Type type, Object instance, String message)
    {
        // The four-argument form runs with no inner exception.
        this(type,instance,message,null);
    }
    
    public LicenseException(Type type, Object instance, String message, Throwable innerException)
    {
        // Message and cause go to the base class, and only the type is kept here.
        super( message,  innerException);
        this.type = type;
    }
    
    public Type get_LicensedType()
    {
        return type;
    }
    
    // Type info is only returned for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        // The class is resolved once by name and cached for later calls.
        if (thisClass == null)
        {
            thisClass = Class.forName("system.ComponentModel.LicenseException");
        }
        // A subclass of LicenseException gets null rather than this class's type info.
        return thisClass == getClass() ? LicenseExceptionAttrib._INSTANCE : null;
    }
    
    public LicenseException(ITypeable typeable)
    {
        super(typeable);
    }
    
    //
    // ******************************** Reflection Support **********************************
    //
    // Enum, Value Type and Class Definitions
	public static class LicenseExceptionAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    // ***** Begin Automated Code Generator Data Member Section *****
	    public static final long serialVersionUID = 13303790L;
	    public static final long versionSignature = 1355918497L;
	    public static final LicenseExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
	    // ***** End Automated Code Generator Data Member Section *****
	    
	    public LicenseExceptionAttrib()
	    {
	        super();
	    }
	    
	    public void createMethodData()
	    {
	        // ***** Begin Automated Code Generator Method Data Section *****
	        // Type: System.Type
	        ParameterInfo[] get_LicensedType_Parms = new ParameterInfo[1];
	        get_LicensedType_Parms[0] = createParameterInfo(null, "System.Type", 0, 0);
	        addMethodData("get_LicensedType", null, 0x886, 0, null, null, get_LicensedType_Parms);
	        // ***** End Automated Code Generator Method Data Section *****
	    }
	    
	    public void createConstructorData()
	    {
	        // ***** Begin Automated Code Generator Constructor Data Section *****
	        // modifier is 'public'
	        ParameterInfo[] ctor1_Parms = new ParameterInfo[2];
	        // Each constructor array is one longer than its parameter count. Slot 0 is unused
	        // because constructors return nothing, and each parameter's index equals its position.
	        ctor1_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        addConstructorData(".ctor", 0x1886, 0, null, null, ctor1_Parms);
	        ParameterInfo[] ctor2_Parms = new ParameterInfo[3];
	        ctor2_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        ctor2_Parms[2] = createParameterInfo("instance", "System.Object", 2, 0);
	        addConstructorData(".ctor", 0x1886, 0, null, null, ctor2_Parms);
	        ParameterInfo[] ctor3_Parms = new ParameterInfo[4];
	        ctor3_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        ctor3_Parms[2] = createParameterInfo("instance", "System.Object", 2, 0);
	        ctor3_Parms[3] = createParameterInfo("message", "System.String", 3, 0);
	        addConstructorData(".ctor", 0x1886, 0, null, null, ctor3_Parms);
	        ParameterInfo[] ctor4_Parms = new ParameterInfo[5];
	        ctor4_Parms[1] = createParameterInfo("type", "System.Type", 1, 0);
	        ctor4_Parms[2] = createParameterInfo("instance", "System.Object", 2, 0);
	        ctor4_Parms[3] = createParameterInfo("message", "System.String", 3, 0);
	        // The Java constructor takes a Throwable here, while the metadata declares
	        // System.Exception.
	        ctor4_Parms[4] = createParameterInfo("innerException", "System.Exception", 4, 0);
	        addConstructorData(".ctor", 0x1886, 0, null, null, ctor4_Parms);
	        // ***** End Automated Code Generator Constructor Data Section *****
	    }
	    
	    public void createPropertyData()
	    {
	        // ***** Begin Automated Code Generator Property Data Section *****
	        addPropertyData("LicensedType", "System.Type", 0, "get_LicensedType", null, null, null);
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
	        addFieldData("type", "System.Type", 0x1, null);
	        // ***** End Automated Code Generator Field Data Section *****
	    }
	    
	    public void createTypeData()
	    {
	        // ***** Begin Automated Code Generator Type Data Section *****
	        addTypeData("System.ComponentModel.LicenseException", "System", 0x100001, null);
	        // ***** End Automated Code Generator Type Data Section *****
	    }
	    
	    public LicenseExceptionAttrib(ITypeable typeable)
	    {
	        super(typeable);
	    }
	    
	    public static LicenseExceptionAttrib __CreateClass__0x00000000()
	    {
	        return new LicenseExceptionAttrib();
	    }
	}
}
