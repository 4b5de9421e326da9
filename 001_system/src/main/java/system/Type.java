/*
 * Gives .NET-style reflection answers about one Java class, held in _clazz: names, namespace, flag
 * bits from TypeUtils, base type, interfaces, type codes and members. Method, constructor and
 * field queries go through three lazily built caches. Properties and events have no cache of their
 * own and are rebuilt on each call by pairing get_/set_ or add_/remove_ methods from the method
 * list. Type instances for other classes come from ObjectStaticWrapper.GetType, and name-based
 * loading goes through TypeResolver after array names are handled. Many per-instance answers are
 * computed on first use and kept, and serialization writes a SerializationInfo in place of the
 * fields.
 */
package system;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;
import clr.utils.SerialUIDMaker;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import system.Globalization.CultureInfo;
import system.Reflection.Assembly;
import system.Reflection.Binder;
import system.Reflection.ByRefType;
import system.Reflection.Cash.ConstructorCash;
import system.Reflection.Cash.FieldCash;
import system.Reflection.Cash.MethodCash;
import system.Reflection.ConstructorInfo;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.EventInfo;
import system.Reflection.FieldInfo;
import system.Reflection.ICustomAttributeProvider;
import system.Reflection.IReflect;
import system.Reflection.InterfaceMapping;
import system.Reflection.InvalidFilterCriteriaException;
import system.Reflection.MemberFilter;
import system.Reflection.MemberInfo;
import system.Reflection.MethodInfo;
import system.Reflection.Missing;
import system.Reflection.Module;
import system.Reflection.ParameterInfo;
import system.Reflection.ParameterModifier;
import system.Reflection.PropertyInfo;
import system.Reflection.TargetInvocationException;
import system.Reflection.TypeFilter;
import system.Runtime.InteropServices.GuidAttribute;
import system.Runtime.Serialization.FormatterConverter;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * Equality and hashing of Type instances rest only on _clazz, so two instances wrapping the same
 * Class are interchangeable for equals, Equals and hashCode, even where identity checks such as
 * IsSubclassOf would tell them apart.
 */
