/*
 * Keeps nine static instances of nine fieldless value-type structs, plus a single TypeInfo
 * descriptor that answers runtime type queries for this class. Each struct instance is created
 * once at class initialization. createFieldData registers each one under a hyphenated form of its
 * field name, paired with a matching struct type string. _GetType loads the Class by name on first
 * use and returns the shared descriptor only when the receiver is exactly this class. The structs
 * declare no instance fields, so equality within each struct reduces to a type check and every
 * hash is -1.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__System_Data__ extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;
    /**
     * Each field is created eagerly when this class initializes, so reads see a non-null instance
     * unless the field is reassigned. None of these fields is final.
     */
    public static $$struct0x6000001_1 $$method0x6000001_1 = new $$struct0x6000001_1();
    public static $$struct0x6000001_2 $$method0x6000001_2 = new $$struct0x6000001_2();
    public static $$struct0x6000001_3 $$method0x6000001_3 = new $$struct0x6000001_3();
    public static $$struct0x6000001_4 $$method0x6000001_4 = new $$struct0x6000001_4();
    public static $$struct0x6000001_5 $$method0x6000001_5 = new $$struct0x6000001_5();
    public static $$struct0x6000001_6 $$method0x6000001_6 = new $$struct0x6000001_6();
    public static $$struct0x6000001_7 $$method0x6000001_7 = new $$struct0x6000001_7();
    public static $$struct0x6000001_8 $$method0x6000001_8 = new $$struct0x6000001_8();
    /**
     * This is the last of the nine; createFieldData lists the fields in the same order, 1 through
     * 9.
     */
    public static $$struct0x6000001_9 $$method0x6000001_9 = new $$struct0x6000001_9();

    public Type _GetType() throws ClassNotFoundException
    {
        // Class.forName runs only while the cache is null; later calls reuse the stored Class. A
        // ClassNotFoundException from the lookup passes up through the throws clause.
        if (thisClass == null)
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Data__");
        // (cond ? 0 : 1) != 0 is true exactly when thisClass == getClass(). For example, an
        // instance of a subclass fails the test and gets null instead of _INSTANCE.
        return (thisClass != getClass() ? 0 : 1) != 0 ? _PrivateImplementationDetails_Attrib._INSTANCE : null;
    }

    public PrivateImplementationDetails__System_Data__(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * This is the first of nine structs with identical bodies that differ only in class. Equality
     * never crosses struct types, so comparing an instance of _1 with one of _2 gives false.
     */
    private static final class $$struct0x6000001_1 extends ValueType implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        /**
         * There is nothing to reset because the struct declares no instance fields.
         */
        public void __ZeroInit__()
        {
        }

        public boolean __Equals__(Object value)
        {
            // The instanceof check guards the cast. A null or foreign argument therefore becomes
            // null and yields false, instead of throwing ClassCastException.
            Object object = null;
            Object obj = value;
            Object obj2 = (!(obj instanceof $$struct0x6000001_1) ? null : ($$struct0x6000001_1)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_1)obj;
        }

        public Object __Clone__()
        {
            // The result is a distinct object of the same struct, and __Equals__ reports it equal
            // to this instance because no fields exist to differ.
            $$struct0x6000001_1 copy = new $$struct0x6000001_1();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            // This constant hash is consistent with __Equals__: every instance of this struct
            // compares equal to every other, so all must share one hash.
            return -1;
        }

        public $$struct0x6000001_1()
        {
        }
    }

    /**
     * Same shape as the first struct, but its __Equals__ accepts only instances of this class, so
     * an instance of _1 passed in returns false.
     */
    private static final class $$struct0x6000001_2 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_2) ? null : ($$struct0x6000001_2)obj);
            object = obj2;
            // A null argument fails instanceof and lands here, returning false.
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_2)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_2 copy = new $$struct0x6000001_2();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_2()
        {
        }
    }

    /**
     * The third struct follows the same rule: equal to any instance of itself, unequal to null and
     * to the other eight structs.
     */
    private static final class $$struct0x6000001_3 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_3) ? null : ($$struct0x6000001_3)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_3)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_3 copy = new $$struct0x6000001_3();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_3()
        {
        }
    }

    /**
     * In this fourth struct, as in the others, __GetHashCode__ and __Equals__ agree because both
     * ignore instance state.
     */
    private static final class $$struct0x6000001_4 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_4) ? null : ($$struct0x6000001_4)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_4)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_4 copy = new $$struct0x6000001_4();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_4()
        {
        }
    }

    /**
     * Fifth struct; its one static instance is the _5 field above, registered with the type string
     * ending in -5.
     */
    private static final class $$struct0x6000001_5 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_5) ? null : ($$struct0x6000001_5)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_5)obj;
        }

        public Object __Clone__()
        {
            // The clone is a new object; because the struct has no fields, it is indistinguishable
            // from this instance under __Equals__ and __GetHashCode__.
            $$struct0x6000001_5 copy = new $$struct0x6000001_5();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_5()
        {
        }
    }

    /**
     * Sixth struct; a HashMap or Hashtable holding several of its instances would treat them all
     * as one key if keyed through these methods.
     */
    private static final class $$struct0x6000001_6 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_6) ? null : ($$struct0x6000001_6)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_6)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_6 copy = new $$struct0x6000001_6();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_6()
        {
        }
    }

    /**
     * Seventh struct, with the same type-only equality and constant -1 hash.
     */
    private static final class $$struct0x6000001_7 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_7) ? null : ($$struct0x6000001_7)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_7)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_7 copy = new $$struct0x6000001_7();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_7()
        {
        }
    }

    /**
     * Eighth struct; __ZeroInit__ has nothing to clear, so a zeroed instance is identical to a
     * newly constructed one.
     */
    private static final class $$struct0x6000001_8 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_8) ? null : ($$struct0x6000001_8)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_8)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_8 copy = new $$struct0x6000001_8();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_8()
        {
        }
    }

    /**
     * Ninth and last struct, backing the _9 field and the final createFieldData entry.
     */
    private static final class $$struct0x6000001_9 extends ValueType implements Cloneable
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
            Object obj2 = (!(obj instanceof $$struct0x6000001_9) ? null : ($$struct0x6000001_9)obj);
            object = obj2;
            if (object == null)
                return false;
            return true;
        }

        public void __Copy__(Object obj)
        {
            obj = ($$struct0x6000001_9)obj;
        }

        public Object __Clone__()
        {
            $$struct0x6000001_9 copy = new $$struct0x6000001_9();
            copy.__Copy__(this);
            return copy;
        }

        public int __GetHashCode__()
        {
            return -1;
        }

        public $$struct0x6000001_9()
        {
        }
    }

    public static class _PrivateImplementationDetails_Attrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Created by the static factory when the nested class initializes. Every _GetType call
         * that passes the exact-class check returns this same object.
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
            // Each entry pairs a hyphenated field name with a type string made of the registered
            // type name, a '+', and the hyphenated struct name. Entries 1 through 9 match the nine
            // static fields in order.
            addFieldData("$$method0x6000001-1", "<PrivateImplementationDetails>+$$struct0x6000001-1", 275, null);
            addFieldData("$$method0x6000001-2", "<PrivateImplementationDetails>+$$struct0x6000001-2", 275, null);
            addFieldData("$$method0x6000001-3", "<PrivateImplementationDetails>+$$struct0x6000001-3", 275, null);
            addFieldData("$$method0x6000001-4", "<PrivateImplementationDetails>+$$struct0x6000001-4", 275, null);
            addFieldData("$$method0x6000001-5", "<PrivateImplementationDetails>+$$struct0x6000001-5", 275, null);
            addFieldData("$$method0x6000001-6", "<PrivateImplementationDetails>+$$struct0x6000001-6", 275, null);
            addFieldData("$$method0x6000001-7", "<PrivateImplementationDetails>+$$struct0x6000001-7", 275, null);
            addFieldData("$$method0x6000001-8", "<PrivateImplementationDetails>+$$struct0x6000001-8", 275, null);
            addFieldData("$$method0x6000001-9", "<PrivateImplementationDetails>+$$struct0x6000001-9", 275, null);
        }

        public void createTypeData()
        {
            // Registers the outer type under the same name that prefixes the struct type strings
            // in createFieldData.
            addTypeData("<PrivateImplementationDetails>", "System.Data", 0, null);
        }

        public _PrivateImplementationDetails_Attrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * This factory is what the _INSTANCE initializer calls. It uses the no-argument
         * constructor, not the one taking an ITypeable.
         */
        public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000()
        {
            return new _PrivateImplementationDetails_Attrib();
        }

        public _PrivateImplementationDetails_Attrib()
        {
        }
    }
}
