/*
 * Provides the static counterparts of the .NET Object members (equality, hashing, cloning, string
 * form) and maps Java classes and objects to runtime Type objects. Type lookups share one
 * class-to-Type cache: GetType(Object) first handles int arrays holding enum values,
 * multi-dimensional arrays and objects that report their own type, then GetType(Class) tries the
 * cache, then a Type read from an attribute class, and finally GetType(Class, boolean), which
 * builds and caches a new Type. Every class reference is loaded on first use through classForName
 * and kept in a static field. cleanTypesMap lets a retired class loader's entries be removed from
 * the shared cache.
 */
package clr.System;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;
import clr.runtime.datastructures.ConcurrentReaderHashMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Set;

import system.AppDomain;
import system.ClrBoolean;
import system.LicenseViolationException;
import system.MappedWrapperType;
import system.MultiDimArray;
import system.Reflection.ByRefType;
import system.Reflection.MethodInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.RemotingServices;
import system.TransparentProxyType;
import system.Type;
import system.WrapperType;

//----------------------------------------------------------------------------
/**
 * Implements static functionality of .Net class System.Object.
 */
public class ObjectStaticWrapper 
{
    /**
     * Shared cache from Class to Type, created with capacity 300. Lookups read it without locking;
     * every write in this class, including the removals in cleanTypesMap, happens while holding
     * the map's own monitor, so a check followed by a put cannot interleave with another writer.
     */
    private static ConcurrentReaderHashMap _typesMap = new ConcurrentReaderHashMap(300);
    /**
     * Reused by the reflective clone call so that no arrays are allocated per call.
     */
    private static final Class[] EMPTY_PARAMETER_TYPES = new Class[0];
    private static final Object[] EMPTY_ARGS_ARRAY = new Object[0];
    /**
     * Lazily loaded class references. Each stays null until first needed; then the pattern "x ==
     * null ? x = classForName(name) : x" loads it once and reuses it for later comparisons and
     * constructor arguments.
     */
    static Class javaObjectClass = null;
    static Class intArrayClass = null;
    static Class multiDimArrayClass = null;
    static Class javaStringClass = null;
    static Class stringStaticWrapperClass = null;
    static Class clrUArrayClass = null;
    static Class enumClass = null;
    static Class arrayStaticWrapperClass = null;
    static Class objectClass = null;
    static Class objectStaticWrapperClass = null;
    static Class exceptionClass = null;
    static Class javaThrowableClass = null;
    static Class exceptionStaticWrapperClass = null;
    static Class argumentExceptionClass = null;
    static Class javaIllegalArgumentExceptionClass = null;
    static Class argumentExceptionStaticWrapperClass = null;
    static Class systemExceptionClass = null;
    static Class outOfMemoryExceptionClass = null;
    static Class javaOutOfMemoryErrorClass = null;
    static Class outOfMemoryExceptionStaticWrapperClass = null;
    static Class stackOverflowExceptionClass = null;
    static Class javaStackOverflowErrorClass = null;
    static Class stackOverflowExceptionStaticWrapperClass = null;
    static Class arithmeticExceptionClass = null;
    static Class javaArithmeticExceptionClass = null;
    static Class arithmeticExceptionStaticWrapperClass = null;
    static Class arrayTypeMismatchExceptionClass = null;
    static Class javaArrayStoreExceptionClass = null;
    static Class arrayTypeMismatchExceptionStaticWrapperClass = null;
    static Class formatExceptionClass = null;
    static Class javaNumberFormatExceptionClass = null;
    static Class formatExceptionStaticWrapperClass = null;
    static Class indexOutOfRangeExceptionClass = null;
    static Class javaIndexOutOfBoundsExceptionClass = null;
    static Class indexOutOfRangeExceptionStaticWrapperClass = null;
    static Class invalidCastExceptionClass = null;
    static Class javaClassCastExceptionClass = null;
    static Class invalidCastExceptionStaticWrapperClass = null;
    static Class notSupportedExceptionClass = null;
    static Class javaUnsupportedOperationExceptionClass = null;
    static Class notSupportedExceptionStaticWrapperClass = null;
    static Class nullReferenceExceptionClass = null;
    static Class javaNullPointerExceptionClass = null;
    static Class nullReferenceExceptionStaticWrapperClass = null;
    static Class unauthorizedAccessExceptionClass = null;
    static Class javaSecurityExceptionClass = null;
    static Class unauthorizedAccessExceptionStaticWrapperClass = null;
    /**
     * CLR value-type classes and their Java boxed counterparts, used by ConvertJavaClassToType to
     * pick a Type for a primitive or boxed Java class.
     */
    static Class clrUInt32Class = null;
    static Class clrInt32Class = null;
    static Class javaIntegerClass = null;
    static Class clrUInt16Class = null;
    static Class clrInt16Class = null;
    static Class javaShortClass = null;
    static Class clrByteClass = null;
    static Class clrSByteClass = null;
    static Class javaByteClass = null;
    static Class clrBooleanClass = null;
    static Class javaBooleanClass = null;
    static Class clrUInt64Class = null;
    static Class clrInt64Class = null;
    static Class javaLongClass = null;
    static Class clrSingleClass = null;
    static Class javaFloatClass = null;
    static Class javaDoubleClass = null;
    static Class clrDoubleClass = null;
    static Class clrCharClass = null;
    static Class javaCharacterClass = null;
    static Class iTypeableClass = null;
    
