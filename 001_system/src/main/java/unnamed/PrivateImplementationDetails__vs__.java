/*
 * Describes to the runtime a type whose only member is one public static field, an instance of a
 * stateless value type created at class load. _GetType resolves this class once and returns one
 * shared TypeInfo. That TypeInfo's field hook registers the field and its type hook names the type
 * under vs; its other hooks add nothing.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Type;
import system.ValueType;

public class PrivateImplementationDetails__vs__
    extends system.Object
    implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Set by the first _GetType call and reused after that.
     */
    private static Class thisClass;
    public static ValueA $$method0x600000d_1 = new ValueA();
    
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The qualified class name is looked up once and kept in a static for later calls.
            thisClass = Class.forName("unnamed.PrivateImplementationDetails__vs__");
        }
        // Returns the shared type info only when the runtime class is exactly this one; a subclass
        // instance gets null.
        return (thisClass != this.getClass()) ? ((Type)null) : (Type)_PrivateImplementationDetails_Attrib._INSTANCE;
    }

    
    public PrivateImplementationDetails__vs__(ITypeable iface) {
        super(iface);
    }
    /**
     * Holds no instance fields, so all of its instances are interchangeable.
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
         * Equal to any ValueA, and unequal to null or any other type.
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
         * The cast is the whole body: a non-ValueA destination throws ClassCastException.
         */
        public void __Copy__(Object destination) {
            ValueA value = (ValueA) destination;
        }
        
        public Object __Clone__() {
            ValueA _copy_ = new ValueA();
            _copy_.__Copy__(this);
            return _copy_;
        }
        
        /**
         * The fixed hash stays consistent with equality by type alone.
         */
        public int __GetHashCode__() {
            return -1;
        }
    }
    
    public static class _PrivateImplementationDetails_Attrib
        extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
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
            // The registered name uses a hyphen where the Java field uses an underscore.
            addFieldData("$$method0x600000d-1", "<PrivateImplementationDetails>+$$struct0x600000d-1", 275, null);
        }
        
        public void createTypeData() {
            // Names the type "<PrivateImplementationDetails>" under vs.
            addTypeData("<PrivateImplementationDetails>", "vs", 0, null);
        }
        
        
        public _PrivateImplementationDetails_Attrib(ITypeable iface) {
            super(iface);
        }
        
        /**
         * Supplies _INSTANCE through the no-argument constructor.
         */
        public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000() {
            return new _PrivateImplementationDetails_Attrib();
        }
    }
    
}
