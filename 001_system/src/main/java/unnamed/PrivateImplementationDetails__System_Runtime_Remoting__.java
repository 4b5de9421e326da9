/*
 * Keeps two static Hashtable fields and four static singleton instances of field-less value-type
 * structs, and exposes a shared TypeInfo describing them through _GetType. Because the structs
 * carry no instance state, their equality, copy, clone and hash methods rest only on type checks
 * and constants. The nested _PrivateImplementationDetails_Attrib registers all six fields with
 * addFieldData and the enclosing type with addTypeData, and one _INSTANCE of it is created when
 * that nested class is initialized. _GetType loads and caches this class's Class object lazily and
 * returns _INSTANCE only for a receiver whose runtime class is exactly this one.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Collections.Hashtable;

public class PrivateImplementationDetails__System_Runtime_Remoting__ extends system.Object implements Cloneable , ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    /**
     * Set lazily to this class's Class object by _GetType and reused afterwards.
     */
    private static Class thisClass;
    
    /**
     * No initializer, so it reads as null until some code assigns it; the type info registers it
     * as System.Collections.Hashtable.
     */
    public static Hashtable $$method0x6000050_1;
    /**
     * The four struct fields are created by their own initializers in textual order during class
     * initialization; there is no static block here.
     */
    public static PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1 $$method0x60000e1_1 = ((new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1()));
    public static PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2 $$method0x60000e1_2 = ((new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2()));
    public static PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3 $$method0x60000e1_3 = ((new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3()));
    
    public static PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4 $$method0x60000e1_4 = ((new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4()));
    /**
     * Like $$method0x6000050_1, this Hashtable starts as null.
     */
    public static Hashtable $$method0x600018e_1;

    // Returns the type info only when called on this exact class, not on a subclass.
    public system.Type _GetType() 
      throws ClassNotFoundException {
        // Class.forName may throw ClassNotFoundException, hence the throws clause; it runs only
        // while thisClass is null.
        if (thisClass == null) { thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Runtime_Remoting__"); }
          // Compares the cached class with getClass(), the runtime class, so a subclass instance
          // receives null rather than _INSTANCE.
          return ((boolean) (thisClass != getClass()) ? false : true) 
              ? PrivateImplementationDetails__System_Runtime_Remoting__._PrivateImplementationDetails_Attrib._INSTANCE 
              : null;
    }
    

    /**
     * Hands the ITypeable to system.Object; there are no instance fields here to set.
     */
    public PrivateImplementationDetails__System_Runtime_Remoting__(ITypeable typeable) {
        super(typeable);
    }
    
    /**
     * Empty value type behind $$method0x60000e1_1; with no fields, every instance is
     * interchangeable with every other.
     */
    private static final class $$struct0x60000e1_1 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60000e1_1() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            // Null or a different class fails instanceof and yields false; any instance of this
            // exact struct yields true, for example $$method0x60000e1_1 compared with a fresh
            // clone of it.
            if ((!(other instanceof PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1) ? null : ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1) other);
        }
        
        public Object __Clone__() {
            
            // The new instance goes through __Copy__ with this as source, which adds only the
            // cast, so the clone is a distinct object yet equal.
            final PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1 sfcRetVal = new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_1();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            // Constant -1 keeps hashing consistent with __Equals__, which treats all instances as
            // equal.
            return ((int) -1);
        }
    }
    
    /**
     * Separate struct type for $$method0x60000e1_2; its __Equals__ rejects instances of the other
     * structs because they fail the instanceof test.
     */
    private static final class $$struct0x60000e1_2 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60000e1_2() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2) ? null : ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2 sfcRetVal = new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_2();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            return ((int) -1);
        }
    }
    
    /**
     * Backs $$method0x60000e1_3 with the same field-less behaviour.
     */
    private static final class $$struct0x60000e1_3 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60000e1_3() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3) ? null : ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3 sfcRetVal = new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_3();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            return ((int) -1);
        }
    }
    
    /**
     * Backs $$method0x60000e1_4, the last struct field; same type-check-only members.
     */
    private static final class $$struct0x60000e1_4 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60000e1_4() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            if ((!(other instanceof PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4) ? null : ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4) other);
        }
        
        public Object __Clone__() {
            
            final PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4 sfcRetVal = new PrivateImplementationDetails__System_Runtime_Remoting__.$$struct0x60000e1_4();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            // Fixed hash shared by all instances of this struct.
            return ((int) -1);
        }
    }
    
    /**
     * Shared type description returned by _GetType; it is built once, not per call.
     */
    public static class _PrivateImplementationDetails_Attrib extends clr.compiler.TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created through the factory below when this nested class is initialized, independently
         * of the outer class's field initializers.
         */
        public static final PrivateImplementationDetails__System_Runtime_Remoting__._PrivateImplementationDetails_Attrib _INSTANCE = PrivateImplementationDetails__System_Runtime_Remoting__._PrivateImplementationDetails_Attrib.__CreateClass__0x00000000();
        
        public _PrivateImplementationDetails_Attrib() {
            super();
            
        }
        
        /**
         * The method, constructor, property and event builders add no entries of their own.
         */
        public void createMethodData() {
        }
        
        public void createConstructorData() {
        }
        
        public void createPropertyData() {
        }
        
        public void createEventData() {
        }
        
        public void createFieldData() {
            // Registers the six static fields in declaration order, the two Hashtables under
            // System.Collections.Hashtable and the structs under names with a + separator;
            // descriptor names use hyphens where the Java names use underscores.
            addFieldData("$$method0x6000050-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x60000e1-1", "<PrivateImplementationDetails>+$$struct0x60000e1-1", 275, null);
            addFieldData("$$method0x60000e1-2", "<PrivateImplementationDetails>+$$struct0x60000e1-2", 275, null);
            addFieldData("$$method0x60000e1-3", "<PrivateImplementationDetails>+$$struct0x60000e1-3", 275, null);
            addFieldData("$$method0x60000e1-4", "<PrivateImplementationDetails>+$$struct0x60000e1-4", 275, null);
            addFieldData("$$method0x600018e-1", "System.Collections.Hashtable", 19, null);
        }
        
        public void createTypeData() {
            // Records the enclosing type as "<PrivateImplementationDetails>" with
            // "System.Runtime.Remoting" as the second argument.
            addTypeData("<PrivateImplementationDetails>", "System.Runtime.Remoting", 0, null);
        }
        
        public _PrivateImplementationDetails_Attrib(ITypeable typeable) {
            super(typeable);
        }
        
        /**
         * Factory for _INSTANCE that calls the no-argument constructor.
         */
        public static PrivateImplementationDetails__System_Runtime_Remoting__._PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            
            return new PrivateImplementationDetails__System_Runtime_Remoting__._PrivateImplementationDetails_Attrib();
        }
    }
}
