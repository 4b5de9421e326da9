/*
 * Declares two static Hashtable fields and a single TypeInfo descriptor that answers runtime type
 * queries for this class. _GetType loads the Class by name on first use and caches it. It returns
 * the shared descriptor for an instance of exactly this class and null for a subclass. The
 * descriptor registers both fields with the Hashtable type name, and registers the type under its
 * namespace string.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;

public class PrivateImplementationDetails__System_Data_OracleClient__ extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;
    /**
     * This class never initializes these fields, so they read as null until something assigns
     * them.
     */
    public static Hashtable $$method0x6000187_1;
    public static Hashtable $$method0x6000188_1;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Data_OracleClient__");
        // The descriptor is returned only when getClass() equals the cached Class; any subclass
        // instance gets null.
        return (thisClass != getClass() ? 0 : 1) != 0 ? _PrivateImplementationDetails_Attrib._INSTANCE : null;
    }

    public PrivateImplementationDetails__System_Data_OracleClient__(ITypeable typeable)
    {
        super(typeable);
    }

    public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final _PrivateImplementationDetails_Attrib _INSTANCE = _PrivateImplementationDetails_Attrib.__CreateClass__0x00000000();

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // The field names are registered with hyphens instead of the underscores the Java
            // fields use. The type string names the same Hashtable type that the fields are
            // declared with.
            addFieldData("$$method0x6000187-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x6000188-1", "System.Collections.Hashtable", 19, null);
        }

        public void createTypeData()
        {
            addTypeData("<PrivateImplementationDetails>", "System.Data.OracleClient", 0, null);
        }

        public _PrivateImplementationDetails_Attrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000()
        {
            return new _PrivateImplementationDetails_Attrib();
        }

        public _PrivateImplementationDetails_Attrib()
        {
        }
    }
}
