/*
 * Holds four static singleton instances of field-less value-type structs and exposes, through
 * _GetType, a shared TypeInfo that describes them. With no instance state in any struct, their
 * equality, copy, clone and hash methods come down to type checks and constants. The nested
 * _PrivateImplementationDetails_Attrib registers the four static fields and the enclosing type,
 * and its single _INSTANCE is created when that nested class is initialized.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class PrivateImplementationDetails__System_Drawing__ extends system.Object implements Cloneable , ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    /**
     * Holds this class's Class object; it starts null, and _GetType fills it with Class.forName on
     * first use so that later calls skip the lookup.
     */
    private static Class thisClass;
    
    /**
     * These three fields have no inline initializer; the static block below assigns them, so they
     * are null only while class initialization is still running.
     */
    public static PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1 $$method0x60000b7_1;
    public static PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1 $$method0x6000650_1;
    public static PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1 $$method0x60006c7_1;
    
    /**
     * This field is created by its own initializer, which Java runs before the static block
     * because it comes earlier in the text.
     */
    public static PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2 $$method0x60006c7_2 = ((new PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2()));

    // Returns the type info only when called on this exact class, not on a subclass.
    public system.Type _GetType() 
      throws ClassNotFoundException {
        // Class.forName can throw ClassNotFoundException, hence the throws clause; the load
        // happens only while thisClass is still null.
        if (thisClass == null) { thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Drawing__"); }
          // getClass() gives the runtime class, so for an instance of a subclass the two differ
          // and the method returns null instead of the shared type info.
          return ((boolean) (thisClass != getClass()) ? false : true) 
              ? PrivateImplementationDetails__System_Drawing__._PrivateImplementationDetails_Attrib._INSTANCE 
              : null;
    }
    

    public PrivateImplementationDetails__System_Drawing__(ITypeable typeable) {
        super(typeable);
    }
    
    static {
        // Each struct is created once here and shared through a public static field, so every
        // reader sees the same instance unless the field is reassigned.
        $$method0x60000b7_1 = ((new PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1()));
        $$method0x6000650_1 = ((new PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1()));
        $$method0x60006c7_1 = ((new PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1()));
    }
    
    /**
     * Value-type struct with no instance fields, so all its instances behave alike and the members
     * below have no state to consult.
     */
    private static final class $$struct0x60000b7_1 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60000b7_1() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            // Null or an object of another class fails the instanceof test and yields false; any
            // instance of this struct yields true, so two separately created instances compare
            // equal.
            if ((!(other instanceof PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1) ? null : ((PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1) other);
        }
        
        public Object __Clone__() {
            
            // Builds a fresh instance and runs __Copy__ on it with this as the source; the result
            // is a distinct object that __Equals__ still treats as equal.
            final PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1 sfcRetVal = new PrivateImplementationDetails__System_Drawing__.$$struct0x60000b7_1();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            // A constant hash keeps equal values hashing alike: since every instance of this
            // struct equals every other, all of them return -1.
            return ((int) -1);
        }
    }
    
    /**
     * Same shape as the struct above but a separate final type, so its __Equals__ rejects
     * instances of the other structs because they fail instanceof.
     */
    private static final class $$struct0x6000650_1 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x6000650_1() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1) ? null : ((PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1 sfcRetVal = new PrivateImplementationDetails__System_Drawing__.$$struct0x6000650_1();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            return ((int) -1);
        }
    }
    
    private static final class $$struct0x60006c7_1 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60006c7_1() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1) ? null : ((PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1 sfcRetVal = new PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_1();
            // Copying from this adds nothing beyond the cast since there is no state, so the clone
            // equals the original.
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            return ((int) -1);
        }
    }
    
    /**
     * Backs $$method0x60006c7_2, the one struct field in this class that is set by an inline
     * initializer rather than by the static block.
     */
    private static final class $$struct0x60006c7_2 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60006c7_2() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2) ? null : ((PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2 sfcRetVal = new PrivateImplementationDetails__System_Drawing__.$$struct0x60006c7_2();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            return ((int) -1);
        }
    }
    
    /**
     * Type description shared by every instance of the outer class; _GetType hands out its
     * _INSTANCE rather than building a new one per call.
     */
    public static class _PrivateImplementationDetails_Attrib extends clr.compiler.TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final PrivateImplementationDetails__System_Drawing__._PrivateImplementationDetails_Attrib _INSTANCE = PrivateImplementationDetails__System_Drawing__._PrivateImplementationDetails_Attrib.__CreateClass__0x00000000();
        
        public _PrivateImplementationDetails_Attrib() {
            super();
            
        }
        
        public void createMethodData() {
        }
        
        public void createConstructorData() {
        }
        
        public void createPropertyData() {
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
            // Registers the four static struct fields; the descriptor names use a hyphen where the
            // Java field names use an underscore, and each type name carries the
            // "<PrivateImplementationDetails>+" prefix.
            addFieldData("$$method0x60000b7-1", "<PrivateImplementationDetails>+$$struct0x60000b7-1", 275, null);
            addFieldData("$$method0x6000650-1", "<PrivateImplementationDetails>+$$struct0x6000650-1", 275, null);
            addFieldData("$$method0x60006c7-1", "<PrivateImplementationDetails>+$$struct0x60006c7-1", 275, null);
            addFieldData("$$method0x60006c7-2", "<PrivateImplementationDetails>+$$struct0x60006c7-2", 275, null);
        }
        
        public void createTypeData() {
            // Records the type under the name "<PrivateImplementationDetails>" with
            // "System.Drawing" as the second argument.
            addTypeData("<PrivateImplementationDetails>", "System.Drawing", 0, null);
        }
        
        public _PrivateImplementationDetails_Attrib(ITypeable typeable) {
            super(typeable);
        }
        
        /**
         * Factory used by _INSTANCE; it simply calls the no-argument constructor.
         */
        public static PrivateImplementationDetails__System_Drawing__._PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            
            return new PrivateImplementationDetails__System_Drawing__._PrivateImplementationDetails_Attrib();
        }
    }
}
