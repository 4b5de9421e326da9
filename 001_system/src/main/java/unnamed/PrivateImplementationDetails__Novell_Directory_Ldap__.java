/*
 * Holds two static instances of fieldless value-type structs and a single TypeInfo descriptor used
 * to answer runtime type queries for this class. _GetType loads this class's Class object by name
 * the first time it runs. It then returns the shared descriptor, but only when the receiver is
 * exactly this class. The descriptor's createFieldData and createTypeData register the two static
 * fields and the type name with its namespace string; the other create methods register nothing.
 * The structs have no instance fields, so any two instances of the same struct compare equal.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__Novell_Directory_Ldap__ extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;
    /**
     * Both struct fields are created when this class is initialized, so they read as non-null
     * unless reassigned. createFieldData registers them under hyphenated names.
     */
    public static $$struct0x6000311_1 $$method0x6000311_1 = new $$struct0x6000311_1();
    public static $$struct0x6000311_2 $$method0x6000311_2 = new $$struct0x6000311_2();

    public Type _GetType() throws ClassNotFoundException
    {
        // The Class is looked up on the first call and cached in a static field. If the name
        // string no longer matches this package and class name, for example after a rename,
        // Class.forName throws ClassNotFoundException to the caller.
        if (thisClass == null)
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__Novell_Directory_Ldap__");
        // (cond ? 0 : 1) != 0 holds exactly when thisClass == getClass(). A subclass instance
        // fails that test and receives null rather than the descriptor.
        return (thisClass != getClass() ? 0 : 1) != 0 ? _PrivateImplementationDetails_Attrib._INSTANCE : null;
    }

    public PrivateImplementationDetails__Novell_Directory_Ldap__(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * __Equals__ returns true for any instance of this struct and false for null or any other
     * type. __GetHashCode__ gives -1 for every instance, so equal instances always share a hash.
     */
    private static final class $$struct0x6000311_1 extends ValueType implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public void __ZeroInit__()
        {
        }

        public boolean __Equals__(Object value)
        {
            Object object = null;
            Object obj = value;
            Object obj2 = (!(obj instanceof $$struct0x6000311_1) ? null : ($$struct0x6000311_1)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000311_1)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000311_1 copy = new $$struct0x6000311_1();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000311_1()
        {
        }
    }

    private static final class $$struct0x6000311_2 extends ValueType implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public void __ZeroInit__()
        {
        }

        public boolean __Equals__(Object value)
        {
            Object object = null;
            Object obj = value;
            Object obj2 = (!(obj instanceof $$struct0x6000311_2) ? null : ($$struct0x6000311_2)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000311_2)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000311_2 copy = new $$struct0x6000311_2();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000311_2()
        {
        }
    }

    public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Built once by the static factory when the nested class initializes; every _GetType call
         * that passes the class check returns this same object.
         */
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
            // The registered names use hyphens where the Java fields use underscores, so a lookup
            // by these strings needs the hyphenated form.
            addFieldData("$$method0x6000311-1", "<PrivateImplementationDetails>+$$struct0x6000311-1", 275, null);
            addFieldData("$$method0x6000311-2", "<PrivateImplementationDetails>+$$struct0x6000311-2", 275, null);
        }

        public void createTypeData()
        {
            addTypeData("<PrivateImplementationDetails>", "Novell.Directory.Ldap", 0, null);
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
