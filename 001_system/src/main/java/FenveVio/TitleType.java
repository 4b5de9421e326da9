/*
 * Holds three page-title keys, for the login, no-project and in-project pages, as string
 * constants, and a nested TitleTypeAttrib registers those constants as fields for the runtime type
 * system. Instances are not meant to be created directly: the no-argument constructor is private,
 * and only the owner constructor is public.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public final class TitleType extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID =  13303790;
    public static final long versionSignature =  1355918497;
    private static Class thisClass = null;
	
    private TitleType()
    {
        super();
    }

    public system.Type _GetType() throws ClassNotFoundException
    {        
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.TitleType");

        return (thisClass == this.getClass()) ? TitleTypeAttrib._INSTANCE : null;
    }

    public TitleType(ITypeable owner) { super(owner); }

    //Page titles
    public static final String LOGIN  = "titleLogin";
	
    public static final String NOT_IN_PROJECT  = "titleNoProject";
    
    public static final String IN_PROJECT = "titleProject";

    public static class TitleTypeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID =  13303790;
        public static final long versionSignature =  1355918497;
        public static final TitleTypeAttrib _INSTANCE = createAttrib();
	
        public TitleTypeAttrib()
        {
            super();
        }

        public void createMethodData()
        {
            
        }

        public void createConstructorData()
        {
            Object vtable = null;
            Object itable = null;
            ParameterInfo[] pi = null;

            pi = new ParameterInfo[1];

            // The single slot is the unset return entry, which matches a constructor with no
            // parameters.
            addConstructorData(".ctor", 6273, 0, null, null, pi);
        }

        public void createPropertyData()
        {
            
        }
	
        public void createEventData()
        {
            
        }

        public void createFieldData()
        {
            // These names must match the Java constant names above exactly for the metadata to
            // describe them.
            addFieldData("LOGIN", "System.String", 32854, null);
            addFieldData("NOT_IN_PROJECT", "System.String", 32854, null);
            addFieldData("IN_PROJECT", "System.String", 32854, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.TitleType", "DragnetLib", 1048833, null);
        }

	    public TitleTypeAttrib(ITypeable owner) { super(owner); }

        public static TitleTypeAttrib createAttrib() { return new TitleTypeAttrib(); }
    }
} //TitleType