    /**
     * Both constructors do nothing; the ITypeable argument is ignored, and all members of this
     * class are static.
     */
    public ObjectStaticWrapper(ITypeable iTypeableObj) { }
    
    public ObjectStaticWrapper() { }
    
    /** 
     * Returns the argument unchanged.
     */
    static public Object ObjectIsInstOf(Object array)
    {
        return array;
    }
    
    /** 
     * Returns the argument unchanged.
     */
    static public Object ObjectCastClass(Object array)
    {
        return array;
    }
    
    /**
     * Creates a new system.Object instance.
     */
    static public Object ObjectCtor() 
    {
        return new system.Object();
    }
    
    /** 
     * Corresponds to Object.Equals(Object objA, Object objB).
     *
     * <p> Determines whether the specified Object instances are considered equal.
     * Transparent proxies are asked remotely through their Equals method.
     *
     * @param objA First Object instance to compare.
     * @param objB Second Object instance to compare.
     * @return Returns true if both are null or objA is equal to objB; false otherwise.
     * @see #ReferenceEquals
     * @see java.lang.Object#equals
     */
    static public boolean Equals(Object objA, Object objB) 
    {
	// Two nulls are equal before any proxy check, so a null pair never reaches the remote call
	// below.
	if (objA == null && objB == null)
	    return true;
	// For a transparent proxy the comparison is not done locally: Object's Equals method is looked
	// up on Type.ObjectType by name and invoked through RemotingHelper with objB as its only
	// argument.
	if (RemotingServices.IsTransparentProxy(objA))
        {
            MethodInfo info = Type.ObjectType.GetMethod("Equals");
            ClrBoolean result = (ClrBoolean)RemotingHelper.InvokeMethod(objA, info, new Object[] {objB});
            // The remote call returns a ClrBoolean; any nonzero value counts as true.
            return result.getValue() != 0;
        }
        // Exactly one null means unequal, so a non-null objA is never asked equals(null) here.
        if (objA != null && objB != null)
            return objA.equals(objB);
        else
            return false;
    }
    
    //----------------------------------------------------------------------------
    /**
     * Determines whether two object instances are equal by calling the objA.equals(objB) method
     * of the first object.
     *
     * @param objA First Object instance to compare.
     * @param objB Second Object instance to compare.
     * @return Returns true if objA.equals(objB) is true, false otherwise.
     * @see #Equals
     * @see java.lang.Object#equals
     */
    static public boolean equals(Object objA, Object objB)
    {
    	// Unlike Equals, there is no null handling: objA must be non-null, or the call throws
    	// NullPointerException.
    	return objA.equals(objB);
    }

    /** 
     * Does nothing.
     */
    static protected void finalize(Object obj)
    {
    }
    
    /**
     * Hashcode method.
     *
     * @see java.lang.Object#hashCode
     */
    static public int hashCode(Object obj)
    {
    	// obj must be non-null, or the call throws NullPointerException.
    	return obj.hashCode();
    }
    
    /**
     * Clone method.
     *
     * @see java.lang.Object#clone
     */
    static public Object clone(Object obj)
    {
        // clone is looked up on java.lang.Object because it is declared there as protected;
        // setAccessible makes it callable from here, and invoke dispatches to whatever clone the
        // object's class actually uses.
        Class c = javaObjectClass == null ? javaObjectClass = classForName("java.lang.Object") : javaObjectClass;
        try
        {
            Method cloneMethod = c.getDeclaredMethod("clone", EMPTY_PARAMETER_TYPES);
            cloneMethod.setAccessible(true);
            // Object.clone throws CloneNotSupportedException when the class does not implement
            // Cloneable; reflection wraps it, and the catch below turns it into
            // UnsupportedOperationException naming the class.
            return cloneMethod.invoke(obj, EMPTY_ARGS_ARRAY);
        }
        catch (Exception e)
        {
            // The caught exception is not attached as the cause; only the object's class name
            // reaches the caller.
            throw new UnsupportedOperationException("Clone is not supported for : " + obj.getClass());
        }
    }
    
    /** 
     * Get the system-provided type object for the java object passed as argument. 
     */
    static public Type GetType(Object obj)
    {
        // A null object has no type, so null is returned rather than a Type for Object.
        if (obj == null)
            return null;
	Class clazz = obj.getClass();
	// Int arrays get special handling because ArrayStaticWrapper.getEnumElementType may report an
	// enum element type for them; in that case the result is the array type of that enum, and
	// otherwise the lookup falls through to the plain int[] type.
	if (clazz == (intArrayClass == null ? intArrayClass = classForName("[I") : intArrayClass))
        {
            Type enumType = ArrayStaticWrapper.getEnumElementType(obj);
            if (enumType != null)
                return enumType.getArrayType();
        }
        // A MultiDimArray carries its own Type, which describes its shape and element type, so the
        // generic wrapper type for its Java class is not used.
        if (clazz == (multiDimArrayClass == null ? multiDimArrayClass = classForName("system.MultiDimArray") : multiDimArrayClass))
	{
            MultiDimArray multiDimArray = (MultiDimArray)obj;
	    return multiDimArray.getType();
	}
	// Objects implementing ITypeableImplementable can supply their type per instance through
	// _GetType; a ClassNotFoundException from it is rethrown unchecked.
	if (obj instanceof ITypeableImplementable)
	{
	    Type t = null;
            try
            {
            	t = ((ITypeableImplementable)obj)._GetType();
            }
            catch (ClassNotFoundException ex)
            {
                throw new RuntimeException(ex);
            }
	    if (t != null)
		return t;
	    // When the instance gives no type, GetType(clazz, true) is called directly, skipping the
	    // attribute-class lookup that GetType(Class) would try first.
	    return GetType(clazz, true);
	}
	return GetType(clazz);
    }

