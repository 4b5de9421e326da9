/*
 * Holds one static singleton instance of a field-less value-type struct and exposes, through
 * _GetType, a shared TypeInfo that describes it. The struct has no instance state, so its
 * equality, clone and hash methods rest on a type check and a constant. The nested
 * _PrivateImplementationDetails_Attrib registers the single field and the enclosing type, and
 * _GetType returns its _INSTANCE only when the receiver's runtime class is exactly this class.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class PrivateImplementationDetails__System_Web_Services__ extends system.Object implements Cloneable , ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1355918497L;
    
    /**
     * Filled lazily by _GetType with Class.forName and then reused.
     */
    private static Class thisClass;
    
    /**
     * Created by its initializer when the class is initialized and shared by every reader of the
     * field.
     */
    public static PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1 $$method0x60001da_1 = ((new PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1()));

    // Returns the type info only when called on this exact class, not on a subclass.
    public system.Type _GetType() 
      throws ClassNotFoundException {
        if (thisClass == null) { thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Web_Services__"); }
          // A subclass instance has a different runtime class, so it gets null here.
          return ((boolean) (thisClass != getClass()) ? false : true) 
              ? PrivateImplementationDetails__System_Web_Services__._PrivateImplementationDetails_Attrib._INSTANCE 
              : null;
    }
    

    public PrivateImplementationDetails__System_Web_Services__(ITypeable typeable) {
        super(typeable);
    }
    
    private static final class $$struct0x60001da_1 extends system.ValueType implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public $$struct0x60001da_1() {
            super();
            
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object other) {
            // False for null or any other type; true for any instance of this struct, since there
            // are no fields to compare.
            if ((!(other instanceof PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1) ? null : ((PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1) other)) == null) {
                return false;
            }
            return true;
        }
        
        // The struct has no fields; only the cast is checked.
        public void __Copy__(Object other) {
            
            other = ((PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1) other);
        }
        
        public Object __Clone__() {
            
            // The clone is a new object, which __Equals__ still reports as equal to this one.
            final PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1 sfcRetVal = new PrivateImplementationDetails__System_Web_Services__.$$struct0x60001da_1();
            sfcRetVal.__Copy__(this);
            
            return sfcRetVal;
        }
        
        public int __GetHashCode__() {
            // -1 for every instance, consistent with all instances being equal.
            return ((int) -1);
        }
    }
    
    public static class _PrivateImplementationDetails_Attrib extends clr.compiler.TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once through __CreateClass__0x00000000 when the nested class is initialized.
         */
        public static final PrivateImplementationDetails__System_Web_Services__._PrivateImplementationDetails_Attrib _INSTANCE = PrivateImplementationDetails__System_Web_Services__._PrivateImplementationDetails_Attrib.__CreateClass__0x00000000();
        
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
            // Only one field is registered; the descriptor spells its name with a hyphen where the
            // Java field uses an underscore.
            addFieldData("$$method0x60001da-1", "<PrivateImplementationDetails>+$$struct0x60001da-1", 275, null);
        }
        
        public void createTypeData() {
            // The empty create methods above add no entries of their own, so this class
            // contributes just this type entry and the one field entry.
            addTypeData("<PrivateImplementationDetails>", "System.Web.Services", 0, null);
        }
        
        public _PrivateImplementationDetails_Attrib(ITypeable typeable) {
            super(typeable);
        }
        
        /**
         * Factory for _INSTANCE that calls the no-argument constructor.
         */
        public static PrivateImplementationDetails__System_Web_Services__._PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            
            return new PrivateImplementationDetails__System_Web_Services__._PrivateImplementationDetails_Attrib();
        }
    }
}
