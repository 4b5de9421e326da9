/*
 * Groups six string keys (project, milestone, category, user, group, permissions) as public
 * constants, and a nested TimeStampsAttrib registers them as fields of the type for the runtime
 * type system. The private no-argument constructor keeps plain code from creating instances, while
 * the owner constructor stays public. _GetType returns the shared metadata instance only for this
 * exact class.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public final class TimeStamps extends system.Object implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID =  13303790;
    public static final long versionSignature =  1355918497;
    private static Class thisClass = null;
	
    /**
     * Private, so callers read the constants statically instead of creating instances.
     */
    private TimeStamps()
    {
        super();
    }

    public system.Type _GetType() throws ClassNotFoundException
    {        
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.TimeStamps");

        // An exact-class match is needed; a subclass instance would get null.
        return (thisClass == this.getClass()) ? TimeStampsAttrib._INSTANCE : null;
    }

    public TimeStamps(ITypeable owner) { super(owner); }

    public static final String Project  = "project";

    public static final String Milestone  = "milestone";

    public static final String Category  = "category";

    public static final String User = "user";

    public static final String Group = "group";

    public static final String Permissions  = "permissions";

    public static class TimeStampsAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID =  13303790;
        public static final long versionSignature =  1355918497;
        /**
         * Built once at class load and shared. createFieldData lists each constant by its exact
         * field name, so renaming a constant means changing the matching string there too.
         */
        public static final TimeStampsAttrib _INSTANCE = createAttrib();
	
        public TimeStampsAttrib()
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

            // The array has only the unset return slot and no parameters, which matches the
            // no-argument constructor.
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
            addFieldData("Project", "System.String", 32854, null);
            addFieldData("Milestone", "System.String", 32854, null);
            addFieldData("Category", "System.String", 32854, null);
            addFieldData("User", "System.String", 32854, null);
            addFieldData("Group", "System.String", 32854, null);
            addFieldData("Permissions", "System.String", 32854, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.TimeStamps", "DragnetLib", 1048833, null);
        }

	    public TimeStampsAttrib(ITypeable owner) { super(owner); }

        public static TimeStampsAttrib createAttrib() { return new TimeStampsAttrib(); }
    }
} //TimeStamps