    //----------------------------------------------------------------------------
    /** 
     * Returns the attribute class belonging to the given class, or null if none can be loaded.
     *
     * <p> For a class named A.B (or A$B) the attribute class is looked up as A.B$BAttrib
     * (or A$B$BAttrib), using the class loader of the given class.
     */
    private static Class getAttribClass(Class clazz)
    {
	// Builds the attribute class name from the simple part after the last '$', or after the last
	// '.' if there is no '$'. For example a.b.Foo gives a.b.Foo$FooAttrib, a.b.Outer$Inner gives
	// a.b.Outer$Inner$InnerAttrib, and a class Foo with no package gives Foo$FooAttrib.
	String fqName = clazz.getName();
	String name = fqName;
	int index = name.lastIndexOf("$");
	if (index == -1)
	    index = name.lastIndexOf(".");
	if (index != -1)
	    name = name.substring(index + 1);
	name = name + "$" + name + "Attrib";
	if (index != -1)
	    name = fqName.substring(0, index + 1) + name;
	try
	{
	    // Loading with initialize set to true runs the attribute class's static initializers, and
	    // using the given class's loader finds attribute classes that this class's own loader
	    // cannot see.
	    return Class.forName(name, true, clazz.getClassLoader());
	}
	catch (ClassNotFoundException ex)
	{}
	return null;
    }

    //----------------------------------------------------------------------------
    /** 
     * Returns a by-reference type wrapping the type of the given class.
     */
    public static Type GetByRefType(Class clazz) 
    {
        // A new ByRefType is created on every call around the cached Type; the by-reference
        // wrapper itself is not cached.
        Type retVal = GetType(clazz);
        return new ByRefType(retVal);
    }
    
    /**
     * Lookup order: the cache, then a Type published in an ITypeable class's attribute class, then
     * construction in GetType(Class, boolean). A null class gives null.
     */
    static public Type GetType(Class clazz)
    {
	if (clazz == null) return null;
        Type retVal = (Type)_typesMap.get(clazz);
        if (retVal != null)
            return retVal;
        // Returns non-null only for ITypeable classes whose attribute class exists, passes
        // validation and exposes a Type in _INSTANCE; a LicenseViolationException from that
        // validation propagates out of this method.
        retVal = GettypeFromInstanceField(clazz);
        // The construction path caches its own result, so nothing more is stored here.
        if (retVal == null)
            return GetType(clazz, true);
        // Stored only if absent, so when two threads race the first Type stored stays in the
        // cache.
        UpdateClass2TypeMap(clazz, retVal);
        return retVal;
    }
    
    private static void UpdateClass2TypeMap(Class clazz, Type retVal)
    {
        // The check and the put run under the map's monitor so that no other writer can store
        // between them.
        synchronized (_typesMap)
        {
            if (_typesMap.get(clazz) == null)
                _typesMap.put(clazz, retVal);
        }
    }
    /**
     * Checks the cache without locking first, then again under the lock before building, so each
     * class gets a single Type even when threads race. The includeMapped argument is not read in
     * this method.
     */
    private static Type GetType(Class clazz, boolean includeMapped)
    {
	if (clazz == null) return null;
	Type retVal;
         retVal = (Type) _typesMap.get(clazz);
        if (retVal != null) return retVal;
        
	synchronized (_typesMap)
	{
	     retVal = (Type) _typesMap.get(clazz);
	    if (retVal == null)
	    {
                // Mapped classes such as Object and the standard exceptions are stored in the
                // cache by registerTypeForMappedClass itself, under both classes of their pair, so
                // the put below is skipped for them.
                retVal = registerTypeForMappedClass(clazz);
                if (retVal != null) 
                  return retVal;
		// String gets a WrapperType whose static members come from StringStaticWrapper.
		if (clazz == (javaStringClass == null ?  javaStringClass = classForName("java.lang.String") : javaStringClass))
		    retVal = new WrapperType(clazz, (stringStaticWrapperClass == null ? stringStaticWrapperClass = classForName("clr.System.StringStaticWrapper") : stringStaticWrapperClass));
		else if ( clazz.isArray() ||
			 (clrUArrayClass == null ? clrUArrayClass = classForName("system.ClrUArray") : clrUArrayClass).isAssignableFrom(clazz))
		{
		    // A ClrUArray subclass that is not a Java array has a null component type and takes
		    // the ArrayStaticWrapper branch.
		    Class componentType = clazz.getComponentType();
		    // Arrays of enum values use the array type of the enum's own Type. The recursive
		    // GetType call runs while this thread holds the lock; Java monitors are reentrant, so
		    // it can enter the synchronized blocks again.
		    if (componentType != null && (enumClass == null ? enumClass = classForName("system.Enum") : enumClass).isAssignableFrom(componentType))
                        retVal = GetType(componentType).getArrayType();
                    else
                        retVal = new WrapperType(clazz, (arrayStaticWrapperClass == null ? arrayStaticWrapperClass = classForName("clr.System.ArrayStaticWrapper") : arrayStaticWrapperClass));
		}
                else if (clazz.isPrimitive())
                    retVal = Type.getPrimitiveType(clazz);
                else
                {    
	            // Dynamic proxy classes become TransparentProxyType, which Equals and toString
	            // detect through RemotingServices in order to forward calls remotely.
	            if (Proxy.isProxyClass(clazz))
	                retVal = new TransparentProxyType(clazz); 
	            else
		        retVal = Type.dontUse_CreateType(clazz);
                }    
		// Every Type built along the paths above is cached before being returned, so a later
		// lookup for the same class returns this same instance.
		_typesMap.put(clazz, retVal);
	    }
	    return retVal;
	}
    }

