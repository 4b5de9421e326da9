package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/// <summary>
/// The UserPrefName class defines constants for the names 
/// of the default user preferences in Mantis
/// </summary>
public final class UserPrefName extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID =  13303790;
    public static final long versionSignature =  1355918497;
    private static Class thisClass = null;
	
    public UserPrefName()
    {
        super();
    }

    public system.Type _GetType() throws ClassNotFoundException
    {        
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.UserPrefName");

        // Type info is returned only for an exact UserPrefName instance, null for subclasses.
        return (thisClass == this.getClass()) ? UserPrefNameAttrib._INSTANCE : null;
    }

    public UserPrefName(ITypeable owner) { super(owner); }

    /// <summary> User Preference Name used to store query columns. </summary>
    public static final String QUERY_COLUMNS  = "query_cols";

    /// <summary> User Preference Name used to store recent columns. </summary>
    public static final String RECENT_COLUMNS  = "recent_cols";

    /// <summary> User Preference Name used to store recent rows. </summary>
    public static final String RECENT_ROWS  = "recent_rows";

    /// <summary> User Preference Name used to store start page. </summary>
    public static final String START_PAGE  = "start_page";

    /// <summary> User Preference Name used to store open view. </summary>
    public static final String OPEN_VIEW  = "open_view";  

    /// <summary> User Preference Name used to store the query's hide-inactive setting. </summary>
    public static final String HIDE_INACTIVE  = "queryhideinactive";

    public static class UserPrefNameAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID =  13303790;
        public static final long versionSignature =  1355918497;
        public static final UserPrefNameAttrib _INSTANCE = createAttrib();
	
        public UserPrefNameAttrib()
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

            addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        public void createPropertyData()
        {
            
        }
	
        public void createEventData()
        {
            
        }

        public void createFieldData()
        {
            // Each registered field name must match one of the six constants above; adding a
            // constant without registering it hides it from reflection.
            addFieldData("QUERY_COLUMNS", "System.String", 32854, null);
            addFieldData("RECENT_COLUMNS", "System.String", 32854, null);
            addFieldData("RECENT_ROWS", "System.String", 32854, null);
            addFieldData("START_PAGE", "System.String", 32854, null);
            addFieldData("OPEN_VIEW", "System.String", 32854, null);
            addFieldData("HIDE_INACTIVE", "System.String", 32854, null);
        }

        public void createTypeData()
        {
            // Registered with the same assembly name used by the other types here so lookups stay
            // consistent.
            addTypeData("FenveVio.UserPrefName", "DragnetLib", 1048833, null);
        }

	    public UserPrefNameAttrib(ITypeable owner) { super(owner); }

        public static UserPrefNameAttrib createAttrib() { return new UserPrefNameAttrib(); }
    }
}
