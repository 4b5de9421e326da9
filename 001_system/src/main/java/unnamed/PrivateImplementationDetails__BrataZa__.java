/*
 * Describes a type with no methods or constructors of its own to the runtime. It holds five public
 * static fields: three value-type instances built at class load and two Hashtable slots left null.
 * A nested TypeInfo subclass lists those fields with their type names. _GetType resolves this
 * class once, then returns the single shared TypeInfo instance, which is built when the nested
 * class is first initialized. The three nested value types carry no state, so any two instances of
 * the same one are equal, copy nothing and hash to the same constant.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;
import system.ValueType;

/**
 * Holds the static fields of the BrataZa private implementation type together with the type info
 * that describes them to the runtime.
 */
public class PrivateImplementationDetails__BrataZa__
    extends system.Object
    implements Cloneable, ITypeableImplementable
{
    /**
     * The outer class and every nested class here declare both constants with the same values.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Cached Class for this type, filled in by the first _GetType call and reused afterwards.
     */
    private static Class thisClass;
    public static ValueA $$method0x600003d_1 = new ValueA();
    public static ValueB $$method0x600003d_2 = new ValueB();
    public static ValueC $$method0x600003d_3 = new ValueC();
    /**
     * Starts as null, and nothing in this file assigns it.
     */
    public static Hashtable $$method0x60000f4_1;
    public static Hashtable $$method0x60000f6_1;
    
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The name is resolved once with its package and then cached; a failed lookup throws
            // ClassNotFoundException on every call.
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__BrataZa__");
        }
        // Only an instance whose runtime class is exactly this one gets the shared type info; an
        // instance of a subclass gets null.
        return (thisClass != this.getClass()) ? ((Type)null) : (Type)_PrivateImplementationDetails_Attrib._INSTANCE;
    }

    
    /**
     * This is the only constructor, and it passes the ITypeable argument straight to the
     * system.Object base.
     */
    public PrivateImplementationDetails__BrataZa__(ITypeable iface) {
        super(iface);
    }
    /**
     * Declares no instance fields, so zero-init and copy have nothing to set.
     */
    private static final class ValueA
        extends ValueType
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public ValueA() {
            super();
        }
        
        public void __ZeroInit__() {
        }
        
        /**
         * Equality is decided by type alone: any ValueA matches, while null or an object of
         * another type gives false.
         */
        public boolean __Equals__(Object obj) {
            ValueA o = null;
            o = obj instanceof ValueA?(ValueA) obj:null;
            if (o == null) {
                return false;
            }
            return true;
        }
        
        /**
         * The cast throws ClassCastException if destination is not a ValueA, while null passes;
         * there are no fields to copy.
         */
        public void __Copy__(Object destination) {
            ValueA value = (ValueA) destination;
        }
        
        /**
         * Builds a fresh instance and hands this to __Copy__, so the copy equals the original
         * under __Equals__.
         */
        public Object __Clone__() {
            ValueA _copy_ = new ValueA();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        /**
         * A constant hash matches the type-only equality: all ValueA instances compare equal and
         * hash alike.
         */
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    /**
     * Same shape as ValueA: no fields, equality by type, constant hash.
     */
    private static final class ValueB
        extends ValueType
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public ValueB() {
            super();
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object obj) {
            ValueB o = null;
            o = obj instanceof ValueB?(ValueB) obj:null;
            if (o == null) {
                return false;
            }
            return true;
        }
        
        public void __Copy__(Object destination) {
            ValueB value = (ValueB) destination;
        }
        
        public Object __Clone__() {
            ValueB _copy_ = new ValueB();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    /**
     * Same shape as ValueA and ValueB, with equality limited to other ValueC instances.
     */
    private static final class ValueC
        extends ValueType
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public ValueC() {
            super();
        }
        
        public void __ZeroInit__() {
        }
        
        public boolean __Equals__(Object obj) {
            ValueC o = null;
            o = obj instanceof ValueC?(ValueC) obj:null;
            if (o == null) {
                return false;
            }
            return true;
        }
        
        public void __Copy__(Object destination) {
            ValueC value = (ValueC) destination;
        }
        
        public Object __Clone__() {
            ValueC _copy_ = new ValueC();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    /**
     * Supplies the outer class's metadata through the create* hooks; only the field and type hooks
     * register anything.
     */
    public static class _PrivateImplementationDetails_Attrib
        extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        /**
         * Created once when this nested class is initialized, and returned by the outer _GetType.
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
            // One entry per static field of the outer class, in declaration order; the registered
            // names use a hyphen where the Java fields use an underscore. The three value-type
            // fields share one numeric argument and the two Hashtable fields share another, and
            // both are passed through unchanged.
            addFieldData("$$method0x600003d-1", "<PrivateImplementationDetails>+$$struct0x600003d-1", 275, null);
            addFieldData("$$method0x600003d-2", "<PrivateImplementationDetails>+$$struct0x600003d-2", 275, null);
            addFieldData("$$method0x600003d-3", "<PrivateImplementationDetails>+$$struct0x600003d-3", 275, null);
            addFieldData("$$method0x60000f4-1", "System.Collections.Hashtable", 19, null);
            addFieldData("$$method0x60000f6-1", "System.Collections.Hashtable", 19, null);
        }
        
        public void createTypeData() {
            // Registers "<PrivateImplementationDetails>" as part of the BrataZa assembly.
            addTypeData("<PrivateImplementationDetails>", "BrataZa", 0, null);
        }
        
        
        public _PrivateImplementationDetails_Attrib(ITypeable iface) {
            super(iface);
        }
        
        /**
         * Initializes _INSTANCE through the no-argument constructor, so no ITypeable reaches the
         * TypeInfo base.
         */
        public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            return new _PrivateImplementationDetails_Attrib();
        }
    }
    
}