    /**
     * Each branch pairs a system class with a Java class, builds one MappedWrapperType for the
     * system class with its static wrapper class and a third class argument, and stores it under
     * both keys so that either class yields the same Type instance. Matching uses ==, so
     * subclasses such as ArrayIndexOutOfBoundsException match no branch and are built by the
     * caller's general path. Called only from inside GetType(Class, boolean) while the map's lock
     * is held, which covers these puts.
     */
    private static Type registerTypeForMappedClass(Class clazz) {
        Type retVal = null;
        if ( clazz == (javaObjectClass == null ? javaObjectClass = classForName("java.lang.Object") : javaObjectClass) 
                || clazz == (objectClass == null ? objectClass =  classForName("system.Object") : objectClass)
        ) {
            // Unlike the other branches, the wrapped class is clazz itself, so whichever of
            // java.lang.Object or system.Object is looked up first becomes the class inside the
            // shared Type; the third argument is null here.
            retVal = new MappedWrapperType(clazz, (objectStaticWrapperClass == null ?  objectStaticWrapperClass = classForName("clr.System.ObjectStaticWrapper") : objectStaticWrapperClass), null);
            _typesMap.put(javaObjectClass == null ? javaObjectClass = classForName("java.lang.Object") : javaObjectClass, retVal);
            _typesMap.put(objectClass == null ? objectClass =  classForName("system.Object") : objectClass, retVal);
            return retVal;
        }
        if ( clazz == (exceptionClass == null ? exceptionClass =  classForName("system.Exception") : exceptionClass) 
                || clazz == (javaThrowableClass == null ? javaThrowableClass = classForName("java.lang.Throwable") : javaThrowableClass)
        ) {
            // java.lang.Throwable is mapped to system.Exception.
            retVal = new MappedWrapperType(exceptionClass == null ? exceptionClass =  classForName("system.Exception") : exceptionClass, (exceptionStaticWrapperClass == null ? exceptionStaticWrapperClass = classForName("clr.System.ExceptionStaticWrapper") : exceptionStaticWrapperClass), javaObjectClass == null ? javaObjectClass = classForName("java.lang.Object") : javaObjectClass);
            _typesMap.put(exceptionClass == null ? exceptionClass =  classForName("system.Exception") : exceptionClass , retVal);
            _typesMap.put(javaThrowableClass == null ? javaThrowableClass = classForName("java.lang.Throwable") : javaThrowableClass , retVal);
            return retVal;
        }    
        // From this branch on, every pair passes system.SystemException as the third class
        // argument, while the Throwable branch above passes java.lang.Object.
        if ( clazz == (argumentExceptionClass == null ? argumentExceptionClass =  classForName("system.ArgumentException") : argumentExceptionClass) 
                || clazz == (javaIllegalArgumentExceptionClass == null ? javaIllegalArgumentExceptionClass = classForName("java.lang.IllegalArgumentException") : javaIllegalArgumentExceptionClass) 
        ) {
            retVal = new MappedWrapperType(argumentExceptionClass == null ? argumentExceptionClass =  classForName("system.ArgumentException") : argumentExceptionClass, (argumentExceptionStaticWrapperClass == null ? argumentExceptionStaticWrapperClass = classForName("clr.System.ArgumentExceptionStaticWrapper") : argumentExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(argumentExceptionClass == null ? argumentExceptionClass =  classForName("system.ArgumentException") : argumentExceptionClass , retVal);
            _typesMap.put(javaIllegalArgumentExceptionClass == null ? javaIllegalArgumentExceptionClass = classForName("java.lang.IllegalArgumentException") : javaIllegalArgumentExceptionClass , retVal);
            return retVal;
        }    
        // Java's OutOfMemoryError and StackOverflowError are Errors, not Exceptions, yet each
        // shares a Type with its system exception class.
        if ( clazz == (outOfMemoryExceptionClass == null ? outOfMemoryExceptionClass =  classForName("system.OutOfMemoryException") : outOfMemoryExceptionClass) 
                || clazz == (javaOutOfMemoryErrorClass == null ? javaOutOfMemoryErrorClass = classForName("java.lang.OutOfMemoryError") : javaOutOfMemoryErrorClass) 
        ) {
            retVal = new MappedWrapperType(outOfMemoryExceptionClass == null ? outOfMemoryExceptionClass =  classForName("system.OutOfMemoryException") : outOfMemoryExceptionClass, (outOfMemoryExceptionStaticWrapperClass == null ? outOfMemoryExceptionStaticWrapperClass = classForName("clr.System.OutOfMemoryExceptionStaticWrapper") : outOfMemoryExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(outOfMemoryExceptionClass == null ? outOfMemoryExceptionClass =  classForName("system.OutOfMemoryException") : outOfMemoryExceptionClass , retVal);
            _typesMap.put(javaOutOfMemoryErrorClass == null ? javaOutOfMemoryErrorClass = classForName("java.lang.OutOfMemoryError") : javaOutOfMemoryErrorClass , retVal);
            return retVal;
        }    
        if ( clazz == (stackOverflowExceptionClass == null ? stackOverflowExceptionClass =  classForName("system.StackOverflowException") : stackOverflowExceptionClass) 
                || clazz == (javaStackOverflowErrorClass == null ? javaStackOverflowErrorClass = classForName("java.lang.StackOverflowError") : javaStackOverflowErrorClass) 
        ) {
            retVal = new MappedWrapperType(stackOverflowExceptionClass == null ? stackOverflowExceptionClass =  classForName("system.StackOverflowException") : stackOverflowExceptionClass, (stackOverflowExceptionStaticWrapperClass == null ? stackOverflowExceptionStaticWrapperClass = classForName("clr.System.StackOverflowExceptionStaticWrapper") : stackOverflowExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(stackOverflowExceptionClass == null ? stackOverflowExceptionClass =  classForName("system.StackOverflowException") : stackOverflowExceptionClass , retVal);
            _typesMap.put(javaStackOverflowErrorClass == null ? javaStackOverflowErrorClass = classForName("java.lang.StackOverflowError") : javaStackOverflowErrorClass , retVal);
            return retVal;
        }    
        if ( clazz == (arithmeticExceptionClass == null ? arithmeticExceptionClass =  classForName("system.ArithmeticException") : arithmeticExceptionClass) 
                || clazz == (javaArithmeticExceptionClass == null ? javaArithmeticExceptionClass = classForName("java.lang.ArithmeticException") : javaArithmeticExceptionClass) 
        ) {
            retVal = new MappedWrapperType(arithmeticExceptionClass == null ? arithmeticExceptionClass =  classForName("system.ArithmeticException") : arithmeticExceptionClass, (arithmeticExceptionStaticWrapperClass == null ? arithmeticExceptionStaticWrapperClass = classForName("clr.System.ArithmeticExceptionStaticWrapper") : arithmeticExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(arithmeticExceptionClass == null ? arithmeticExceptionClass =  classForName("system.ArithmeticException") : arithmeticExceptionClass , retVal);
            _typesMap.put(javaArithmeticExceptionClass == null ? javaArithmeticExceptionClass = classForName("java.lang.ArithmeticException") : javaArithmeticExceptionClass , retVal);
            return retVal;
        }    
        // ArrayStoreException is paired with ArrayTypeMismatchException, not with a class of a
        // similar name.
        if ( clazz == (arrayTypeMismatchExceptionClass == null ? arrayTypeMismatchExceptionClass =  classForName("system.ArrayTypeMismatchException") : arrayTypeMismatchExceptionClass) 
                || clazz == (javaArrayStoreExceptionClass == null ? javaArrayStoreExceptionClass = classForName("java.lang.ArrayStoreException") : javaArrayStoreExceptionClass) 
        ) {
            retVal = new MappedWrapperType(arrayTypeMismatchExceptionClass == null ? arrayTypeMismatchExceptionClass =  classForName("system.ArrayTypeMismatchException") : arrayTypeMismatchExceptionClass, (arrayTypeMismatchExceptionStaticWrapperClass == null ? arrayTypeMismatchExceptionStaticWrapperClass = classForName("clr.System.ArrayTypeMismatchExceptionStaticWrapper") : arrayTypeMismatchExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(arrayTypeMismatchExceptionClass == null ? arrayTypeMismatchExceptionClass =  classForName("system.ArrayTypeMismatchException") : arrayTypeMismatchExceptionClass , retVal);
            _typesMap.put(javaArrayStoreExceptionClass == null ? javaArrayStoreExceptionClass = classForName("java.lang.ArrayStoreException") : javaArrayStoreExceptionClass , retVal);
            return retVal;
        }    
        if ( clazz == (formatExceptionClass == null ? formatExceptionClass =  classForName("system.FormatException") : formatExceptionClass) 
                || clazz == (javaNumberFormatExceptionClass == null ? javaNumberFormatExceptionClass = classForName("java.lang.NumberFormatException") : javaNumberFormatExceptionClass) 
        ) {
            retVal = new MappedWrapperType(formatExceptionClass == null ? formatExceptionClass =  classForName("system.FormatException") : formatExceptionClass, (formatExceptionStaticWrapperClass == null ? formatExceptionStaticWrapperClass = classForName("clr.System.FormatExceptionStaticWrapper") : formatExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(formatExceptionClass == null ? formatExceptionClass =  classForName("system.FormatException") : formatExceptionClass , retVal);
            _typesMap.put(javaNumberFormatExceptionClass == null ? javaNumberFormatExceptionClass = classForName("java.lang.NumberFormatException") : javaNumberFormatExceptionClass , retVal);
            return retVal;
        }    
        if ( clazz == (indexOutOfRangeExceptionClass == null ? indexOutOfRangeExceptionClass =  classForName("system.IndexOutOfRangeException") : indexOutOfRangeExceptionClass) 
                || clazz == (javaIndexOutOfBoundsExceptionClass == null ? javaIndexOutOfBoundsExceptionClass = classForName("java.lang.IndexOutOfBoundsException") : javaIndexOutOfBoundsExceptionClass) 
        ) {
            retVal = new MappedWrapperType(indexOutOfRangeExceptionClass == null ? indexOutOfRangeExceptionClass =  classForName("system.IndexOutOfRangeException") : indexOutOfRangeExceptionClass, (indexOutOfRangeExceptionStaticWrapperClass == null ? indexOutOfRangeExceptionStaticWrapperClass = classForName("clr.System.IndexOutOfRangeExceptionStaticWrapper") : indexOutOfRangeExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(indexOutOfRangeExceptionClass == null ? indexOutOfRangeExceptionClass =  classForName("system.IndexOutOfRangeException") : indexOutOfRangeExceptionClass , retVal);
            _typesMap.put(javaIndexOutOfBoundsExceptionClass == null ? javaIndexOutOfBoundsExceptionClass = classForName("java.lang.IndexOutOfBoundsException") : javaIndexOutOfBoundsExceptionClass , retVal);
            return retVal;
        }    
        if ( clazz == (invalidCastExceptionClass == null ? invalidCastExceptionClass =  classForName("system.InvalidCastException") : invalidCastExceptionClass) 
                || clazz == (javaClassCastExceptionClass == null ? javaClassCastExceptionClass = classForName("java.lang.ClassCastException") : javaClassCastExceptionClass) 
        ) {
            retVal = new MappedWrapperType(invalidCastExceptionClass == null ? invalidCastExceptionClass =  classForName("system.InvalidCastException") : invalidCastExceptionClass, (invalidCastExceptionStaticWrapperClass == null ? invalidCastExceptionStaticWrapperClass = classForName("clr.System.InvalidCastExceptionStaticWrapper") : invalidCastExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(invalidCastExceptionClass == null ? invalidCastExceptionClass =  classForName("system.InvalidCastException") : invalidCastExceptionClass , retVal);
            _typesMap.put(javaClassCastExceptionClass == null ? javaClassCastExceptionClass = classForName("java.lang.ClassCastException") : javaClassCastExceptionClass , retVal);
            return retVal;
        }    
        if ( clazz == (notSupportedExceptionClass == null ? notSupportedExceptionClass =  classForName("system.NotSupportedException") : notSupportedExceptionClass) 
                || clazz == (javaUnsupportedOperationExceptionClass == null ? javaUnsupportedOperationExceptionClass = classForName("java.lang.UnsupportedOperationException") : javaUnsupportedOperationExceptionClass) 
        ) {
            retVal = new MappedWrapperType(notSupportedExceptionClass == null ? notSupportedExceptionClass =  classForName("system.NotSupportedException") : notSupportedExceptionClass, (notSupportedExceptionStaticWrapperClass == null ? notSupportedExceptionStaticWrapperClass = classForName("clr.System.NotSupportedExceptionStaticWrapper") : notSupportedExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(notSupportedExceptionClass == null ? notSupportedExceptionClass =  classForName("system.NotSupportedException") : notSupportedExceptionClass , retVal);
            _typesMap.put(javaUnsupportedOperationExceptionClass == null ? javaUnsupportedOperationExceptionClass = classForName("java.lang.UnsupportedOperationException") : javaUnsupportedOperationExceptionClass , retVal);
            return retVal;
        }    
        if ( clazz == (nullReferenceExceptionClass == null ? nullReferenceExceptionClass =  classForName("system.NullReferenceException") : nullReferenceExceptionClass) 
                || clazz == (javaNullPointerExceptionClass == null ? javaNullPointerExceptionClass = classForName("java.lang.NullPointerException") : javaNullPointerExceptionClass) 
        ) {
            retVal = new MappedWrapperType(nullReferenceExceptionClass == null ? nullReferenceExceptionClass =  classForName("system.NullReferenceException") : nullReferenceExceptionClass, (nullReferenceExceptionStaticWrapperClass == null ? nullReferenceExceptionStaticWrapperClass = classForName("clr.System.NullReferenceExceptionStaticWrapper") : nullReferenceExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(nullReferenceExceptionClass == null ? nullReferenceExceptionClass =  classForName("system.NullReferenceException") : nullReferenceExceptionClass , retVal);
            _typesMap.put(javaNullPointerExceptionClass == null ? javaNullPointerExceptionClass = classForName("java.lang.NullPointerException") : javaNullPointerExceptionClass , retVal);
            return retVal;
        }    
        // SecurityException is paired with UnauthorizedAccessException.
        if ( clazz == (unauthorizedAccessExceptionClass == null ? unauthorizedAccessExceptionClass =  classForName("system.UnauthorizedAccessException") : unauthorizedAccessExceptionClass) 
                || clazz == (javaSecurityExceptionClass == null ? javaSecurityExceptionClass = classForName("java.lang.SecurityException") : javaSecurityExceptionClass)
        ) {
            retVal = new MappedWrapperType(unauthorizedAccessExceptionClass == null ? unauthorizedAccessExceptionClass =  classForName("system.UnauthorizedAccessException") : unauthorizedAccessExceptionClass, (unauthorizedAccessExceptionStaticWrapperClass == null ? unauthorizedAccessExceptionStaticWrapperClass = classForName("clr.System.UnauthorizedAccessExceptionStaticWrapper") : unauthorizedAccessExceptionStaticWrapperClass), systemExceptionClass == null ? systemExceptionClass = classForName("system.SystemException") : systemExceptionClass);
            _typesMap.put(unauthorizedAccessExceptionClass == null ? unauthorizedAccessExceptionClass =  classForName("system.UnauthorizedAccessException") : unauthorizedAccessExceptionClass , retVal);
            _typesMap.put(javaSecurityExceptionClass == null ? javaSecurityExceptionClass = classForName("java.lang.SecurityException") : javaSecurityExceptionClass, retVal);
            return retVal;
        }
        // Still null here when no pair matched, which tells the caller to build the Type itself.
        return retVal;
    }

    /**
     * Does a reference equals (i.e. a == b) as opposed to a.equals(b) as in the 
     * simple "equals(object)" method.
     *
     * @see Object#equals
     */
    static public boolean ReferenceEquals(Object objA, Object objB)
    {
    	// Identity comparison only; unlike Equals, a transparent proxy is compared locally and no
    	// remote call is made.
    	return objA == objB;
    }

    ////////////////////////////////////////////////////////////////////////////

    static public Type ConvertJavaClassToType(Class clazz)
    {
        // Defaults to signed, so int.class maps to the ClrInt32 type.
        return ConvertJavaClassToType(clazz, false);
    }
    
    /**
     * Maps Java primitives and their boxes to CLR value types. The unsigned flag affects only int,
     * short, byte and long; for example byte.class with unsigned true gives ClrByte and with false
     * gives ClrSByte, while boolean, float, double and char ignore it.
     */
    static public Type ConvertJavaClassToType(Class clazz, boolean unsigned)
    {
	if (clazz == int.class)
	    return unsigned ? GetType(clrUInt32Class == null ? clrUInt32Class = classForName("system.ClrUInt32") : clrUInt32Class) : GetType(clrInt32Class == null ? clrInt32Class = classForName("system.ClrInt32") : clrInt32Class);
	if (clazz == (javaIntegerClass == null ? javaIntegerClass = classForName("java.lang.Integer") : javaIntegerClass))
	    return unsigned ? GetType(clrUInt32Class == null ? clrUInt32Class = classForName("system.ClrUInt32") : clrUInt32Class) : GetType(clrInt32Class == null ? clrInt32Class = classForName("system.ClrInt32") : clrInt32Class);
	// String maps to its own WrapperType, not to the Object type.
	if (clazz == (javaStringClass == null ? javaStringClass = classForName("java.lang.String") : javaStringClass))
	    return GetType(javaStringClass == null ? javaStringClass = classForName("java.lang.String") : javaStringClass);
	if (clazz == short.class)
	    return unsigned ? GetType(clrUInt16Class == null ? clrUInt16Class = classForName("system.ClrUInt16") : clrUInt16Class) : GetType(clrInt16Class == null ? clrInt16Class = classForName("system.ClrInt16") : clrInt16Class);
	if (clazz == (javaShortClass == null ? javaShortClass = classForName("java.lang.Short") : javaShortClass))
	    return unsigned ? GetType(clrUInt16Class == null ? clrUInt16Class =  classForName("system.ClrUInt16") : clrUInt16Class) : GetType(clrInt16Class == null ? clrInt16Class = classForName("system.ClrInt16") : clrInt16Class);
	if (clazz == byte.class)
	    return unsigned ? GetType(clrByteClass == null ? clrByteClass =  classForName("system.ClrByte") : clrByteClass) : GetType(clrSByteClass == null ? clrSByteClass =  classForName("system.ClrSByte") : clrSByteClass);
	if (clazz == (javaByteClass == null ? javaByteClass =  classForName("java.lang.Byte") : javaByteClass))
	    return unsigned ? GetType(clrByteClass == null ? clrByteClass =  classForName("system.ClrByte") : clrByteClass) : GetType(clrSByteClass == null ? clrSByteClass =  classForName("system.ClrSByte") : clrSByteClass);
	if (clazz == boolean.class)
	    return GetType(clrBooleanClass == null ? clrBooleanClass =  classForName("system.ClrBoolean") : clrBooleanClass);
	if (clazz == (javaBooleanClass == null ? javaBooleanClass =  classForName("java.lang.Boolean") : javaBooleanClass))
	    return GetType(clrBooleanClass == null ? clrBooleanClass =  classForName("system.ClrBoolean") : clrBooleanClass);
	if (clazz == long.class)
	    return unsigned ? GetType(clrUInt64Class == null ? clrUInt64Class =  classForName("system.ClrUInt64") : clrUInt64Class) : GetType(clrInt64Class == null ? clrInt64Class =  classForName("system.ClrInt64") : clrInt64Class);
	if (clazz == (javaLongClass == null ? javaLongClass =  classForName("java.lang.Long") : javaLongClass))
	    return unsigned ? GetType(clrUInt64Class == null ? clrUInt64Class =  classForName("system.ClrUInt64") : clrUInt64Class) : GetType(clrInt64Class == null ? clrInt64Class =  classForName("system.ClrInt64") : clrInt64Class);
	if (clazz == float.class)
	    return GetType(clrSingleClass == null ? clrSingleClass =  classForName("system.ClrSingle") : clrSingleClass);
	if (clazz == (javaFloatClass == null ? javaFloatClass =  classForName("java.lang.Float") : javaFloatClass))
	    return GetType(clrSingleClass == null ? clrSingleClass =  classForName("system.ClrSingle") : clrSingleClass);
	// Both the primitive double.class and the boxed Double map to the ClrDouble type.
	if (clazz == double.class)
	    return GetType(clrDoubleClass == null ? clrDoubleClass =  classForName("system.ClrDouble") : clrDoubleClass);
	if (clazz == (javaDoubleClass == null ? javaDoubleClass =  classForName("java.lang.Double") : javaDoubleClass))
	    return GetType(clrDoubleClass == null ? clrDoubleClass =  classForName("system.ClrDouble") : clrDoubleClass);
	if (clazz == char.class)
	    return GetType(clrCharClass == null ? clrCharClass =  classForName("system.ClrChar") : clrCharClass);
	if (clazz == (javaCharacterClass == null ? javaCharacterClass =  classForName("java.lang.Character") : javaCharacterClass))
	    return GetType(clrCharClass == null ? clrCharClass =  classForName("system.ClrChar") : clrCharClass);
	// Any other class, including arrays and user classes, maps to the Object type, not a type
	// specific to that class.
	return GetType(javaObjectClass == null ? javaObjectClass = classForName("java.lang.Object") : javaObjectClass);
    }
    
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Removes from the static type map all classes loaded by the given class loader
     * or by one of its descendants. To be called when the class loader is not used anymore.
     */
    static public void cleanTypesMap(ClassLoader cl)
    {
        // Holding the lock keeps construction from inserting entries while the key set is being
        // iterated and entries removed.
        synchronized (_typesMap)
        {
            Set keySet = _typesMap.keySet();
            Iterator iter = keySet.iterator();
            while (iter.hasNext())
            {
                java.lang.Class currentClass = (java.lang.Class) iter.next();
                // Classes loaded by the bootstrap loader report a null loader and are never
                // removed.
                java.lang.ClassLoader currentCl = currentClass.getClassLoader();
                if (currentCl != null)
                {
                    // An entry is removed when its class was loaded by cl itself or by a loader
                    // whose parent chain contains cl; the separate equality test is needed because
                    // isSonOfClassLoader does not treat a loader as its own ancestor.
                    if (currentCl.equals(cl) || isSonOfClassLoader(cl, currentCl))
                    {
                        iter.remove();
                    }
                }
            }
        }
    }
    
    
    /**
     * Returns true if parent is an ancestor of son.
     */
    static public boolean isSonOfClassLoader(java.lang.ClassLoader parent, java.lang.ClassLoader son)
    {
        // The walk starts at son's parent, so isSonOfClassLoader(x, x) is false unless x also
        // appears higher in its own chain.
        if (son == null)
            return false;
        for (java.lang.ClassLoader papa = son.getParent(); papa != null; papa = papa.getParent())
        {
             if (parent.equals(papa))
                return true;
        }
        return false;
    }

    /**
     * Arrays print as the full name of their Type rather than Java's default array text,
     * transparent proxies forward ToString remotely with no arguments, Throwables use
     * ExceptionStaticWrapper's formatting, and anything else uses the object's own toString.
     */
    static public String toString(Object obj)
    {
        if (obj != null && TypeUtils.isArray(obj))
            return GetType(obj).get_FullName();
        if (RemotingServices.IsTransparentProxy(obj))
        {    
            MethodInfo info = Type.ObjectType.GetMethod("ToString");
            return (String)RemotingHelper.InvokeMethod(obj, info, new Object[] {});
        }
        if (obj != null && obj instanceof Throwable)
            return ExceptionStaticWrapper.toString((Throwable)obj);
        return obj.toString();
    }

    /**
     * Reads the type from the static _INSTANCE field of the attribute class of an ITypeable class.
     * Returns null if there is no such attribute class or the field cannot be read.
     */
    private static Type GettypeFromInstanceField(Class clazz)
    {
        // Non-ITypeable classes and classes without an attribute class give null immediately,
        // without validation or reflection.
        Type retVal = null;
        try
        {
            if ( !((iTypeableClass == null ? iTypeableClass = classForName("clr.compiler.ITypeable") : iTypeableClass).isAssignableFrom(clazz))) 
                return retVal;
            Class attribClass = getAttribClass(clazz);
            if (attribClass == null)
                return retVal;
            // Validation counts as passed only when it returns null or an empty string; any other
            // text becomes the message of a LicenseViolationException.
            String message = validateDevEnt(attribClass);
            if (message != null && !"".equals(message))
	        throw new LicenseViolationException(message); 
	    Field f = attribClass.getField("_INSTANCE");
	    // _INSTANCE is a static field, so the object passed to get is ignored, and the value is
	    // cast to Type.
	    retVal = (Type)f.get(attribClass);
        }
        catch (LicenseViolationException ex)
        {
	    // Rethrown explicitly so that the generic catch below does not swallow it and return null.
	    throw ex;
        }
        catch (Exception ex)
        {
            // Other failures, such as a missing or inaccessible _INSTANCE field or a value that is
            // not a Type, are printed and give null, so GetType(Class) falls back to building the
            // type itself. A NoClassDefFoundError from classForName is an Error and is not caught
            // here.
            ex.printStackTrace();
        }
        return retVal;
    }
  
    /**
     * Reads the attribute class's public static long versionSignature. A value equal to the fixed
     * constant passes with an empty string; any other value is judged by AppDomain.checkDevEnt
     * with the class's own loader, and any exception, such as a missing or non-long field, gives
     * the incompatibility message.
     */
    private static String validateDevEnt(Class c) {
        try {
            Field f = c.getField("versionSignature");
            if (f == null) {
                return "\tError: The binary format of the Visual MainWin application that you are trying to launch is not compatible with your current Visual MainWin installation. Rebuild your project and try launching again\n";
            }
            long val = f.getLong(null);
            if (val == 1355918497) {
                return "";
            }
            return AppDomain.checkDevEnt(c.getClassLoader());
        } catch (Exception e) {
            return "\tError: The binary format of the Visual MainWin application that you are trying to launch is not compatible with your current Visual MainWin installation. Rebuild your project and try launching again\n";
        }
    }
    /**
     * Uses Class.forName with the loader of this class. The checked ClassNotFoundException is
     * turned into NoClassDefFoundError, so the inline lazy-loading expressions need no try blocks,
     * and the catch (Exception) blocks in this class do not catch this error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
