/*
 * Declares four public string constants and publishes reflection metadata for them. _GetType hands
 * out the one DiffDefinesAttrib object. That object describes the constructor, the four string
 * fields and the type itself through its create*Data methods.
 */
package VelveVex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DiffDefines extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final String DiffEnv = "VAULTDIFF";

    public static final String DiffBin = "diff";

    public static final String DiffLeftItem = "%LEFT_PATH%";

    public static final String DiffRightItem = "%RIGHT_PATH%";

    public DiffDefines(ITypeable A_1)
    {
        super(A_1);
    }

    public DiffDefines()
    {
        super();

    }
    
    /**
     * Looks up the Class by name on the first call and caches it. It returns the shared metadata
     * only when this object's runtime class is exactly DiffDefines, so an instance of a subclass
     * gets null here.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("VelveVex.DiffDefines");
        }
        if(((thisClass == getClass()) ? 1 : 0 )!= 0)
                return DiffDefinesAttrib._INSTANCE ;
        return null;
    }

    /**
     * Set by the first _GetType call and reused by every later call.
     */
    private static Class thisClass;

/**
 * Metadata for DiffDefines. The create methods for methods, properties and events are empty, so
 * only the constructor, the fields and the type get entries.
 */
public static class DiffDefinesAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Built once when the nested class initializes, so _GetType returns this same object each
     * time.
     */
    public static final DiffDefinesAttrib _INSTANCE = createAttrib();
    public DiffDefinesAttrib(ITypeable A_1)
    {
        super(A_1);
    }

    public DiffDefinesAttrib()
    {
        super();

    }
    
    public void createMethodData()
    {
    }
    
    public void createConstructorData()
    {
        Object dummy = null;//Dummy Variable
        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1] );
    }
    
    public void createPropertyData()
    {
    }
    
    public void createEventData()
    {
    }
    
    public void createFieldData()
    {
        // There is one entry for each public constant, under the same name. The null last argument
        // means no attribute method is attached to any field.
        addFieldData("DiffEnv", "System.String", 32854, null);
        addFieldData("DiffBin", "System.String", 32854, null);
        addFieldData("DiffLeftItem", "System.String", 32854, null);
        addFieldData("DiffRightItem", "System.String", 32854, null);
    }
    
    public void createTypeData()
    {
        addTypeData("VelveVex.DiffDefines", "VelveVex", 1048576, null);
    }
    
    public static DiffDefinesAttrib createAttrib()
    {
        return new DiffDefinesAttrib();
    }
    
}

}
