/*
 * Describes to the runtime a type whose only content is ten public static fields. Two are empty
 * value-type instances created at class load; the other eight are Hashtable slots that nothing
 * here assigns. A nested TypeInfo subclass registers the ten fields and names the type, and
 * _GetType hands out that one shared instance after resolving this class once. The two value types
 * hold no state: equality depends only on type and the hash is a fixed constant.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;
import system.ValueType;

/**
 * Holds the static fields of the FenvaNex private implementation type together
 * with the type info that describes them to the runtime.
 */
public class PrivateImplementationDetails__FenvaNex__
    extends system.Object
    implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Holds the Class from the first successful _GetType lookup; stays null until then.
     */
    private static Class thisClass;
    /**
     * Like the seven Hashtable fields below, this one starts as null.
     */
    public static Hashtable $$method0x60004a7_1;
    public static EmptyValueA $$method0x60004e9_1 = new EmptyValueA();
    public static EmptyValueB $$method0x60004e9_2 = new EmptyValueB();
    public static Hashtable $$method0x6000597_1;
    public static Hashtable $$method0x6000598_1;
    public static Hashtable $$method0x60005be_1;
    public static Hashtable $$method0x600060a_1;
    public static Hashtable $$method0x600060c_1;
    public static Hashtable $$method0x6000610_1;
    public static Hashtable $$method0x6000612_1;
    
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The lookup runs once and is cached in a static.
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__FenvaNex__");
        }
        // A subclass instance fails the identity check and gets null instead of the shared type
        // info.
        return (thisClass != this.getClass()) ? ((Type)null) : (Type)_PrivateImplementationDetails_Attrib._INSTANCE;
    }

    
    /**
     * Only constructor; the ITypeable goes unchanged to system.Object.
     */
    public PrivateImplementationDetails__FenvaNex__(ITypeable iface) {
        super(iface);
    }
    /**
     * Has no instance fields, so zeroing and copying change nothing.
     */
    private static final class EmptyValueA
        extends ValueType
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public EmptyValueA() {
            super();
        }
        
        public void __ZeroInit__() {
        }
        
        /**
         * Any EmptyValueA counts as equal; null or another type gives false.
         */
        public boolean __Equals__(Object obj) {
            EmptyValueA o = null;
            o = obj instanceof EmptyValueA?(EmptyValueA) obj:null;
            if (o == null) {
                return false;
            }
            return true;
        }
        
        /**
         * Only checks the destination's type by casting, throwing ClassCastException on a
         * mismatch.
         */
        public void __Copy__(Object destination) {
            EmptyValueA value = (EmptyValueA) destination;
        }
        
        /**
         * Passing this into __Copy__ on the new instance succeeds, because its cast accepts any
         * EmptyValueA.
         */
        public Object __Clone__() {
            EmptyValueA _copy_ = new EmptyValueA();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        /**
         * Every instance returns -1, which agrees with the type-only equality.
         */
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    /**
     * Mirrors EmptyValueA: stateless, equal by type alone, constant hash.
     */
    private static final class EmptyValueB
        extends ValueType
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public EmptyValueB() {
            super();
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object obj) {
            EmptyValueB o = null;
            o = obj instanceof EmptyValueB?(EmptyValueB) obj:null;
            if (o == null) {
                return false;
            }
            return true;
        }
        
        public void __Copy__(Object destination) {
            EmptyValueB value = (EmptyValueB) destination;
        }
        
        public Object __Clone__() {
            EmptyValueB _copy_ = new EmptyValueB();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    /**
     * Only the field and type hooks register metadata; the method, constructor, property and event
     * hooks add nothing.
     */
    public static class _PrivateImplementationDetails_Attrib
        extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        /**
         * Built eagerly on class initialization and shared by every outer instance that passes the
         * _GetType check.
         */
        public static final _PrivateImplementationDetails_Attrib _INSTANCE = __CreateClass__0x00000000();
        
        public _PrivateImplementationDetails_Attrib() {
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
            // Ten entries, one for each static field of the outer class, in declaration order;
            // each registered name swaps the Java field's underscore for a hyphen. The Hashtable
            // entries share one numeric argument and the value-type entries share another.
            addFieldData("$$method0x60004a7-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x60004e9-1", "<PrivateImplementationDetails>+$$struct0x60004e9-1", 275, null);
            addFieldData("$$method0x60004e9-2", "<PrivateImplementationDetails>+$$struct0x60004e9-2", 275, null);
            addFieldData("$$method0x6000597-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x6000598-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x60005be-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x600060a-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x600060c-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x6000610-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x6000612-1", "System.Collections.Hashtable", 19, null);
        }
        
        public void createTypeData() {
            // Registers the type under the name "<PrivateImplementationDetails>" within the
            // FenvaNex assembly.
            addTypeData("<PrivateImplementationDetails>", "FenvaNex", 0, null);
        }
        
        
        public _PrivateImplementationDetails_Attrib(ITypeable iface) {
            super(iface);
        }
        
        /**
         * Calls the no-argument constructor, so _INSTANCE gets no ITypeable.
         */
        public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            return new _PrivateImplementationDetails_Attrib();
        }
    }
    
}