public class Type extends MemberInfo implements ICustomAttributeProvider,
        IReflect, Serializable, ISerializable {
    //
    // Fields
    //

    // Lazily loaded class references
    static Class clrBooleanClass;
    static Class clrByteClass;
    static Class clrCharClass;
    static Class clrDoubleClass;
    static Class clrInt16Class;
    static Class clrInt32Class;
    static Class clrInt64Class;
    static Class clrSByteClass;
    static Class clrSingleClass;
    static Class clrUInt16Class;
    static Class clrUInt32Class;
    static Class clrUInt64Class;
    static Class dateTimeClass;
    static Class decimalClass;
    static Class stringClass;
    static Class objectClass;
    static Class dbNullClass;
    static Class attributeClass;
    static Class marshalByRefObjectClass;
    static Class attributeUsageAttributeClass;
    static Class exceptionClass;
    static Class throwableClass;
    static Class arrayStaticWrapperClass;
    static Class voidClass;
    static Class anyTypeClass;
    static Class multiDimArrayClass;
    static Class clrUArrayClass;
    static Class valueTypeClass;
    static Class delegateClass;
    static Class enumClass;
    static Class integerClass;
    static Class doubleClass;
    static Class characterClass;
    static Class byteClass;
    static Class shortClass;
    static Class booleanClass;
    static Class longClass;
    static Class floatClass;
    static Class iTypeableClass;
    static Class cloneableClass;
    static Class iTypeableImplementableClass;
    static Class defaultMemberAttributeClass;
    static Class guidAttributeClass;
    static Class multicastDelegateClass;
    static Class typeInfoClass;
    static Class serializableClass;
    static Class unitySerializationHolderClass;

    //Well-Known Values
    public static final Type BooleanType = ObjectStaticWrapper.GetType( (clrBooleanClass != null ) ? clrBooleanClass : ( clrBooleanClass = classForName( "system.ClrBoolean" ) ) );
    public static final Type ByteType = ObjectStaticWrapper.GetType( ( clrByteClass != null ) ? clrByteClass : ( clrByteClass = classForName( "system.ClrByte" ) ) );
    public static final Type CharType = ObjectStaticWrapper.GetType( ( clrCharClass != null ) ? clrCharClass : ( clrCharClass = classForName( "system.ClrChar" ) ) );
    public static final Type DoubleType = ObjectStaticWrapper.GetType( ( clrDoubleClass != null ) ? clrDoubleClass : ( clrDoubleClass = classForName( "system.ClrDouble" ) ) );
    public static final Type Int16Type = ObjectStaticWrapper.GetType( ( clrInt16Class != null ) ? clrInt16Class : ( clrInt16Class = classForName( "system.ClrInt16" ) ) );
    public static final Type Int32Type = ObjectStaticWrapper.GetType( ( clrInt32Class != null ) ? clrInt32Class : ( clrInt32Class = classForName( "system.ClrInt32" ) ) );
    public static final Type Int64Type = ObjectStaticWrapper.GetType( ( clrInt64Class != null ) ? clrInt64Class : ( clrInt64Class = classForName( "system.ClrInt64" ) ) );
    public static final Type SByteType = ObjectStaticWrapper.GetType( ( clrSByteClass != null ) ? clrSByteClass : ( clrSByteClass = classForName( "system.ClrSByte" ) ) );
    public static final Type SingleType = ObjectStaticWrapper.GetType( ( clrSingleClass != null ) ? clrSingleClass : ( clrSingleClass = classForName( "system.ClrSingle" ) ) );
    public static final Type UInt16Type = ObjectStaticWrapper.GetType( ( clrUInt16Class != null ) ? clrUInt16Class : ( clrUInt16Class = classForName( "system.ClrUInt16" ) ) );
    public static final Type UInt32Type = ObjectStaticWrapper.GetType( ( clrUInt32Class != null ) ? clrUInt32Class : ( clrUInt32Class = classForName( "system.ClrUInt32" ) ) );
    public static final Type UInt64Type = ObjectStaticWrapper.GetType( ( clrUInt64Class != null ) ? clrUInt64Class : ( clrUInt64Class = classForName( "system.ClrUInt64" ) ) );

    public static final Type DateTimeType = ObjectStaticWrapper.GetType( ( dateTimeClass != null ) ? dateTimeClass : ( dateTimeClass = classForName( "system.DateTime" ) ) );
    public static final Type DecimalType = ObjectStaticWrapper.GetType( ( decimalClass != null ) ? decimalClass : ( decimalClass = classForName( "system.Decimal" ) ) );


    /**
     * Type(Class) rejects both String and Object, so ObjectStaticWrapper.GetType must build these
     * two instances by some route other than that constructor.
     */
    public static final Type StringType = ObjectStaticWrapper.GetType( ( stringClass != null ) ? stringClass : ( stringClass = classForName( "java.lang.String" ) ) );
    public static final Type ObjectType = ObjectStaticWrapper.GetType( ( objectClass != null ) ? objectClass : ( objectClass = classForName( "java.lang.Object" ) ) );
    public static final Type DBNullType = ObjectStaticWrapper.GetType( ( dbNullClass != null ) ? dbNullClass : ( dbNullClass = classForName( "system.DBNull" ) ) );
    public static final Type AttributeType = ObjectStaticWrapper.GetType( ( attributeClass != null ) ? attributeClass : ( attributeClass = classForName( "system.Attribute" ) ) );
    public static final Type MarshalByRefObjectType = ObjectStaticWrapper.GetType( ( marshalByRefObjectClass != null ) ? marshalByRefObjectClass : ( marshalByRefObjectClass = classForName( "system.MarshalByRefObject" ) ) );
    public static final Type UsageAttributeType = ObjectStaticWrapper.GetType( ( attributeUsageAttributeClass != null ) ? attributeUsageAttributeClass : ( attributeUsageAttributeClass = classForName( "system.AttributeUsageAttribute" ) ) );
    public static final Type ExceptionType = ObjectStaticWrapper.GetType( ( exceptionClass != null ) ? exceptionClass : ( exceptionClass = classForName( "system.Exception" ) ) );
    public static final Type JavaExceptionType = ObjectStaticWrapper.GetType( ( throwableClass != null ) ? throwableClass : ( throwableClass = classForName( "java.lang.Throwable" ) ) );

    /**
     * IsAssignableFrom compares its own class against ArrayStaticWrapper, so this instance accepts
     * every array type rather than using Java assignability.
     */
    public static final Type ArrayType = ObjectStaticWrapper.GetType( (arrayStaticWrapperClass != null ) ? arrayStaticWrapperClass : ( arrayStaticWrapperClass = classForName( "clr.System.ArrayStaticWrapper" ) ) );
    public static final Type Void = ObjectStaticWrapper.GetType( (voidClass != null ) ? voidClass : ( voidClass = classForName( "system.ClrVoid" ) ) );


    /**
     * InvokeMember uses this as the type of any argument for which ObjectStaticWrapper.GetType
     * returns null. The name passed is the binary name of the nested AnyType class at the end of
     * this file.
     */
    public static final Type ANY_TYPE = ObjectStaticWrapper.GetType( ( anyTypeClass != null ) ? anyTypeClass : ( anyTypeClass = classForName( "system.Type$AnyType" ) ) );


    /**
     * get_Name cuts after the last occurrence of either this character or '+', whichever comes
     * later.
     */
    public static final char Delimiter = '.';
    /**
     * These prefixes pair accessor methods into PropertyInfo and EventInfo objects. getPropertyKey
     * strips a prefix by cutting at the first underscore, so each prefix must end in '_' and
     * contain no other underscore.
     */
    private static final String PROPERTY_GET_PREFIX = "get_";
    private static final String PROPERTY_SET_PREFIX = "set_";
    private static final String EVENT_ADD_PREFIX = "add_";
    private static final String EVENT_REMOVE_PREFIX = "remove_";
    /**
     * This suffix, followed directly by a digit in a class name, marks a delegate implementation
     * class that getNestedTypes leaves out.
     */
    private static final String DELEGATE_IMPL_EXTENSION = "__Impl";
    private static final int DELEGATE_IMPL_STR_LENGTH = DELEGATE_IMPL_EXTENSION.length();

    public static final java.lang.Object Missing_2 = Missing.Value;
    /**
     * A single shared zero-length array; callers must not rely on getting a fresh array from it.
     */
    public static final Type[] EmptyTypes = new Type[0];
    /**
     * A single Binder shared by every Type. InvokeMember falls back to it when no binder is given,
     * and get_DefaultBinder returns it.
     */
    protected static final Binder _defaultBinder = new DefaultBinder();

    /**
     * internalInitAssemblyName tests the longer prefix first, so a location starting with "file:/"
     * loses all six characters rather than only "file:".
     */
    protected static final String FULL_FILE_URL_PREFIX = "file:/";
    protected static final String FILE_URL_PREFIX = "file:";

    /**
     * Each filter is built from a type and the name of one of the static filter*Impl methods
     * further down. These initializers read Type.Void, which is declared above them and therefore
     * already set.
     */
    public static final MemberFilter FilterAttribute = new MemberFilter( Type.Void, "filterAttributeImpl" );
    public static final MemberFilter FilterName = new MemberFilter( Type.Void, "filterNameImpl" );
    public static final MemberFilter FilterNameIgnoreCase = new MemberFilter( Type.Void, "filterNameIgnoreCaseImpl" );

    /**
     * The Java class this instance reflects. getRealImplClass, getWrappedClass and
     * getOriginalClass all return it, and equals, Equals and hashCode compare or hash it.
     */
    protected Class _clazz;
    protected Class _attributesClass;
    /**
     * Cache for the TypeUtils.getDotNetTypeName result. get_FullName fills it on first use, and
     * nothing in this class clears it.
     */
    protected String _fullQualifiedName;
    /**
     * Attribute bits computed by TypeUtils.getDefaultTypeFlags. Some getters read this field
     * directly while others go through GetAttributeFlagsImpl, so a subclass that overrides that
     * method changes only the second group.
     */
    protected int _flags;

    /**
     * These caches are transient: they are unset after deserialization and rebuilt on demand by
     * GetNestedTypes, GetInterfaces and the get*Cash methods.
     */
    protected transient Type[] _nestedTypes;
    protected transient Type[] _interfaces;
    protected transient MethodCash _methodCash;
    protected transient ConstructorCash _constructorCash;
    protected transient FieldCash _fieldCash;

    protected Assembly _Assembly = null;

    /**
     * Tri-state caches: -1 means not yet computed, 1 means true and 0 means false.
     */
    private int _isEnum = -1;
    private int _isValueType = -1;
    /**
     * Set once by get_GUID, either from a GuidAttribute or computed from the class.
     */
    private Guid _guid;
    /**
     * The EnumArrayType built by getArrayType; it is created and read while holding this
     * instance's lock.
     */
    private Type m_arrayType;

    /**
     * Maps an Integer dimension count to the MultiDimArrayType built for it, so each count yields
     * one shared instance per element type.
     */
    private HashMap m_multiDimArrayTypes = new HashMap();
    /**
     * Filled either by setAssembly or lazily from the class file location. Whichever value is
     * stored first is kept.
     */
    private String m_internalAssemblyName;

    /**
     * Masks used by filterAttributeImpl. The first two pick which attribute bits a method or
     * constructor, or a field, can be filtered on. The last picks the access bits, which are
     * compared as a whole value.
     */
    private static final int METHOD_RELEVANT_FLAGS = 0xc70;
    private static final int FIELD_RELEVANT_FLAGS = 0x20f0;
    private static final int MEMBER_ACCESS_FLAGS = 7;

    /**
     * Holds the object read by readObject until readResolve hands it to
     * FormatterServices.readResolve, which produces the instance deserialization returns.
     */
    private java.lang.Object m_sInfo;


    /**
     * Passes the wrapper on to MemberInfo. Neither _clazz nor _flags is set here.
     */
    public Type(ITypeable wrapperType) {
        super(wrapperType);
    }


    //
    // Constructors
    //
    protected Type() {}


    /**
     * String, Object and every Java array class are refused, because isWrappableClass reserves
     * them for a wrapper type. Any other class is stored and its flags are computed once.
     */
    protected Type( Class clazz ) {

        if ( isWrappableClass(clazz) ) {
            throw new IllegalArgumentException("Use WrapperType instead of Type!");
        } else {
            _clazz = clazz;
        }

        _flags = TypeUtils.getDefaultTypeFlags( _clazz );
    }


    /**
     * Public route to the protected constructor; it throws the same IllegalArgumentException for
     * String, Object and arrays.
     */
    public static Type dontUse_CreateType(Class clazz) {
        return new Type(clazz);
    }


    /**
     * Compares by Class identity, so only Object itself matches, not its subclasses. The two
     * identity tests fill the cached String and Object classes on first use. A null clazz fails
     * both tests and then throws NullPointerException at isArray.
     */
    public static boolean isWrappableClass(Class clazz) {
        return (    clazz == ( stringClass != null ? stringClass
                                            : (stringClass = classForName("java.lang.String"))) ||
                    clazz == ( objectClass != null ? objectClass
                                            : (objectClass = classForName("java.lang.Object"))) ||
                    clazz.isArray() );
    }


    //
    // Properties
    //


    public final Class getRealImplClass() {
        return _clazz;
    }


    /**
     * Uses the Java declaring class, so top-level types return null.
     */
    public Type get_DeclaringType() {
        Class decClass = _clazz.getDeclaringClass();

        if ( decClass == null) {
            return null;
        }

        return ObjectStaticWrapper.GetType( decClass );
    }


    /**
     * Reads the superclass of getOriginalClass. Object, interfaces and primitives have no
     * superclass and yield null, which ends the walks in IsSubclassOf and IsValueTypeImpl.
     */
    public Type get_BaseType() {
        Class baseClass = getOriginalClass().getSuperclass();

        if ( baseClass == null ) {
            return null;
        }

        return ObjectStaticWrapper.GetType(baseClass);
    }


    /* This gets the .NET type name rather than the java class name.
     */
    public String get_FullName() {
        if ( _fullQualifiedName == null ) {
            _fullQualifiedName = TypeUtils.getDotNetTypeName( _clazz );
        }

        return _fullQualifiedName;
    }


    /**
     * Tests bit 0x80 of the raw _flags.
     */
    public boolean get_IsAbstract() {
        return (_flags & 0x80) != 0;
    }


    public boolean get_IsArray() {
        return IsArrayImpl();
    }


    /**
     * True for Java arrays, for the MultiDimArray class itself, and for ClrUArray or any subclass
     * of it. GetArrayRank and HasElementTypeImpl depend on this answer.
     */
    protected boolean IsArrayImpl() {
        return (     _clazz.isArray() ||
                     _clazz == ( multiDimArrayClass != null ? multiDimArrayClass
                                        : (multiDimArrayClass = classForName("system.MultiDimArray"))) ||
                     (    clrUArrayClass != null ? clrUArrayClass
                                        : (clrUArrayClass = classForName("system.ClrUArray"))).isAssignableFrom(_clazz) );
    }


    /**
     * When bit 0x20 of _flags is clear, the answer is whether the type does not derive from
     * system.ValueType. When that bit is set, the answer is whether the type is neither primitive
     * nor an interface.
     */
    public boolean get_IsClass() {
        if ( (_flags & 0x20) == 0 ) {
            return ( !IsSubclassOf(
                     GetTypeFromHandle(
                        (valueTypeClass != null ? valueTypeClass
                                        : (valueTypeClass = classForName("system.ValueType")))) ) );
        } else {
            return ( !get_IsPrimitive() && !get_IsInterface() );
        }
    }


    /**
     * Reads the flags through GetAttributeFlagsImpl, unlike get_IsNestedPublic. The low three bits
     * are compared as a single value, so exactly 3 must be present.
     */
    public boolean get_IsNestedPrivate() {
        return ((GetAttributeFlagsImpl() & MEMBER_ACCESS_FLAGS) == 3);
    }


    /**
     * Reads _flags directly. Access values 0 and 1 mean not public and public here; 2 and 4 are
     * tested by get_IsNestedPublic and get_IsNestedFamily further down.
     */
    public boolean get_IsNotPublic() {
        return ((_flags & MEMBER_ACCESS_FLAGS) == 0);
    }


    public boolean get_IsPublic() {
        return ((_flags & MEMBER_ACCESS_FLAGS) == 1);
    }


    public boolean get_IsPrimitive() {
        return IsPrimitiveImpl();
    }


    /**
     * Java primitive classes match first. Otherwise the type must equal one of the twelve Clr
     * Boolean, Char and numeric constants, compared by wrapped Class through Equals. DateTime,
     * Decimal and String are therefore not primitive.
     */
    protected boolean IsPrimitiveImpl() {
        if ( _clazz.isPrimitive() ) {
            return true;
        }

        //boxeds
        if ( !(     Equals(BooleanType) ||
                    Equals(ByteType) || Equals(SByteType) ||
                    // Java doesn't have unsigned types, so we assume an unsigned type is wrapped.
                    Equals(Int16Type) || Equals(UInt16Type) ||
                    Equals(Int32Type) || Equals(UInt32Type) ||
                    Equals(Int64Type) || Equals(UInt64Type) ||
                    Equals(CharType) ||
                    Equals(SingleType) || Equals(DoubleType) )) {
            return false;
        }

        return true;
    }


    /**
     * Either bit 0x100 of _flags, or being system.Delegate or any subclass of it, makes the type
     * sealed.
     */
    public boolean get_IsSealed() {
        return  ( (_flags & 0x100) != 0 ) ||
                (  delegateClass != null ? delegateClass
                                        : (delegateClass = classForName("system.Delegate")) ).isAssignableFrom(_clazz);
    }


    /**
     * Caches IsValueTypeImpl in the tri-state _isValueType, so the base-type walk runs once per
     * instance.
     */
    public boolean get_IsValueType() {
        if ( _isValueType == -1 ) {
            _isValueType = ( IsValueTypeImpl() ? 1 : 0 );
        }

        return _isValueType != 0;
    }


    /**
     * ValueType and Enum themselves are excluded by reference comparison. Every other type answers
     * whether ValueType appears somewhere in its get_BaseType chain.
     */
    protected boolean IsValueTypeImpl() {
        Type valueType = ObjectStaticWrapper.GetType( (  valueTypeClass != null ? valueTypeClass
                                                                    : (valueTypeClass = classForName("system.ValueType"))) );
        Type enumType = ObjectStaticWrapper.GetType( (   enumClass != null ? enumClass
                                                                    : (enumClass = classForName("system.Enum"))) );
        
        if ( this == valueType  || this == enumType ) {
            return false;
        }
        
        return IsSubclassOf(valueType);
    }


    /**
     * Uses the Java component type, so only Java array classes have an element type here.
     * get_Assembly follows this chain down to the innermost element.
     */
    public Type GetElementType() {
        Class cl = _clazz.getComponentType();

        if ( cl == null ) {
            return null;
        }

        return ObjectStaticWrapper.GetType(cl);
    }


    /**
     * Delegates to IsCOMObjectImpl, which throws NotImplementedException in this class.
     */
    public boolean get_IsCOMObject() throws NotImplementedException {
        return IsCOMObjectImpl();
    }


    protected boolean IsCOMObjectImpl() throws NotImplementedException {
        throw new NotImplementedException( "The method IsCOMObjectImpl in class Type is not supported" );
    }


    /**
     * Keeps the text after the later of the last '.' and the last '+'. For example,
     * "NS.Outer+Inner" has '.' at 2 and '+' at 8, giving "Inner"; a name with neither character is
     * returned whole.
     */
    public String get_Name() {
        String name = get_FullName();
        int dotIndex = name.lastIndexOf( Type.Delimiter );
        int plusIndex = name.lastIndexOf( '+' );

        dotIndex = dotIndex > plusIndex ? dotIndex : plusIndex;

        if ( dotIndex != -1 ) {
            name = name.substring( dotIndex + 1 );
        }

        return name;
    }


    /**
     * Works from the Java class name, not get_FullName, and capitalises a leading "system."
     * package. For example, "system.Collections.ArrayList" becomes "System.Collections", and a
     * class in the default package yields null.
     */
    public String get_Namespace() {
        String name = _clazz.getName();
        if (name.startsWith("system.")) {
            name = "S" + name.substring(1);
        }
        int ind = name.lastIndexOf('.');

        if ( ind == -1 ) {
            return null;
        }

        return name.substring( 0, ind );
    }

    /**
     * Maps the wrapped class to a fixed integer. A null type gives 0, an enum takes the code of
     * its underlying type, and any other unmatched class gives 1.
     */
    public static int GetTypeCode( Type type ) {

        if (type == null) {
            return 0;
        }

        Class clazz = type.getWrappedClass();
        
        // Each of the first eight branches accepts the Clr wrapper, the Java box class and the
        // Java primitive of the same kind. For example, system.ClrInt32, java.lang.Integer and
        // int.class all give 9.
        if ( clazz == ( clrInt32Class != null ? clrInt32Class
                                        : (clrInt32Class = classForName("system.ClrInt32")) ) ||
             clazz == ( integerClass != null ? integerClass
                                        : (integerClass = classForName("java.lang.Integer")) ) ||
             clazz == int.class ) {

            return( 9 );

        } else if ( clazz == ( clrDoubleClass != null ? clrDoubleClass
                                        : (clrDoubleClass = classForName("system.ClrDouble")) ) ||
                    clazz == ( doubleClass != null ? doubleClass
                                        : (doubleClass = classForName("java.lang.Double")) ) ||
                    clazz == double.class ) {

            return( 14 );

        } else if (    clazz == ( clrCharClass != null ? clrCharClass
                                        : (clrCharClass = classForName("system.ClrChar")) ) ||
                        clazz == ( characterClass != null ? characterClass
                                        : (characterClass = classForName("java.lang.Character")) ) ||
                        clazz == char.class ) {

            return( 4 );

        } else if (    clazz == ( clrByteClass != null ? clrByteClass
                                        : (clrByteClass = classForName("system.ClrByte")) ) ||
                        clazz == ( byteClass != null ? byteClass
                                        : (byteClass = classForName("java.lang.Byte")) ) ||
                        clazz == byte.class ) {

            return( 6 );
        } else if (    clazz == ( clrInt16Class != null ? clrInt16Class
                                        : (clrInt16Class = classForName("system.ClrInt16")) ) ||
                        clazz == ( shortClass != null ? shortClass
                                        : (shortClass = classForName("java.lang.Short")) ) ||
                        clazz == short.class ) {

            return( 7 );
        } else if (    clazz == ( clrBooleanClass != null ? clrBooleanClass
                                        : (clrBooleanClass = classForName("system.ClrBoolean")) ) ||
                        clazz == ( booleanClass != null ? booleanClass
                                        : (booleanClass = classForName("java.lang.Boolean")) ) ||
                        clazz == boolean.class ) {

            return( 3 );
        } else if ( clazz == ( clrInt64Class != null ? clrInt64Class
                                        : (clrInt64Class = classForName("system.ClrInt64")) ) ||
                    clazz == ( longClass != null ? longClass
                                        : (longClass = classForName("java.lang.Long")) ) ||
                    clazz == long.class ) {

            return( 11 );
        } else if (    clazz == ( clrSingleClass != null ? clrSingleClass
                                        : (clrSingleClass = classForName("system.ClrSingle")) ) ||
                        clazz == ( floatClass != null ? floatClass
                                        : (floatClass = classForName("java.lang.Float")) ) ||
                        clazz == float.class ) {

            return( 13 );
        } else if ( clazz == ( clrSByteClass != null ? clrSByteClass
                                        : (clrSByteClass = classForName("system.ClrSByte")) ) ) {

            // SByte and the unsigned kinds have no Java box or primitive alternative, so only
            // their Clr classes match. java.lang.Byte and byte fall under the ClrByte branch above
            // and give 6.
            return( 5 );
        } else if ( clazz == ( clrUInt16Class != null ? clrUInt16Class
                                        : (clrUInt16Class = classForName("system.ClrUInt16")) )) {

            return( 8 );
        } else if ( clazz == ( clrUInt32Class != null ? clrUInt32Class
                                        : (clrUInt32Class = classForName("system.ClrUInt32")) ) ) {

            return( 10 );
        } else if ( clazz == ( clrUInt64Class != null ? clrUInt64Class
                                        : (clrUInt64Class = classForName("system.ClrUInt64")) ) ) {

            return( 12 );
        } else if ( clazz == ( stringClass != null ? stringClass
                                        : (stringClass = classForName("java.lang.String")) ) ) {

            return( 18 );
        } else if ( clazz == ( decimalClass != null ? decimalClass
                                        : (decimalClass = classForName("system.Decimal")) ) ) {

            return( 15 );
        } else if ( clazz == ( dateTimeClass != null ? dateTimeClass
                                        : (dateTimeClass = classForName("system.DateTime")) ) ) {

            return( 16 );
        } else if ( clazz == ( dbNullClass != null ? dbNullClass
                                        : (dbNullClass = classForName("system.DBNull")) ) ) {

            return( 2 );
        } else if (type.get_IsEnum()) {
            return GetTypeCode(Enum.GetUnderlyingType(type));
        }

        return( 1 );
    }


    /**
     * The Enum subclass test runs once per instance. Enum itself is not its own subclass, so it
     * reports false.
     */
    public boolean get_IsEnum() {

        if ( _isEnum == -1 ) {
            _isEnum = (IsSubclassOf( ObjectStaticWrapper.GetType( enumClass != null ? enumClass
                                        : (enumClass = classForName("system.Enum")) ) ) ? 1 : 0 );
        }

        return  _isEnum != 0;
    }


    public static Type GetType( String typeName ) {
        return GetType( typeName, false );
    }


    public static Type GetType( String typeName, boolean throwOnError ) throws TypeLoadException,
            TargetInvocationException {
        return GetType( typeName, throwOnError, null );
    }


    /**
     * Handles three name shapes in order: multi-dimensional array names by recursing on the
     * element name, Java primitive array names loaded directly, and everything else through
     * TypeResolver with or without the given loader. ClassNotFoundException becomes null or
     * TypeLoadException depending on throwOnError. A failing static initializer becomes
     * TargetInvocationException whatever throwOnError says.
     */
    public static Type GetType( String typeName, boolean throwOnError, ClassLoader loader ) {
        if ( typeName == null || typeName.equals( "" ) ) {
            throw new IllegalArgumentException( "typeName is null or an empty string" );
        }

        try {
            if ( TypeUtils.isKindOfMultiDimArray( typeName ) ) {
                // For example, with "Foo[,,]" the suffix is "[,,]". The loop counts one dimension
                // plus one per comma after the bracket: commas at positions 1 and 2 give 3, and
                // ']' at position 3 stops it. The element name is "Foo".
                int suffixIndex = typeName.lastIndexOf( "[," );
                String multiDimSuffix = typeName.substring( suffixIndex );

                // one dimension more than the commas following the opening bracket
                int numberOfDimensions = 1;
                while ( multiDimSuffix.length() > numberOfDimensions &&
                        multiDimSuffix.charAt( numberOfDimensions ) == ',' ) {
                    numberOfDimensions++;
                }

                String elementTypeName = typeName.substring( 0, suffixIndex );
                // The element name may itself have any shape this method accepts. A null element
                // result is passed back as null.
                Type elementType = GetType( elementTypeName, throwOnError, loader );

                if ( elementType == null ) {
                    return null;
                }

                return elementType.getMultiDimArrayType( numberOfDimensions );
            }

            String javaClass = TypeUtils.getJavaClassName( typeName );

            // arrays of primitives are loaded directly
            if ( javaClass.indexOf( '[' ) == 0 ) {
                // Strips every leading '[' to reach the element descriptor. For example, "[[I"
                // becomes "[I" and then "I", after which indexOf returns -1 and the loop ends.
                String tmp = javaClass;

                for ( int index = 0; index != -1; index = tmp.indexOf( '[' ) ) {
                    tmp = tmp.substring( index + 1 );
                }

                // Only descriptors whose element part does not start with 'L' take this path.
                // Object arrays such as "[Ljava.lang.String;" fall through to TypeResolver.
                if ( tmp.indexOf( 'L' ) != 0 ) {
                    Class c = TypeUtils.loadPrimitiveArray( javaClass );
                    return ObjectStaticWrapper.GetType( c );
                }
            }

            Type resultType = null;

            if ( loader == null ) {
                resultType = TypeResolver.getInstance().resolve( javaClass, typeName );
            } else {
                resultType = TypeResolver.getInstance().resolve( javaClass, typeName, loader );
            }

            return resultType;
        } catch ( ClassNotFoundException e ) {
            if ( throwOnError ) {
                throw new TypeLoadException( e.getMessage() );
            }

            return null;
        } catch ( ExceptionInInitializerError e ) {
            throw new TargetInvocationException( e.getMessage() );
        }
    }


    /**
     * Java instance test on the original class, so a null argument gives false.
     */
    public boolean IsInstanceOfType( java.lang.Object o ) {
        return getOriginalClass().isInstance( o );
    }


    public Type GetInterface( String name ) {
        return GetInterface( name, false );
    }


    /**
     * Fills the _interfaces cache if needed, then returns the first interface whose simple
     * get_Name matches. The cache comes from a HashSet, so which of two same-named interfaces wins
     * is not fixed.
     */
    public Type GetInterface( String name, boolean ignoreCase ) {
        if ( name == null ) {
            throw new IllegalArgumentException("name argument is null");
        }

        if ( _interfaces == null ) {
            GetInterfaces();
        }

        if ( ignoreCase ) {
            for ( int i = 0; i < _interfaces.length; i++ ) {
                if ( _interfaces[i].get_Name().equalsIgnoreCase( name ) ) {
                    return _interfaces[i];
                }
            }
        } else {
            for ( int i = 0; i < _interfaces.length; i++ ) {
                if ( _interfaces[i].get_Name().equals( name ) ) {
                    return _interfaces[i];
                }
            }
        }

        return null;
    }


    /**
     * Walks this class and each superclass, collecting only the interfaces each one declares
     * directly; interfaces extended by those interfaces are not added. The HashSet drops
     * duplicates, so the array order is not defined. The cached array itself is returned, so
     * callers share it.
     */
    public Type[] GetInterfaces() {
        if ( _interfaces != null ) {
            return _interfaces;
        }

        Class currentClass = getOriginalClass();
        HashSet hash = new HashSet();
        do {
            Class[] interfaces = currentClass.getInterfaces();
            for ( int i = 0; i < interfaces.length; i++ ) {

                // ITypeable, Cloneable and ITypeableImplementable are implementation details, not exposed interfaces
                if (    interfaces[i] != ( iTypeableClass != null ? iTypeableClass
                                        : (iTypeableClass = classForName("clr.compiler.ITypeable")) )&&
                        interfaces[i] != ( cloneableClass != null ? cloneableClass
                                        : (cloneableClass = classForName("java.lang.Cloneable")) ) &&
                        interfaces[i] != ( iTypeableImplementableClass != null ? iTypeableImplementableClass
                                        : (iTypeableImplementableClass = classForName("clr.compiler.ITypeableImplementable")) ) ) {

                    hash.add( ObjectStaticWrapper.GetType( interfaces[i] ) );
                }
            }
        } while ( ( currentClass = currentClass.getSuperclass() ) != null );

        _interfaces = (Type[])hash.toArray( new Type[hash.size()] );

        return _interfaces;
    }


    /**
     * Each element's runtime class gives its type, so a null element fails with
     * NullPointerException from getClass.
     */
    public static Type[] GetTypeArray( java.lang.Object[] args ) {
        if ( args == null ) {
            throw new ArgumentNullException( "args" );
        }

        Type[] types = new Type[args.length];

        for ( int i = 0; i < args.length; i++ ) {
            types[i] = ObjectStaticWrapper.GetType( args[i].getClass() );
        }

        return types;
    }


    /**
     * A null argument gives false. When this instance wraps ArrayStaticWrapper, any array type,
     * and this type itself, is assignable to it; for example, a type over int[] passes through
     * IsArrayImpl. Otherwise Java assignability between the original classes decides.
     */
    public boolean IsAssignableFrom( Type c ) {
        if ( c == null ) {
            return false;
        }

        //Check for System.Array.
        if ( getOriginalClass() == (    arrayStaticWrapperClass != null ? arrayStaticWrapperClass
                                        : (arrayStaticWrapperClass = classForName("clr.System.ArrayStaticWrapper")) ) ) {
            return c.IsArrayImpl() || c == this;
        }
        
        return getOriginalClass().isAssignableFrom( c.getOriginalClass() );
    }


    /**
     * Strict ancestor test: a type is not its own subclass. Each step of the get_BaseType chain is
     * compared with ==, so a different Type instance for the same class does not match.
     */
    public boolean IsSubclassOf( Type c ) {
        if ( c == this ) {
            return false;
        }

        Type tmp = get_BaseType();

        while ( tmp != null ) {
            if ( tmp == c ) {
                return true;
            }

            tmp = tmp.get_BaseType();
        }

        return false;
    }


    public String toString() {
        return get_FullName();
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // STUFF ADDED FOR RUNTIME
    //
    ///////////////////////////////////////////////////////////////////////////

    public static String getDotNetClassName( java.lang.Object obj ) {
        return TypeUtils.getDotNetTypeName( obj.getClass() );
    }


    public Class getWrappedClass() {
        return _clazz;
    }


    /**
     * Class-based lookup through ObjectStaticWrapper. The Type overload below returns its argument
     * unchanged.
     */
    public static Type GetTypeFromHandle( Class c ) {
        return ObjectStaticWrapper.GetType(c);
    }


    public static Type GetTypeFromHandle( Type type ) {
        return type;
    }


    /**
     * Compares wrapped classes by identity; a null argument gives false.
     */
    public boolean Equals( Type type ) {
        if ( type == null ) {
            return false;
        }

        return _clazz == type._clazz;
    }


    public Type get_UnderlyingSystemType() {
        return this;
    }


    /**
     * Resolves one member from the argument types and acts on it. The access bits are tested in a
     * fixed order and the first one set wins: create instance, invoke method, get field, get
     * property, set field, set property. A value with none of these bits throws ArgumentException,
     * and a failed lookup throws the matching Missing* exception.
     */
    public java.lang.Object InvokeMember(   String name, int invokeAttr, Binder binder, java.lang.Object target, 
                            java.lang.Object[] args, ParameterModifier[] modifiers, CultureInfo culture,
                            String[] namedParameters) {

        if ( binder == null ) {
            binder = _defaultBinder;
        }

        Type[] arr = null;

        if ( args != null ) {
            arr = new Type[args.length];
            for ( int i = 0; i < args.length; i++ ) {
                // Arguments for which GetType gives null are matched as ANY_TYPE instead.
                Type tmpType = ObjectStaticWrapper.GetType( args[i] );
                arr[i] = (tmpType == null) ? ANY_TYPE : tmpType;
            }
        } else {
            arr = new Type[0];
        }

        if ( ( invokeAttr & 0x7f ) == 0 ) {
            // No lookup flags given: default to public instance members.
            invokeAttr |= 0x14;
        }



        // create instance
        if ( ( invokeAttr & 0x200 ) == 0x200 ) {
            ConstructorInfo cInfo = GetConstructor( invokeAttr, binder, arr, modifiers );

            if ( cInfo == null ) {
                throw new MissingMethodException
                    ( Environment.GetResourceString
                          ( "MissingConstructor_Name", get_FullName() ) );
            }

            // The constructor gets the full args array; name and target are not used on this path.
            return cInfo.Invoke( args );
        }

        // invoke method
        if ( ( invokeAttr & 0x100 ) == 0x100 ){
            // Bit 8 is added to the flags before the method search, and the same widened value is
            // passed on to Invoke.
            invokeAttr |= 8;
            MethodInfo mInfo = GetMethod( name, invokeAttr, binder, arr, modifiers );

            if ( mInfo == null ) {
                throw new MissingMethodException( get_FullName(), name );
            }

            return mInfo.Invoke( target, invokeAttr, binder, args, culture );
        }

        // get field
        if ( ( invokeAttr & 0x400 ) == 0x400 ) {
            FieldInfo fInfo = GetField( name, invokeAttr );

            if ( fInfo == null ) {
                throw new MissingFieldException( get_FullName(), name );
            }

            return fInfo.GetValue( target );
        }

        // get property
        if ( ( invokeAttr & 0x1000 ) == 0x1000 ) {
            // All argument types are treated as index types of the property, and no return type is
            // imposed.
            PropertyInfo pInfo = GetProperty(   name, invokeAttr, binder, null,
                                                arr, null );

            if ( pInfo == null || pInfo.GetGetMethod() == null ) {
                throw new MissingMethodException( get_FullName(), name );
            }

            return pInfo.GetGetMethod().Invoke( target, args );
        }

        // set field
        if ( ( invokeAttr & 0x800 ) == 0x800 ) {
            FieldInfo fInfo = GetField( name, invokeAttr );

            if ( fInfo == null ) {
                throw new MissingFieldException( get_FullName(), name );
            }

            // The first argument is the value stored and is also returned, so args must hold at
            // least one element.
            fInfo.SetValue(  target, args[0], invokeAttr, binder, culture );
            return args[0];
        }

        // set property
        if ( ( invokeAttr & 0x2000 ) == 0x2000 ) {
            // The last argument is the value being assigned, not an index, so its type is dropped
            // before the lookup. For example, args (index, value) leave a one-element type array
            // holding the index type.
            if ( arr.length >= 1 ) {
                Type[] newArr = new Type[arr.length - 1];
                ArrayStaticWrapper.Copy( arr, newArr, arr.length - 1 );
                arr = newArr;
            }

            PropertyInfo pInfo = GetProperty(   name, invokeAttr, binder, null,
                                                arr, null );

            if ( pInfo == null || pInfo.GetSetMethod() == null ) {
                throw new MissingMethodException( get_FullName(), name );
            }

            // The setter is invoked with the full args: indexes followed by the value.
            return pInfo.GetSetMethod().Invoke( target, args );
        }


        throw new ArgumentException( Environment.GetResourceString( "Arg_NoAccessSpec" ) );
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // STUFF ADDED FOR REFLECTION
    //
    ///////////////////////////////////////////////////////////////////////////
    public MemberInfo[] GetMembers( int bindingAttr ) {

        // Concatenates methods, constructors, fields, events, properties and nested types for the
        // same flags, in that order. A kind whose getter returns null adds nothing. Properties and
        // events are derived from the method list, so their accessors also appear among the
        // methods.
        ArrayList result = new ArrayList();
        MemberInfo[] memberArr = GetMethods(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        memberArr = GetConstructors(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        memberArr = GetFields(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        memberArr = GetEvents(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        memberArr = GetProperties(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        memberArr = GetNestedTypes(bindingAttr);

        if (memberArr != null) {
            result.addAll( Arrays.asList( memberArr ) );
        }

        return (MemberInfo[])result.toArray( new MemberInfo[result.size()] );
    }


    public MemberInfo[] GetMember( String name, int bindingAttr ) {

        if ( name == null ) {
            throw new ArgumentNullException( "name" );
        }

        // ignore-case flag
        boolean ignoreCaseAttr = ( bindingAttr & 1 ) != 0;

        // Filters the full GetMembers result by get_Name, exactly or, when bit 1 is set, ignoring
        // case. No match gives an empty array, never null.
        MemberInfo[] allMembers = GetMembers( bindingAttr );
        ArrayList arr = new ArrayList();

        if ( ignoreCaseAttr ) {
            for ( int i = 0; i < allMembers.length; i++ ) {
                if ( allMembers[i].get_Name().equalsIgnoreCase( name ) ) {
                    arr.add( allMembers[i] );
                }
            }
        } else {
            for ( int i = 0; i < allMembers.length; i++ ) {
                if ( allMembers[i].get_Name().equals( name ) ) {
                    arr.add( allMembers[i] );
                }
            }
        }

        return (MemberInfo[])arr.toArray( new MemberInfo[arr.size()] );
    }


    public PropertyInfo[] GetProperties( int bindingAttr ) {

        // Properties are derived from the methods visible under the same flags, so a property
        // appears only if one of its accessors is visible. The sort fixes which accessor survives
        // when two share a key in insertToMap.
        MethodInfo[] methods = GetMethods( bindingAttr );

        if ( methods != null ) {
            Arrays.sort( methods, MethodInfo.COMPARATOR );
        }

        return GetProperties( methods );
    }


    public PropertyInfo GetProperty(
        String name,
        int bindingAttr,
        Binder binder,
        Type returnType,
        Type[] types,
        ParameterModifier[] modifiers ) {

        // Every element of types must be non-null, and modifiers, when given, must have the same
        // length as types.
        if ( types == null ) {
            throw new ArgumentNullException( "types" );
        }

        for ( int i = 0; i < types.length; i++ ) {
            if ( types[i] == null ) {
                throw new ArgumentNullException( "types" );
            }
        }

        if ( modifiers != null ) {
            if ( types.length != modifiers.length ) {
                throw new ArgumentException();
            }
        }

        PropertyInfo[] arr = GetProperties( bindingAttr );

        if ( arr == null ) {
            return null;
        }
        
        // Compacts matching entries to the front of the same array, then copies only those. For
        // example, with names A, B, A and name A, slots 0 and 1 hold the two A entries and a
        // two-element array is kept.
        int numberOfProperties = 0;
        for ( int i = 0; i < arr.length; i++ ) {
            if ( arr[i].get_Name().equals( name ) ) {
                arr[numberOfProperties++] = arr[i];
            }
        }
        if ( numberOfProperties != arr.length ) {
            PropertyInfo[] tmpArr = new PropertyInfo[numberOfProperties];

            ArrayStaticWrapper.Copy( arr, tmpArr, numberOfProperties );
            arr = tmpArr;
        }

        // With no property of that name, null is returned without asking the binder. Otherwise the
        // binder picks among the candidates by return type, index types and modifiers.
        if ( binder == null ) {
            binder = get_DefaultBinder();
        }

        PropertyInfo answer = null;
        if ( arr.length != 0 ) {
            answer = binder.SelectProperty(     bindingAttr, arr, returnType,
                                                types, modifiers );
        }

        return answer;
    }

    public PropertyInfo GetProperty( String name, int bindingAttr ) {
        // Finds the accessors by name alone and builds a property if either one exists. Which
        // overload is returned for a shared name is decided inside MethodCash.
        MethodInfo getter = GetMethod( PROPERTY_GET_PREFIX + name, bindingAttr );
        MethodInfo setter = GetMethod( PROPERTY_SET_PREFIX + name, bindingAttr );

        if ( getter == null && setter == null ) {
            return null;
        }

        return new PropertyInfo(    getter, setter, name );
    }

    public FieldInfo[] GetFields( int bindingAttr ) {
        // Results are sorted with FieldInfo.COMPARATOR for a fixed order; a null from the cache is
        // returned as null.
        FieldInfo[] res = getFieldCash().GetFields( bindingAttr );

        if ( res != null ) {
            Arrays.sort( res, FieldInfo.COMPARATOR );
        }

        return res;
    }


    public FieldInfo GetField( String name, int bindingAttr ) {
        return getFieldCash().GetField( name, bindingAttr );
    }


    public MethodInfo[] GetMethods( int bindingAttr ) {
        // Sorted with MethodInfo.COMPARATOR. GetProperties and GetEvents rely on this order when
        // accessors clash.
        MethodInfo[] res = getMethodCash().GetMethods( bindingAttr );

        if ( res != null ) {
            Arrays.sort( res, MethodInfo.COMPARATOR );
        }

        return res;
    }


    public MethodInfo GetMethod( String name, int bindingAttr ) {
        return getMethodCash().GetMethod( name, bindingAttr );
    }


    public MethodInfo GetMethod(    String name, int bindingAttr, Binder binder,
                                    Type[] types, ParameterModifier[] modifiers ) {
        return getMethodCash().GetMethod(   name, bindingAttr, binder, types,
                                            modifiers );
    }


    /**
     * Builds a mapping whose TargetMethods array is aligned index by index with the interface's
     * methods. Each target is found by the same name and exact parameter types through
     * GetMethod(name, types). A single missing method aborts the whole mapping with
     * ArgumentException.
     */
    public InterfaceMapping GetInterfaceMap( Type interfaceType ) {
        if ( interfaceType == null ) {
            throw new ArgumentNullException( "interfaceType" );
        }

        if ( !interfaceType.get_IsInterface() ) {
            throw new ArgumentException( "Argument must be an interface.", "interfaceType");
        }

        InterfaceMapping res = new InterfaceMapping();

        res.TargetType = this;
        res.InterfaceType = interfaceType;

        // Only the methods GetMethods() returns for the interface are mapped.
        res.InterfaceMethods = interfaceType.GetMethods();
        res.TargetMethods = new MethodInfo[res.InterfaceMethods.length];

        Type[] paramTypes;
        ParameterInfo[] paramArr;
        MethodInfo current;
        MethodInfo interfaceMethod;

        for ( int i = 0; i < res.InterfaceMethods.length; i++ ) {
            interfaceMethod = res.InterfaceMethods[i];
            paramArr = interfaceMethod.GetParameters();
            paramTypes = new Type[paramArr.length];

            for ( int j = 0; j < paramTypes.length; j++ ) {
                paramTypes[j] = paramArr[j].get_ParameterType();
            }

            current = res.TargetType.GetMethod( interfaceMethod.get_Name(), paramTypes );

            if ( current == null ) {
                throw new ArgumentException( "Interface not found", "interfaceType" );
            }

            res.TargetMethods[i] = current;
        }

        return res;
    }


    /**
     * Collects either all member kinds or a single kind, then keeps the members for which the
     * filter returns true for the given criteria. With a null filter the collected array is
     * returned as is.
     */
    public MemberInfo[] FindMembers(    int memberType, int bindingAttr,
                                        MemberFilter filter, java.lang.Object filterCriteria ) {

        MemberInfo[] memberInfos = null;
        MemberInfo[] answer = null;

        // all member types
        if ( ( memberType & 0xbf ) == 0xbf ) {
            // 0xbf covers every kind bit tested below, and all kinds are collected only when every
            // one of those bits is set. The order here puts properties before events, unlike
            // GetMembers.
            ArrayList tmp = new ArrayList(30);

            memberInfos = GetMethods( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = GetConstructors( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = GetFields( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = GetProperties( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = GetEvents( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = GetNestedTypes( bindingAttr );
            for ( int i = 0; i < memberInfos.length; i++ ) {
                tmp.add( memberInfos[i] );
            }

            memberInfos = (MemberInfo[])tmp.toArray( new MemberInfo[tmp.size()] );
        } else {
            // Otherwise just one kind is returned: the first set bit in the order methods,
            // constructors, fields, properties, events, nested types. If none of these bits is
            // set, memberInfos stays null.
            if ( ( memberType & 8 ) != 0 ) {            // methods
                memberInfos = GetMethods( bindingAttr );
            } else if ( ( memberType & 1 ) != 0 ) {     // constructors
                memberInfos = GetConstructors( bindingAttr );
            } else if ( ( memberType & 4 ) != 0 ) {     // fields
                memberInfos = GetFields( bindingAttr );
            } else if ( ( memberType & 0x10 ) != 0 ) {  // properties
                memberInfos = GetProperties( bindingAttr );
            } else if ( ( memberType & 2 ) != 0 ) {     // events
                memberInfos = GetEvents( bindingAttr );
            } else if ( ( memberType & 0x80 ) != 0 ) {  // nested types
                memberInfos = GetNestedTypes( bindingAttr );
            }
        }

        if ( filter != null ) {
            ArrayList result = new ArrayList(30);

            for ( int i = 0; i < memberInfos.length; i++ ) {
                if ( filter.Invoke( memberInfos[i], filterCriteria ) ) {
                    result.add(memberInfos[i]);
                }
            }

            answer = (MemberInfo[])result.toArray( new MemberInfo[result.size()] );
        } else {
            answer = memberInfos;
        }

        return answer;
    }


    public MemberInfo[] GetDefaultMembers() {

        // Reads only the first DefaultMemberAttribute, searching inherited attributes too, and
        // looks its member name up among the public members. No attribute, or no match, yields an
        // empty array.
        java.lang.Object[] att = GetCustomAttributes(GetTypeFromHandle( defaultMemberAttributeClass != null ? defaultMemberAttributeClass
                                        : (defaultMemberAttributeClass = classForName("system.Reflection.DefaultMemberAttribute")) ), true);

        if ( att.length == 0 ) {
            return new MemberInfo[0];
        }

        MemberInfo[] member = GetMember( ((DefaultMemberAttribute)att[0]).get_MemberName() );
        return  ( member != null ) ? member : new MemberInfo[0];
    }

    /**
     * Keeps members whose name matches exactly and whose member-type bits lie inside the type
     * mask. For example, with type 0x18 a member of type 8 gives 0x18 and matches, while a member
     * of type 4 gives 0x1c and does not.
     */
    public MemberInfo[] GetMember( String name, int type, int bindingAttr ) {

        if ( name == null ) {
            throw new ArgumentNullException( "name" );
        }

        MemberInfo[] allMembers = GetMembers( bindingAttr );
        ArrayList arr = new ArrayList();

        for ( int i = 0; i < allMembers.length; i++ ) {
            if ( allMembers[i].get_Name().equals( name ) &&
                    ( ( type | allMembers[i].get_MemberType() ) == type ) ) {

                arr.add( allMembers[i] );
            }
        }

        return (MemberInfo[])arr.toArray( new MemberInfo[arr.size()] );
    }

    public Type GetNestedType( String name, int bindingAttr ) {
        // Searches from the end of the filtered array, so when two nested types share a simple
        // name the later one wins.
        Type[] types = GetNestedTypes( bindingAttr );

        for ( int i = types.length - 1; i >= 0; i-- ) {
            if ( types[i].get_Name().equals( name ) ) {
                return types[i];
            }
        }

        return null;
    }

    public Type[] GetNestedTypes( int bindingAttr ) {

        // The unfiltered list is built once and cached; filtering by access then runs on every
        // call.
        if ( _nestedTypes == null ) {
            _nestedTypes = getNestedTypes();
        }

        if ( _nestedTypes.length == 0 ) {
            return new Type[0];
        }

        // Bit 0x10 selects nested-public types and bit 0x20 the others; with neither bit set the
        // result is empty.
        boolean isPublicFlag = ( bindingAttr & 0x10 ) != 0;
        boolean isNonPublicFlag = ( bindingAttr & 0x20 ) != 0;

        ArrayList res = new ArrayList( _nestedTypes.length );

        // Walks the cache backwards, so results come out in reverse of the cached order.
        for ( int i = _nestedTypes.length - 1; i >= 0; i-- ) {
            if ( isPublicFlag && _nestedTypes[i].get_IsNestedPublic() ) {
                res.add( _nestedTypes[i] );
            } else if ( isNonPublicFlag && !_nestedTypes[i].get_IsNestedPublic() ) {
                res.add( _nestedTypes[i] );
            }
        }

        return (Type[])res.toArray( new Type[res.size()] );
    }


    public EventInfo[] GetEvents( int bindingAttr ) {
        // Events are derived from the methods visible under the same flags and sorted first, so
        // the method order is fixed before grouping.
        MethodInfo[] mis = GetMethods( bindingAttr );

        if ( mis != null ) {
           Arrays.sort( mis, MethodInfo.COMPARATOR );
        }

        return GetEvents( mis );
    }


    public EventInfo[] GetEvents() {
        MethodInfo[] mis = GetMethods();

        if ( mis != null ) {
            Arrays.sort( mis, MethodInfo.COMPARATOR );
        }

        return GetEvents( mis );
    }


    /**
     * Groups add_ and remove_ methods by the key getPropertyKey builds, with add_ treated as a
     * getter in slot 0 and remove_ in slot 1. A key with only one accessor still yields an
     * EventInfo with null in the other slot. Iterating backwards means that, of two methods with
     * the same key, the one earlier in the sorted array is stored last and kept.
     */
    private EventInfo[] GetEvents( MethodInfo[] mis ) {

        HashMap events = new HashMap(mis.length);

        for ( int i = mis.length - 1; i >= 0; i-- ) {
            String eventName = mis[i].get_Name();

            if ( eventName.startsWith( EVENT_ADD_PREFIX ) ) {
                insertToMap( mis[i], eventName, events, true );
            }

            if (eventName.startsWith( EVENT_REMOVE_PREFIX ) ) {
                insertToMap( mis[i], eventName, events, false );
            }
        }

        // The HashMap's iteration order decides the order of the returned array.
        EventInfo[] res = new EventInfo[events.size()];
        int index = 0;

        for ( Iterator iter = events.values().iterator(); iter.hasNext(); ) {
            MethodInfo[] current_arr = (MethodInfo[])iter.next();

            res[index++] = new EventInfo( current_arr[0], current_arr[1] );
        }

        return res;
    }

    public EventInfo GetEvent( String name, int bindingAttr ) {
        // Both accessors must exist; either one missing gives null.
        MethodInfo addMethod = GetMethod( EVENT_ADD_PREFIX + name, bindingAttr );
        MethodInfo removeMethod = GetMethod( EVENT_REMOVE_PREFIX + name, bindingAttr );

        if ( addMethod == null || removeMethod == null ) {
            return null;
        }

        return new EventInfo( addMethod, removeMethod );
    }

    public Type[] FindInterfaces( TypeFilter filter, java.lang.Object filterCriteria ) {

        // The filter is applied to the shared GetInterfaces result, and matches are copied to a
        // new array.
        if ( filter == null ) {
            throw new ArgumentNullException( "filter" );
        }

        ArrayList ifaces = new ArrayList();

        Type[] arr = GetInterfaces();
        for ( int i = 0; i < arr.length; i++ ) {

            if ( filter.Invoke( arr[i], filterCriteria) ) {
                ifaces.add( arr[i] );
            }
        }

        Type[] answer = new Type[ifaces.size()];
        return (Type[])ifaces.toArray( answer );
    }

    public ConstructorInfo[]  GetConstructors(int bindingAttr) {
        // Sorted with ConstructorInfo.COMPARATOR; a null from the cache is returned as null.
        ConstructorInfo[] res = getConstructorCash().GetConstructors(bindingAttr);

        if ( res != null ) {
            Arrays.sort( res, ConstructorInfo.COMPARATOR );
        }

        return res;
    }


    public int GetArrayRank() throws NotImplementedException {
        // Non-array types, judged by get_IsArray, raise ArgumentException. Array types report rank
        // 1 here.
        if ( !get_IsArray() ) {
            throw new ArgumentException( Environment.GetResourceString( "Argument_HasToBeArrayClass" ) );
        }

        return 1;
    }


    public String get_AssemblyQualifiedName() {
        // Joins the type's full name and the assembly's full name with ", ", as in "NS.Foo,
        // AsmName".
        return get_FullName() + ", " + get_Assembly().get_FullName();
    }


    public RuntimeTypeHandle get_TypeHandle() throws NotImplementedException {
        throw new NotImplementedException( "The method get_TypeHandle in class Type is not supported." );
    }


    public Assembly get_Assembly() {
        // Walks element types down to the innermost one, so the assembly of a Foo[][] type is the
        // assembly of Foo. The name lookup uses that class's location, and TypeResolver maps class
        // and name to an Assembly.
        Class c = _clazz;

        for ( Type t = GetElementType(); t != null; t = t.GetElementType() ) {
            c= t.getWrappedClass();
        }

        return TypeResolver.getInstance().getAssembly( c, internalGetAssemblyName( c ) );
    }

    /**
     * Method: internalGetAssemblyName
     *
     * Lazily determines the assembly name; setAssembly may supply it beforehand.
     */
    protected String internalGetAssemblyName( Class c ) {
        // The unsynchronised check returns a known name without taking the lock. The lock and the
        // second check keep two threads from computing it twice.
        if ( m_internalAssemblyName != null ) {
            return m_internalAssemblyName;
        }

        synchronized ( this ) {
            if ( m_internalAssemblyName != null ) {
                return m_internalAssemblyName;
            }
            m_internalAssemblyName = internalInitAssemblyName(c);
        }
        return m_internalAssemblyName;
    }

    /**
     * Method: internalInitAssemblyName
     *
     * Derives the assembly name from the file the class was loaded from.
     */
    private String internalInitAssemblyName( Class c ) {

        // Worked path: "file:/opt/lib/My%20Core.jar!/a/B.class" is cut at '!' and loses "file:/".
        // It is then decoded to "opt/lib/My Core.jar", whose file name "My Core.jar" gives the
        // assembly name "My Core".
        String loc = TypeResolver.getClassLocation(c);
        if ( loc != null ) {
            // A '!' separates an archive path from the entry inside it, and only the archive path
            // is kept. A '!' at position 0 is not treated as a separator.
            int indexOfClass = loc.indexOf('!');

            if ( indexOfClass > 0 ) {
                loc = loc.substring(0, indexOfClass);
            }

            if ( loc.startsWith(FULL_FILE_URL_PREFIX) ) {
                loc = loc.substring(FULL_FILE_URL_PREFIX.length());
            } else if ( loc.startsWith(FILE_URL_PREFIX) ) {
                loc = loc.substring(FILE_URL_PREFIX.length());
            }

            try {
                // Turns escapes such as %20 back into characters before the file name is taken.
                loc = URLDecoder.decode( loc, "UTF-8" );
            } catch (UnsupportedEncodingException e) {
                // Should never happen
            }

            String assemName = new File(loc).getName();

            // Strips the four-character file extension off.
            assemName = assemName.substring(0, assemName.length() - 4);
            return assemName;
        } else {
            // With no location the class has no assembly name, so a RuntimeException is thrown and
            // get_Assembly passes it on.
            throw new RuntimeException( "Could not locate assembly for class " + c.getName() );
        }
    }

    public void setAssembly( Assembly ass ) {
        // Only the first name stored, whether by this method or by internalGetAssemblyName, is
        // kept; later calls change nothing.
        synchronized ( getClass() ) {
            if ( m_internalAssemblyName == null ) {
                m_internalAssemblyName  = ass.GetName().get_Name();
            }
        }
    }

    public Module get_Module() {
        // Returns the first module of the assembly.
        return get_Assembly().GetModules()[0];
    }


    public Guid get_GUID() {
        // Computed once. A GuidAttribute declared on the type itself, ignoring inherited ones,
        // supplies the value; otherwise SerialUIDMaker derives one from the class.
        if ( _guid == null ) {
            java.lang.Object[] arr = GetCustomAttributes(GetTypeFromHandle(guidAttributeClass != null ? guidAttributeClass
                                        : (guidAttributeClass = classForName("system.Runtime.InteropServices.GuidAttribute"))), false);

            if (arr == null || arr.length == 0) {
                _guid = new Guid( SerialUIDMaker.computeGuid( _clazz ) );
            } else {
                GuidAttribute attr = ((GuidAttribute[])arr)[0];

                _guid = new Guid( attr.get_Value() );
            }
        }

        return _guid;
    }


    public Type get_ReflectedType() {
        // Only nested types have a reflected type, namely the Java declaring class; others return
        // null.
        if ( TypeUtils.isNestedType( this ) ) {
            Class c = _clazz.getDeclaringClass();
            return GetTypeFromHandle( c );
        }

        return null;
    }


    public int get_MemberType() {
        // Nested types report 128 and all others 32, matching the kind bits that GetMember(name,
        // type, bindingAttr) tests against.
        if ( TypeUtils.isNestedType( this ) ) {
            return 128;
        }
        
        return 32;
    }


    /**
     * Any Type, including a subclass instance, is equal when it wraps the same Class. hashCode
     * hashes that same class, so the two methods agree.
     */
    public boolean equals(java.lang.Object o) {
        if ( o == null ) {
            return false;
        }
        if (o instanceof Type ) {
            return ((Type)o)._clazz == _clazz;
        } else {
            return false;
        }
    }


    public int hashCode() {
        return _clazz.hashCode();
    }


    /**
     * This overload and the ProgID, CLSID and handle lookups below all throw
     * NotImplementedException.
     */
    public static Type GetType(String typeName, boolean throwOnError,
                               boolean ignoreCase)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetType in class Type is not supported" );
    }


    public static Type GetTypeFromProgID(String progID)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromProgID in class Type is not supported" );
    }

    public static Type GetTypeFromProgID(String progID, boolean throwOnError)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromProgID in class Type is not supported" );
    }

    public static Type GetTypeFromProgID(String progID, String server)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromProgID in class Type is not supported" );
    }

    public static Type GetTypeFromProgID(String progID, String server,
                                         boolean throwOnError)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromProgID in class Type is not supported" );
    }

    public static Type GetTypeFromCLSID(Guid clsid)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromCLSID in class Type is not supported" );
    }

    public static Type GetTypeFromCLSID(Guid clsid, boolean throwOnError)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromCLSID in class Type is not supported" );
    }

    public static Type GetTypeFromCLSID(Guid clsid, String server)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromCLSID in class Type is not supported" );
    }

    public static Type GetTypeFromCLSID(Guid clsid, String server,
                                         boolean throwOnError)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromCLSID in class Type is not supported" );
    }

    public static Binder get_DefaultBinder() {
        return _defaultBinder;
    }

    /**
     * Convenience overloads that pass null for modifiers and named parameters; the shorter one
     * also passes a null culture.
     */
    public java.lang.Object InvokeMember(String name, int invokeAttr, Binder binder, java.lang.Object target,
                               java.lang.Object[] args, CultureInfo culture) {
        return InvokeMember(name, invokeAttr, binder, target,args,null, culture, null);
    }

    public java.lang.Object InvokeMember(String name, int invokeAttr, Binder binder, java.lang.Object target,
                               java.lang.Object[] args) {
        return InvokeMember(name, invokeAttr, binder, target,args,null, null, null);
    }

    public static RuntimeTypeHandle GetTypeHandle(java.lang.Object o)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeHandle in class Type is not supported" );
    }

    public static Type GetTypeFromHandle(RuntimeTypeHandle handle)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetTypeFromHandle in class Type is not supported" );
    }

    public ConstructorInfo GetConstructor(int bindingAttr, Binder binder,
                                          int callConvention, Type[] types,
                                          ParameterModifier[] modifiers) {
        // Constructor lookups all delegate to the lazily built ConstructorCash with the arguments
        // unchanged.
        return getConstructorCash().GetConstructor( bindingAttr, binder,
                                         callConvention, types, modifiers );
    }

    public ConstructorInfo GetConstructor(int bindingAttr, Binder binder,
                                          Type[] types,
                                          ParameterModifier[] modifiers) {
        return getConstructorCash().GetConstructor( bindingAttr, binder,
                                                    types, modifiers );
    }

    public ConstructorInfo GetConstructor(Type[] types) {
        return getConstructorCash().GetConstructor( types );
    }

    protected ConstructorInfo GetConstructorImpl(int bindingAttr,
                                                 Binder binder,
                                                 int callConvention,
                                                 Type[] types,
                                                 ParameterModifier[] modifiers)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetConstructorImpl in class Type is not supported" );
    }

    public ConstructorInfo[] GetConstructors() {
        // Sorted with ConstructorInfo.COMPARATOR; a null from the cache is returned as null.
        ConstructorInfo[] res = getConstructorCash().GetConstructors();

        if ( res != null ) {
            Arrays.sort( res, ConstructorInfo.COMPARATOR );
        }

        return res;
    }

    public ConstructorInfo get_TypeInitializer()
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method get_TypeInitializer in class Type is not supported" );
    }

    public MethodInfo GetMethod(String name, int bindingAttr, Binder binder,
                                int callConvention, Type[] types,
                                ParameterModifier[] modifiers) {
        // These overloads delegate to the lazily built MethodCash without changing any argument.
        return getMethodCash().GetMethod(   name, bindingAttr, binder, callConvention,
                                            types, modifiers );
    }

    public MethodInfo GetMethod(String name, Type[] types, ParameterModifier[] modifiers) {
        return  getMethodCash().GetMethod( name, types, modifiers );
    }

    public MethodInfo GetMethod(String name, Type[] types) {
        return getMethodCash().GetMethod( name, types );
    }

    public MethodInfo GetMethod(String name) {
        return getMethodCash().GetMethod( name );
    }

    protected MethodInfo GetMethodImpl(String name, int bindingAttr,
                                       Binder binder, int callConvention,
                                       Type[] types, ParameterModifier[] modifiers)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetMethodImpl in class Type is not supported" );
    }

    public MethodInfo[] GetMethods() {
        // Sorted with MethodInfo.COMPARATOR before being returned.
        MethodInfo[] res = getMethodCash().GetMethods();

        if ( res != null ) {
            Arrays.sort( res, MethodInfo.COMPARATOR );
        }

        return res;
    }

    public FieldInfo GetField(String name) {
        return getFieldCash().GetField( name );
    }

    public FieldInfo[] GetFields() {
        FieldInfo[] res = getFieldCash().GetFields();

        if ( res != null ) {
            Arrays.sort( res, FieldInfo.COMPARATOR );
        }

        return res;
    }

    public EventInfo GetEvent(String name) {
        // Both the add_ and remove_ accessors must be found by name; either one missing gives
        // null.
        MethodInfo addMethod = GetMethod( EVENT_ADD_PREFIX + name );
        MethodInfo removeMethod = GetMethod( EVENT_REMOVE_PREFIX + name );

        if ( addMethod == null || removeMethod == null ) {
            return null;
        }

        return new EventInfo(addMethod, removeMethod);
    }

    public PropertyInfo GetProperty(String name, Type returnType, Type[] types,
                                    ParameterModifier[] modifiers) {
        // The modifiers are not used; the lookup is the same as the three-argument form.
        return GetProperty( name, returnType, types );
    }

    public PropertyInfo GetProperty(String name, Type returnType,
                                    Type[] types) {
        // Requires the property found by name to have exactly returnType and index parameter types
        // equal, element by element, to types. Any mismatch gives null, not an exception.
        if ( types == null ) {
            throw new ArgumentNullException( "types" );
        }

        PropertyInfo property = GetProperty( name, returnType );

        if ( property == null ) {
            return null;
        }

        ParameterInfo[] prms = property.GetIndexParameters();

        if ( prms == null || prms.length != types.length) {
            return null;
        }

        for ( int i = prms.length - 1; i >= 0; i-- ) {
            if ( !prms[i].get_ParameterType().Equals(types[i]) ) {
                return null;
            }
        }

        return property;
    }

    public PropertyInfo GetProperty(String name, Type[] types) {

        if ( name == null ) {
            throw new ArgumentNullException("name");
        }

        if ( types == null ) {
            throw new ArgumentNullException("types");
        }

        // public static and instance properties
        return GetProperty( name, 28, null, null, types, null );
    }

    /**
     * Uses the same exact-type comparison as GetProperty(name, returnType, types), exposed for
     * subclasses. Null index parameters never match, even against an empty types array.
     */
    protected boolean checkIndexParameters( ParameterInfo[] indxs, Type[] types ) {
        if ( indxs == null || indxs.length != types.length) {
            return false;
        }

        for ( int i = indxs.length-1; i >= 0; i-- ) {
            if ( !indxs[i].get_ParameterType().Equals(types[i]) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gets a property which has specified name and type.
     *
     * @param name name of the property to get.
     * @param returnType type of the property to get.
     *
     * @return the PropertyInfo object that represents specified property
      */
    public PropertyInfo GetProperty(String name, Type returnType) {
        // A name-only lookup followed by an equality check on the property type. A null returnType
        // makes Equals false, so the result is null.
        PropertyInfo pr = GetProperty(name);

        if ( pr == null || !pr.get_PropertyType().Equals(returnType) ) {
            return null;
        }

        return pr;
    }

    /**
     * Gets a property which has the specified name.
     *
     * @param name name of the property to get.
     *
     * @return the PropertyInfo object that represents specified property
      */

    public PropertyInfo GetProperty(String name) {
        // Builds a property from whichever accessors exist. It is null only when both get_ and
        // set_ are missing.
        MethodInfo getter = GetMethod( PROPERTY_GET_PREFIX + name );
        MethodInfo setter = GetMethod( PROPERTY_SET_PREFIX + name );

        if ( setter == null && getter == null ) {
            return null;
        }

        return new PropertyInfo( getter, setter, name );
    }


    protected PropertyInfo GetPropertyImpl(String name, int bindingAttr,
                                           Binder binder, Type returnType,
                                           Type[] types,
                                           ParameterModifier[] modifiers)
            throws NotImplementedException {
        throw new NotImplementedException(
                "The method GetPropertyImpl in class Type is not supported" );
    }

    public PropertyInfo[] GetProperties() {
        // Uses the public method list, sorted so that accessor clashes resolve the same way each
        // time.
        MethodInfo[] mis = GetMethods();

        if ( mis != null ) {
            Arrays.sort( mis, MethodInfo.COMPARATOR );
        }

        return GetProperties( mis );
    }

    /**
     * Pairs get_ methods into slot 0 and set_ methods into slot 1 under the key from
     * getPropertyKey, so a getter and a setter with matching index types form one property. As
     * with events, the backwards walk keeps the earliest sorted method for a clashing key, and
     * HashMap order decides the result order.
     */
    private PropertyInfo[] GetProperties( MethodInfo[] mis ) {

        HashMap properties = new HashMap(mis.length);

        for ( int i = mis.length - 1; i >= 0; i-- ) {
            String propertyName = mis[i].get_Name();

            if ( propertyName.startsWith(PROPERTY_GET_PREFIX) ) {
                insertToMap( mis[i], propertyName, properties, true );
            }

            if ( propertyName.startsWith(PROPERTY_SET_PREFIX) ) {
                insertToMap( mis[i], propertyName, properties, false );
            }
        }

        PropertyInfo[] res = new PropertyInfo[properties.size()];
        int index = 0;

        for ( Iterator iter = properties.values().iterator(); iter.hasNext(); ) {
            MethodInfo[] current_arr = (MethodInfo[])iter.next();

            res[index++] = new PropertyInfo( current_arr[0], current_arr[1] );
        }

        return res;
    }


    /**
     * Reuses or creates the two-slot array for the key and overwrites the getter or setter slot,
     * so a later insert with the same key and role replaces an earlier one.
     */
    private void insertToMap(   MethodInfo mi, String propertyName, 
                                HashMap properties, boolean isGetter ) {
        String key = getPropertyKey( mi, propertyName, isGetter );
        MethodInfo[] current_arr = (MethodInfo[])properties.get(key);

        if ( current_arr == null ) {
            current_arr = new MethodInfo[2];
        }

        current_arr[isGetter ? 0 : 1] = mi;
        properties.put( key, current_arr );
    }

    /**
     * The key is the name without its prefix followed by the wrapped class names of the index
     * parameters. For example, get_Count() and set_Count(v) both give "Count()", because a
     * setter's last parameter is the value and is dropped. Precondition: every setter has at least
     * one parameter.
     */
    private String getPropertyKey(MethodInfo mi, String name, boolean isGetter) {
        name = name.substring( name.indexOf('_') + 1 );// in order to ignore the accessor prefix
        StringBuffer sig = new StringBuffer("(");

        ParameterInfo[] prms = mi.GetParameters();

        if ( !isGetter ) {
            ParameterInfo[] indexers = new ParameterInfo[prms.length - 1];

            System.arraycopy( prms, 0, indexers, 0, indexers.length );
            prms = indexers;
        }

        for ( int j = 0; j < prms.length; j++ ) {
            // Java class names are used, so overloads that differ only in index parameter types
            // get distinct keys.
            sig.append( prms[j].get_ParameterType().getWrappedClass().getName() );

            if ( j != prms.length - 1) {
                sig.append( ',' );
            }
        }

        sig.append(")");
        sig.insert( 0, name );

        return sig.toString();
    }

    /**
     * True only for subclasses of MulticastDelegate whose name contains "__Impl" followed directly
     * by a digit. For example, "a.Outer$H__Impl0" passes, while "a.Outer$H__Impl" ends at the
     * suffix and "a.Outer$H__ImplX" has a letter there; both fail.
     */
    private boolean isDelegateImplClass( Class c ) {
        if ( !( multicastDelegateClass != null ? multicastDelegateClass
                                        : (multicastDelegateClass = classForName("system.MulticastDelegate")) ).isAssignableFrom(c) ) {
            return false;
        }

        String className = c.getName();
        int index;

        if ( (index = className.indexOf(DELEGATE_IMPL_EXTENSION)) < 0 ) {
            return false;
        }

        index += DELEGATE_IMPL_STR_LENGTH;

        if ( index >= className.length() ) {
            return false;
        }

        char ch = className.charAt(index);

        if ( !Character.isDigit(ch) ) {
            return false;
        }

        return true;
    }

    private Type[] getNestedTypes() {
        // Takes the Java declared classes and drops those assignable to TypeInfo and delegate
        // implementation classes. The backwards walk stores the survivors in reverse declared
        // order.
        Class[] nested = _clazz.getDeclaredClasses();
        ArrayList res = new ArrayList(nested.length);

        for ( int i = nested.length - 1; i >= 0; i-- ) {
            if ( !( typeInfoClass != null ? typeInfoClass
                                        : (typeInfoClass = classForName("clr.compiler.TypeInfo")) ).isAssignableFrom(nested[i])  &&
                 !isDelegateImplClass( nested[i] ) ) {
                res.add( GetTypeFromHandle( nested[i] ) );
            }
        }

        return (Type[])res.toArray( new Type[res.size()] );
    }


    public Type[] GetNestedTypes() {
        // public nested types only
        return GetNestedTypes( 16 );
    }

    public Type GetNestedType(String name) {
        // Uses the same public-only filter as GetNestedTypes().
        return GetNestedType( name, 16 );
    }

    public MemberInfo[] GetMember(String name) {
        if ( name == null ) {
            throw new ArgumentNullException( "name" );
        }

        // Uses the public member set of GetMembers(); names compare case-sensitively.
        MemberInfo[] allMembers = GetMembers();
        ArrayList arr = new ArrayList();

        for ( int i = 0; i < allMembers.length; i++ ) {
            if ( allMembers[i].get_Name().equals( name ) ) {
                arr.add( allMembers[i] );
            }
        }

        if (arr.size() == 0) {
            return new MemberInfo[0];
        }

        return (MemberInfo[])arr.toArray( new MemberInfo[arr.size()] );
    }


    public MemberInfo[] GetMembers() {
        // public static and instance members
        return GetMembers( 28 );
    }

    public int get_Attributes() {
        return GetAttributeFlagsImpl();
    }

    /**
     * Reads _flags directly rather than through GetAttributeFlagsImpl.
     */
    public boolean get_IsNestedPublic() {
        return ((_flags & MEMBER_ACCESS_FLAGS) == 2);
    }
    
    public boolean get_IsNestedFamily() {
        return ((_flags & MEMBER_ACCESS_FLAGS) == 4);
    }

    public boolean get_IsNestedAssembly() {
        return ((GetAttributeFlagsImpl() & MEMBER_ACCESS_FLAGS) == 5);
    }

    public boolean get_IsNestedFamANDAssem() {
        return ((GetAttributeFlagsImpl() & MEMBER_ACCESS_FLAGS) == 6);
    }

    public boolean get_IsNestedFamORAssem() {
        return ((GetAttributeFlagsImpl() & MEMBER_ACCESS_FLAGS) == 7);
    }

    public boolean get_IsAutoLayout() {
        // The layout kind is bits 0x18 compared as a single value: 0, 8 or 16.
        return ((GetAttributeFlagsImpl() & 0x18) == 0);
    }

    public boolean get_IsLayoutSequential() {
        return ((GetAttributeFlagsImpl() & 0x18) == 8);
    }

    public boolean get_IsExplicitLayout() {
        return ((GetAttributeFlagsImpl() & 0x18) == 16);
    }

    public boolean get_IsInterface() {
        // Decided by the Java interface modifier, not by the flag bits.
        return Modifier.isInterface( _clazz.getModifiers() );
    }
    
    public boolean get_IsSpecialName() {
        return ((GetAttributeFlagsImpl() & 0x400) != 0);
    }
    
    public boolean get_IsImport() {
        return ((GetAttributeFlagsImpl() & 0x1000) != 0);
    }

    public boolean get_IsSerializable() {

        // Primitives, Enum and its subclasses, and Delegate and its subclasses all count as
        // serializable, whatever Java interfaces they implement.
        if ( get_IsPrimitive() ) {
            return true;
        }

        if ( (     enumClass != null ? enumClass
                                        : (enumClass = classForName("system.Enum")) )
                    .isAssignableFrom(_clazz) ) {
            return true;
        }

        if ( ( delegateClass != null ? delegateClass
                                        : (delegateClass = classForName("system.Delegate")) )
                .isAssignableFrom(getOriginalClass()) ) {

            return true;
        }

        // For types other than TypeInfo instances, any class implementing Serializable, directly
        // or through a superclass or interface, qualifies.
        if ( !(this instanceof TypeInfo) ) {
            return (     serializableClass != null ? serializableClass
                                        : (serializableClass = classForName("java.io.Serializable")) )
                    .isAssignableFrom(_clazz);
        }

        // A TypeInfo instance: only directly declared interfaces are checked.
        Class[] inter = _clazz.getInterfaces();

        if ( inter == null || inter.length == 0 ) {
            return false;
        }

        for ( int i = inter.length-1; i >= 0; i-- ) {
            if ( inter[i] == (  serializableClass != null ? serializableClass
                                        : (serializableClass = classForName("java.io.Serializable")) ) ) {
                return true;
            }
        }

        return false;
    }
    
    public boolean get_IsAnsiClass() {
        // Bits 0x30000 compared as one value. The ansi and unicode tests read them through
        // GetAttributeFlagsImpl, while get_IsAutoClass reads _flags directly.
        return ((GetAttributeFlagsImpl() & 0x30000) == 0);
    }

    public boolean get_IsUnicodeClass() {
        return ((GetAttributeFlagsImpl() & 0x30000) == 0x10000);
    }

    public boolean get_IsAutoClass() {
        return ((_flags & 0x30000) == 0x20000);
    }

    public boolean get_IsByRef() {
        return IsByRefImpl();
    }

    protected boolean IsByRefImpl() {
        // Decided only by whether this instance is a ByRefType.
        return (this instanceof ByRefType);
    }


    public boolean get_IsPointer() throws NotImplementedException {
        return IsPointerImpl();
    }

    protected boolean IsPointerImpl() throws NotImplementedException {
        throw new NotImplementedException( "The method IsPointerImpl in class Type is not supported" );
    }

    public boolean get_HasElementType() {
        return HasElementTypeImpl();
    }

    protected boolean HasElementTypeImpl() {
        // True for arrays as IsArrayImpl defines them and for by-ref types.
        return get_IsArray() || get_IsByRef();
    }

    protected int GetAttributeFlagsImpl() {
        // Subclasses may override this to supply other flags. Only the getters that call it follow
        // the override; those that read _flags do not.
        return _flags;
    }


    public boolean get_IsContextful() throws NotImplementedException {
        return IsContextfulImpl();
    }

    protected boolean IsContextfulImpl() throws NotImplementedException {
        // Returns false in this class, although the signature declares the exception.
        return false;
    }

    public boolean get_IsMarshalByRef() {
        return IsMarshalByRefImpl();
    }

    protected boolean IsMarshalByRefImpl() {
        // True when MarshalByRefObject is assignable from this type, including MarshalByRefObject
        // itself.
        return MarshalByRefObjectType.IsAssignableFrom(this);
    }

    public MethodCash getMethodCash() {
        // Double-checked lazy creation under this instance's lock, built from the wrapped class.
        // The same pattern is used for the constructor and field caches below.
        if ( _methodCash == null ) {
            synchronized ( this ) {
                if ( _methodCash == null ) {
                    _methodCash = new MethodCash( getWrappedClass() );
                }
            }
        }

        return _methodCash;
    }

    public ConstructorCash getConstructorCash() {
        if ( _constructorCash == null ) {
            synchronized ( this ) {
                if ( _constructorCash == null ) {
                    _constructorCash = new ConstructorCash( getWrappedClass() );
                }
            }
        }

        return _constructorCash;
    }

    public FieldCash getFieldCash() {
        if ( _fieldCash == null ) {
            synchronized ( this ) {
                if ( _fieldCash == null ) {
                    _fieldCash = new FieldCash( getWrappedClass() );
                }
            }
        }

        return _fieldCash;
    }

    public Class getAttributesClass() {
        return _attributesClass;
    }


    private java.lang.Object readResolve() throws ObjectStreamException {
        // Called after readObject; returns the object FormatterServices rebuilds from the stored
        // info in place of this placeholder instance.
        return FormatterServices.readResolve(m_sInfo);
    }

    public boolean isUnsignedType() {
        // The unsigned set includes ByteType; SByteType is treated as signed, in line with
        // getPrimitiveType mapping Java byte to SByte.
        return ( ByteType == this ) || ( UInt16Type == this ) || ( UInt32Type == this ) || ( UInt64Type == this );
    }


    public static Type getPrimitiveType( Class jPrimitive ) {

        // Non-primitive classes give null, and so does void.class, which passes the primitive test
        // but matches no branch.
        if( !jPrimitive.isPrimitive() ) {
            return null;
        }

        if( jPrimitive == int.class ) {
            return Int32Type;
        } else if( jPrimitive == byte.class ) {
            // Java bytes are signed, so they map to SByte rather than Byte.
            return SByteType;
        } else if( jPrimitive == char.class ) {
            return CharType;
        } else if( jPrimitive == short.class ) {
            return Int16Type;
        } else if( jPrimitive == long.class ) {
            return Int64Type;
        } else if( jPrimitive == boolean.class ) {
            return BooleanType;
        } else if( jPrimitive == double.class ) {
            return DoubleType;
        } else if( jPrimitive == float.class ) {
            return SingleType;
        }

        return null;
    }


    public static boolean filterNameImpl( MemberInfo m, java.lang.Object filterCriteria ) {
        // The criteria must be a non-null String, otherwise InvalidFilterCriteriaException is
        // thrown.
        if ( filterCriteria == null || !( filterCriteria instanceof String ) ) {
            throw new InvalidFilterCriteriaException( Environment.GetResourceString( "RFLCT.FltCritString" ) );
        }

        String name = (String)filterCriteria;

        // A trailing '*' turns the criteria into a prefix: "get*" matches "get_Name". Without it
        // the name must match exactly, and an empty string matches only an empty name.
        if ( name.length() > 0 && name.charAt( name.length() - 1 ) == '*' ) {
            name = name.substring( 0, name.length() - 1 );

            return StringStaticWrapper.StartsWith( m.get_Name(), name );
        } else {
            return StringStaticWrapper.Equals( name, m.get_Name() );
        }
    }


    public static boolean filterNameIgnoreCaseImpl( MemberInfo m, java.lang.Object filterCriteria ) {
        // Same criteria rules as filterNameImpl, with invariant-culture case-insensitive
        // comparison.
        if ( filterCriteria == null || !( filterCriteria instanceof String ) ) {
            throw new InvalidFilterCriteriaException( Environment.GetResourceString( "RFLCT.FltCritString" ) );
        }

        String name = (String)filterCriteria;

        if ( name.length() > 0 && name.charAt( name.length() - 1 ) == '*' ) {
            name = name.substring( 0, name.length() - 1 );

            // We have a '*' at the end, do a case insenstive starting at 0 compare
            return StringStaticWrapper.Compare( m.get_Name(), 0, name, 0, name.length(), true, CultureInfo.get_InvariantCulture() ) == 0;
        } else {
            return StringStaticWrapper.Compare( name, m.get_Name(), true, CultureInfo.get_InvariantCulture() ) == 0;
        }
    }


    /**
     * Filters methods, constructors and fields by their attribute bits. For example, with filter
     * 0x11 on a method, the access value is 1 and the relevant bits are 0x10. Attributes 0x96
     * fail, since access 6 is not 1; attributes 0x91 pass, since access is 1 and bit 0x10 is
     * present.
     */
    public static boolean filterAttributeImpl( MemberInfo m, java.lang.Object filterCriteria ) {
        int attributes;
        int relevantFilterValue;
        int relevantMemberAttributes;
        int relevantMask;

        if ( filterCriteria == null || !(filterCriteria instanceof IConvertible) ) {
            throw new InvalidFilterCriteriaException( Environment.GetResourceString( "RFLCT.FltCritInt" ) );
        }

        // ToInt32 is called with a null format provider.
        int filterValue = ((IConvertible)filterCriteria).ToInt32( null );

        if ( m instanceof MethodInfo ) {
            attributes = ((MethodInfo)m).get_Attributes();
            relevantMask = METHOD_RELEVANT_FLAGS;
        } else if ( m instanceof ConstructorInfo ) {
            attributes = ((ConstructorInfo)m).get_Attributes();
            relevantMask = METHOD_RELEVANT_FLAGS;
        } else if (m instanceof FieldInfo ) {
            attributes = ((FieldInfo)m).get_Attributes();
            relevantMask = FIELD_RELEVANT_FLAGS;
        } else {
            // Other kinds, such as properties, events and nested types, never pass this filter.
            return false;
        }

        relevantFilterValue      = filterValue & relevantMask;
        relevantMemberAttributes = attributes & relevantMask;

        int fileterAccessValue = filterValue & MEMBER_ACCESS_FLAGS;
        int memberAccessValue = attributes & MEMBER_ACCESS_FLAGS;

        // First check the access modifiers. If they have been specified in the
        // filter we know that all members that match the filter must have at
        // least one of these specified
        if ( fileterAccessValue != 0 && fileterAccessValue != memberAccessValue ) {
          return false;
        }

        // Now we check any relevant attributes. All of them that are specified
        // in the filter must be present in the member
        if ( relevantFilterValue != 0 && ( relevantFilterValue & relevantMemberAttributes ) != relevantFilterValue ) {
            return false;
        }

        return true;
    }


    public Type getArrayType() {
        // Only enum types are allowed. The EnumArrayType is created once under this instance's
        // lock and returned on every later call.
        if ( !get_IsEnum() ) {
            throw new UnsupportedOperationException( "The method Type.getArrayType is only supported for Enum Types" );
        }

        synchronized ( this ) {
            if ( m_arrayType == null ) {
                m_arrayType = new EnumArrayType( this );
            }

            return m_arrayType;
        }
    }


    public Class getOriginalClass() {
        return _clazz;
    }


    public void GetObjectData( SerializationInfo info, StreamingContext context ) {
        // UnitySerializationHolder fills the info, so a Type serializes as a description to be
        // resolved, not as its fields.
        UnitySerializationHolder.addToSerializationInfo( this, info, context );
    }


    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Reads only the holder info; no default fields are read, so the transient caches and the
        // other fields stay at their constructor defaults.
        m_sInfo = stream.readObject();
    }


    private void writeObject(ObjectOutputStream stream) throws IOException, ClassNotFoundException {
        // Writes a SerializationInfo typed as UnitySerializationHolder instead of calling
        // defaultWriteObject, so none of this instance's fields is written.
        SerializationInfo info = new SerializationInfo(
                ObjectStaticWrapper.GetType( unitySerializationHolderClass != null ? unitySerializationHolderClass
                                        : (unitySerializationHolderClass = classForName("system.UnitySerializationHolder")) ),
                new FormatterConverter());

        UnitySerializationHolder.addToSerializationInfo( this, info, null );

        stream.writeObject(info);
    }


    public MultiDimArrayType getMultiDimArrayType( int dimensions ) {
        // Unsynchronised lookup first, then a locked re-check before creating, so each dimension
        // count maps to one instance. Integer keys compare by value.
        MultiDimArrayType requestedType = (MultiDimArrayType)m_multiDimArrayTypes.get( new Integer( dimensions ) );

        if ( requestedType != null ) {
            return requestedType;
        }

        synchronized ( this ) {
            requestedType = (MultiDimArrayType)m_multiDimArrayTypes.get( new Integer( dimensions ) );

            if ( requestedType == null ) {
                requestedType = new MultiDimArrayType( this, dimensions );
                m_multiDimArrayTypes.put( new Integer( dimensions ), requestedType );
            }

            return requestedType;
        }
    }


    public MethodInfo getMethodInfo(Method method) {

        // Tries an exact match on the underlying Java Method first.
        MethodInfo[] allMethods = this.GetMethods();

        for (int i = 0; i < allMethods.length; i++) {
            if (allMethods[i].getJavaMethod().equals(method)) {
                return allMethods[i];
            }
        }

        // we couldn't find it by equality. We have to match it by name and
        // parameter types.
        Type[] parameterTypes = new Type[method.getParameterTypes().length];

        for (int i = 0; i < method.getParameterTypes().length; i++) {
            parameterTypes[i] = Type.GetTypeFromHandle(method.getParameterTypes()[i]);
        }

        String NetObjectMethodName = javaObjectFuncToSystemObjectFunc(method.getName());
        
        MethodInfo info = this.GetMethod(NetObjectMethodName, parameterTypes);

        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    /**
     * Only toString and equals are renamed; every other name passes through unchanged.
     */
    private static String javaObjectFuncToSystemObjectFunc(String funcName) {
        if (funcName.equals("toString")) {
            return "ToString";
        }
        else if (funcName.equals("equals")) {
            return "Equals";
        }
        // default
        return funcName;
    }


    // only to be used for already existing types we certainly know exist
    // ex. we know java.lang.Object should exist
    static Class classForName( String className ) {
        // Turns a missing class into NoClassDefFoundError. When that happens during a static
        // initializer, initialization of Type fails.
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    // Stands for an argument whose type could not be determined.
    private static class AnyType {
        /**
         * The binary name of this nested class, "system.Type$AnyType", is the one passed to
         * classForName for ANY_TYPE.
         */
        public AnyType( ITypeable typeable ) {}

        public AnyType() {}
    }
}
