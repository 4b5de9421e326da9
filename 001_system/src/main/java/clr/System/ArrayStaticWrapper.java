/*
 * Gives Java arrays and the runtime's array wrappers the static behaviour of a CLR System.Array:
 * creation, element access, search, sort, reverse, copy and enumeration. Single-dimension data
 * lives in plain Java arrays, or in ClrUArray wrappers for unsigned element types; a MultiDimArray
 * holds one flat backing array plus its lengths and is indexed in row-major order. Element reads
 * go through GetValue, which turns stored Java values into CLR wrapper objects, and writes go
 * through setValueInArray, which checks primitive widening before converting. A weak, synchronized
 * map remembers which arrays were created as enum arrays: CreateInstance and Clone record entries
 * and GetValue reads them. Class objects for the CLR wrappers are looked up lazily and cached in
 * static fields.
 */
package clr.System;

import clr.System.ArrayOps.Clear;
import clr.System.ArrayOps.Copy;
import clr.System.ArrayOps.CopyTo;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import system.Activator;
import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrArray;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUArray;
import system.ClrUInt16;
import system.ClrUInt16Array;
import system.ClrUInt32;
import system.ClrUInt32Array;
import system.ClrUInt64;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.Collections.Comparer;
import system.Collections.IComparer;
import system.Collections.IEnumerator;
import system.Decimal;
import system.Environment;
import system.ICloneable;
import system.IConvertible;
import system.IndexOutOfRangeException;
import system.InvalidCastException;
import system.InvalidOperationException;
import system.MultiDimArray;
import system.NotImplementedException;
import system.NotSupportedException;
import system.NullReferenceException;
import system.RankException;
import system.Type;
import system.TypeLoadException;
import system.ValueType;

public class ArrayStaticWrapper {

    /**
     * Maps an array instance to the enum Type its elements represent, because enum arrays are
     * stored as arrays of the underlying integral type. Plain Java arrays use identity equals and
     * hashCode, so each array instance is its own key. Weak keys let an entry vanish once its
     * array is unreachable. The synchronized wrapper serializes each single get or put, but not a
     * sequence of calls.
     */
    private static final Map ARRAYS_ENUMS_MAP = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Both constructors do nothing, since the outer class keeps no instance state and every
     * operation is a static method taking the array as its first argument.
     */
    public ArrayStaticWrapper(ITypeable iTypeable) {}

    public ArrayStaticWrapper() {}


    /**
     * Acts like an "is instance" test: returns the same reference when TypeUtils.isArray accepts
     * it, otherwise null. A null input therefore yields null as long as isArray rejects null.
     */
    public static Object ArrayIsInstOf(Object array){
        if (TypeUtils.isArray(array)){
            return array;
        }
        return null;
    }


    /**
     * Acts like a checked cast: null passes through as null and an array is returned unchanged.
     * Anything else raises ClassCastException instead of a CLR exception type.
     */
    public static Object ArrayCastClass(Object array) throws ClassCastException {
        if (array == null){
            return null;
        }

        if (TypeUtils.isArray(array)){
            return array;
        }
        throw new ClassCastException("CastClass expecting array");
    }


    /////////////////////////////// IList //////////////////////////////////////

    /**
     * An Array is fixed size, so this always returns true.
     *
     * @return true as an Array is fixed size
     */
    public static boolean get_IsFixedSize(Object array){
        return true;
    }

    /**
     * @param index the index of item to return
     * @return the item at the given index.
     */
    public static Object get_Item(Object array, int index){
        // Delegates to GetValue, so the null, rank and bounds checks and the conversion to CLR
        // wrappers all happen there. A multidimensional array raises ArgumentException.
        return ArrayStaticWrapper.GetValue(array, index);
    }

    /**
     * SetValue takes the value before the index, so the arguments are reordered here. Conversion
     * and widening checks happen in setValueInArray.
     */
    public static void set_Item(Object array, int index, Object value){
        ArrayStaticWrapper.SetValue(array, value, index);
    }

    /**
     * Add, Insert, Remove and RemoveAt all refuse with NotSupportedException, because an array's
     * length never changes after creation.
     */
    public static int Add(Object array, Object value){
        throw new NotSupportedException(Environment.GetResourceString("NotSupported_FixedSizeCollection"));
    }

    public static boolean Contains(Object array, Object value){
        // Linear search through IndexOf, so an array argument of null raises ArgumentNullException
        // rather than returning false.
        return ArrayStaticWrapper.IndexOf(array, value) >= 0;
    }

    public static void Insert(Object array, int index, Object value){
        throw new NotSupportedException(Environment.GetResourceString("NotSupported_FixedSizeCollection"));
    }

    public static void Remove(Object array, Object value){
        throw new NotSupportedException(Environment.GetResourceString("NotSupported_FixedSizeCollection"));
    }

    public static void RemoveAt(Object array, int index){
        throw new NotSupportedException(Environment.GetResourceString("NotSupported_FixedSizeCollection"));
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////// ICollection /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public static int get_Count(Object array) {
        // Same value as get_Length, the total element count across all dimensions for a
        // MultiDimArray that reports it through getLength.
        return get_Length(array);
    }

    /**
     * Array is not readonly, so we always return false
     *
     * @return false
     */
    public static boolean get_IsReadOnly(Object array){
        return false;
    }
    
    
    /////////////////////////////// Array //////////////////////////////////////

    public static int get_Rank(Object array) {
        // Null reports rank 0. Only MultiDimArray carries more than one dimension; every other
        // array, Java or wrapper, is treated as rank 1.
        if(array ==  null) {
            return 0;
        }
        if(array instanceof MultiDimArray) {
            return ((MultiDimArray) array).getRank();
        }
        return 1;
    }

    public static boolean get_IsSynchronized(Object array)
    {
        return false;
    }

    public static int get_Length(Object array) {
        // Narrows the long length with a plain cast, so callers get an int index range.
        return (int) ArrayStaticWrapper.get_LongLength(array);
    }

    public static long get_LongLength(Object array) {
        if(array == null) {
            return 0;
        }
        // Wrapper arrays report their own length because they are objects, not Java arrays, and
        // reflection could not measure them.
        if(array instanceof ClrArray) {
            return ((ClrArray) array).getLength();
        }
        // Reflection measures any Java array, primitive or reference; for a non-array object the
        // library throws IllegalArgumentException.
        return java.lang.reflect.Array.getLength(array);
    }

    public static Object get_SyncRoot(Object array)
    {
        // The array itself serves as the lock object, so callers synchronize on the array
        // instance.
        return array;        
    }


    public static Object Clone(Object array){
        try {
            // Wrapper arrays clone themselves; keepEnumType copies any enum association so the
            // copy still yields enum values from GetValue.
            if(array instanceof ClrArray){
                return keepEnumType(array, ((ClrArray)array).clone());
            } else if(array instanceof Object[]) {
                Object[] originalArray = (Object[]) array;
                // Object.clone on an array is shallow: the new array holds the same element
                // references as the original.
                Object[] returnedArray = originalArray.clone();
                if (returnedArray.length > 0) {
                    //check if the array is type of ValueType
                    Class componentClass = array.getClass().getComponentType();
                    // The ValueType class is looked up only once, on the first non-empty Object[]
                    // clone, and cached in the static field.
                    if (valueTypeClass == null) {
                        valueTypeClass = ArrayStaticWrapper.loadClass("system.ValueType");
                    }
                    // When the component type is a value type, each element is replaced with its
                    // own clone so the two arrays do not share mutable value objects.
                    // Reference-type arrays keep the shared elements.
                    if (valueTypeClass.isAssignableFrom(componentClass)) {
                        for (int i = 0; i < returnedArray.length; i++) {
                            returnedArray[i] = ((ValueType) originalArray[i]).clone();
                        }
                    }
                }
                return returnedArray;
            } else if(array instanceof boolean[]) {
                // Only the ClrArray, byte, short, int and long branches pass through keepEnumType;
                // boolean, float, double and char clones carry no enum association.
                return ((boolean[]) array).clone();
            } else if(array instanceof byte[]) {
                return keepEnumType(array, ((byte[]) array).clone());
            } else if (array instanceof short[]) {
                return keepEnumType(array, ((short[]) array).clone());
            } else if (array instanceof int[]) {
                return keepEnumType(array, ((int[]) array).clone());
            } else if (array instanceof long[]) {
                return keepEnumType(array, ((long[]) array).clone());
            } else if (array instanceof float[]) {
                return ((float[]) array).clone();
            } else if (array instanceof double[]) {
                return ((double[]) array).clone();
            } else if (array instanceof char[]) {
                return ((char[]) array).clone();
            }

            // Reached for null, for non-array objects and for any array kind not listed above.
            throw new ArgumentException("The argument is not of type array");
        }catch(Throwable t) {
            // rethrow passes the original throwable on unchanged, including checked ones, without
            // wrapping it.
            throw rethrow(t);
        }
    }


    public static Object CreateInstance(Type elementType, int[] lengths, int[] lowerBounds) throws NotImplementedException {
        // Arrays with explicit lower bounds are not supported; this overload always throws.
        throw new NotImplementedException();
    }

    public static Object CreateInstance(Type elementType, int length) {
        // This overload and the two- and three-length overloads below wrap their lengths in an int
        // array and use the general overload.
        return CreateInstance(elementType, new int[] {length});
    }

    public static Object CreateInstance(Type elementType, int length1, int length2) {
        return CreateInstance(elementType, new int[] {length1, length2});
    }

    public static Object CreateInstance(Type elementType, int length1, int length2, int length3) {
        return CreateInstance(elementType, new int[] {length1, length2, length3});
    }


    public static Object CreateInstance(Type elementType, int[] lengths) {
        try {
            Object res = null;
            if (elementType == null) {
                throw new ArgumentNullException("elementType");
            }

            if (lengths == null) {
                throw new ArgumentNullException("lengths");
            }

            // An empty lengths array describes no dimension and is rejected before any allocation.
            if (lengths.length == 0) {
                throw new ArgumentException(Environment.GetResourceString("Arg_NeedAtLeast1Rank"));
            }
            // More than 32 dimensions are refused with TypeLoadException.
            if (lengths.length > 32) {
                throw new TypeLoadException();
            }
            // totalLength becomes the product of all lengths, used as the size of the flat backing
            // store. For lengths {2, 3, 4} the loop yields 1·2·3·4 = 24. Any negative length
            // raises ArgumentOutOfRangeException naming the offending position, such as
            // "lengths[1]".
            int totalLength = 1;
            for (int i = 0; i < lengths.length; i++) {
                if (lengths[i] < 0) {
                    throw new ArgumentOutOfRangeException("lengths[" + i + ']',
                            Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
                }
                totalLength *= lengths[i];
            }
            // Several dimensions are stored as one flat array of totalLength elements. Creating it
            // through the int overload runs the single-dimension path below, so enum association
            // and value-type filling also apply to the backing store. The lengths are cloned so
            // later changes to the caller's array cannot alter the shape.
            if (lengths.length > 1) {
                Object arr = CreateInstance(elementType, totalLength);
                return new MultiDimArray(lengths.clone(), arr, elementType.getMultiDimArrayType(lengths.length));
            }
            // Each branch compares the requested element type's wrapped class with a lazily cached
            // CLR wrapper class. Signed integral, floating, char and boolean types get plain Java
            // primitive arrays. Unsigned types get ClrUInt16Array, ClrUInt32Array or
            // ClrUInt64Array wrappers. Byte maps to ClrUInt8Array while SByte maps to a Java
            // byte[]. Only one dimension reaches here, so the wrappers use lengths[0].
            if (elementType.getWrappedClass() == (clrInt32Class != null ? clrInt32Class : (clrInt32Class = loadClass("system.ClrInt32")))) {
                res = arrayNewInstance(int.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrUInt32Class != null ? clrUInt32Class : (clrUInt32Class = loadClass("system.ClrUInt32")))) {
                res = new ClrUInt32Array(lengths[0]);
            } else
            if (elementType.getWrappedClass() == (clrInt16Class != null ? clrInt16Class : (clrInt16Class = loadClass("system.ClrInt16")))) {
                res = arrayNewInstance(short.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrUInt16Class != null ? clrUInt16Class : (clrUInt16Class = loadClass("system.ClrUInt16")))) {
                res = new ClrUInt16Array(lengths[0]);
            } else
            if (elementType.getWrappedClass() == (clrInt64Class != null ? clrInt64Class : (clrInt64Class = loadClass("system.ClrInt64")))) {
                res = arrayNewInstance(long.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrUInt64Class != null ? clrUInt64Class : (clrUInt64Class = loadClass("system.ClrUInt64")))) {
                res = new ClrUInt64Array(lengths[0]);
            } else
            if (elementType.getWrappedClass() == (clrDoubleClass != null ? clrDoubleClass : (clrDoubleClass = loadClass("system.ClrDouble")))) {
                res = arrayNewInstance(double.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrByteClass != null ? clrByteClass : (clrByteClass = loadClass("system.ClrByte")))) {
                res = new ClrUInt8Array(lengths[0]);
            } else
            if (elementType.getWrappedClass() == (clrSByteClass != null ? clrSByteClass : (clrSByteClass = loadClass("system.ClrSByte")))) {
                res = arrayNewInstance(byte.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrSingleClass != null ? clrSingleClass : (clrSingleClass = loadClass("system.ClrSingle")))) {
                res = arrayNewInstance(float.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrCharClass != null ? clrCharClass : (clrCharClass = loadClass("system.ClrChar")))) {
                res = arrayNewInstance(char.class, lengths);
            } else
            if (elementType.getWrappedClass() == (clrBooleanClass != null ? clrBooleanClass : (clrBooleanClass = loadClass("system.ClrBoolean")))) {
                res = arrayNewInstance(boolean.class, lengths);
            } else
            if (elementType.get_IsEnum()) {
                Type enumType = system.Enum.GetUnderlyingType(elementType);
                res = CreateInstance(enumType, lengths);
                associateEnumArray(res, elementType);

            } else
            if (elementType.get_IsValueType()) {
                Object[] arr = (Object[]) arrayNewInstance(elementType.getWrappedClass(), lengths);
                fillArray(arr, elementType);
                res = arr;
            } else {
                // Reference element types get a Java array of the wrapped class, every slot null.
                res = arrayNewInstance(elementType.getWrappedClass(), lengths);
            }

            return res;
        }catch(Throwable t){
            throw rethrow(t);
        }
    }

    /**
     * Creates the Java array through reflection. With a single length it yields a flat
     * one-dimensional array of the given component type.
     */
    private static Object arrayNewInstance(Class componentType, int[] dimensions){
        Object arr = java.lang.reflect.Array.newInstance(componentType, dimensions);
        if (arr == null) {
            throw new OutOfMemoryError();
        }
        return arr;
    }


    public static void Initialize(Object array){
        // For a MultiDimArray the flat backing array is initialized, since it holds every element.
        if(array instanceof MultiDimArray) {
            array = ((MultiDimArray)array).getArray();
        }
        // Only arrays of value types are touched; primitive and reference arrays return unchanged.
        if(!(array instanceof ValueType[])){
            return;
        }

        Class componentClass;
        // Walks component types down to the innermost non-array class, which is the element class
        // whose constructor is used.
        for(componentClass = array.getClass(); componentClass.isArray(); componentClass = componentClass.getComponentType()){

        }

        Type.GetTypeFromHandle(componentClass);

        Constructor constructor;
        try {
            // Without a public no-argument constructor the method returns and leaves the array as
            // it is.
            constructor = componentClass.getConstructor();
        } catch (NoSuchMethodException e) {
            return;
        } catch (SecurityException e) {
            return;
        }
        if(constructor == null){
            return;
        }

        try{
            Object[] varray = (Object[]) array;
            // Each slot receives a new instance, replacing whatever it held before.
            for(int i = 0; i < varray.length; i++){
                varray[i] = constructor.newInstance(null);
            }
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }


    }

    /**
     * Fills each slot of an Object array with Activator.CreateInstance of the element type, giving
     * a distinct default value per slot.
     */
    private static void fillArray(Object array, Type elementType){
        Object[] arr = (Object[]) array;
        for(int i = 0; i < arr.length; i++){
            arr[i] = Activator.CreateInstance(elementType);
        }
    }

    public static int BinarySearch(Object array, Object value){
        if (array == null){
            throw new ArgumentNullException("array");
        }
        // This overload and the next three supply the missing range or comparer: the whole array
        // starting at 0, and a null comparer that the full overload replaces with
        // Comparer.Default.
        return BinarySearch(array, 0, ArrayStaticWrapper.get_Length(array), value, null);
    }

    public static int BinarySearch(Object array, Object value, IComparer comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return BinarySearch(array, 0, ArrayStaticWrapper.get_Length(array), value, comparer);
    }

    public static int BinarySearch(Object array, int index, int length, Object value ){
        if (array == null){
            throw new ArgumentNullException("array");
        }
        return BinarySearch(array, index, length, value, null);
    }


    public static int BinarySearch(Object array, int index, int length, Object value, IComparer comparer){
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // Negative arguments raise ArgumentOutOfRangeException naming "index" when index is
        // negative, otherwise "length".
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0 ? "index" : "length"), Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }

        // The range must fit inside the array. With 10 elements, index 7 and length 4, 10 − 7 = 3
        // is less than 4, so ArgumentException is thrown.
        if (ArrayStaticWrapper.get_Length(array) - index < length){
            throw new ArgumentException(Environment.GetResourceString("Argument_InvalidOffLen"));
        }

        // Only rank 1 is searchable; a MultiDimArray is refused even though its storage is flat.
        if (ArrayStaticWrapper.get_Rank(array) != 1) {
            throw new RankException(Environment.GetResourceString("Rank_MultiDimNotSupported"));
        }
        Type type = ObjectStaticWrapper.GetType(array);
        Type elementType = type.GetElementType();
        // The element type's code from Type.GetTypeCode selects the helper in the switch below.
        int typeCode = Type.GetTypeCode(elementType);
        if (comparer == null) {
            // A null comparer falls back to Comparer.Default before dispatch, so the helpers
            // always receive one.
            comparer = Comparer.Default;
        }
        // Each listed code routes to the BinarySearchHelper method for that element kind. The
        // object helper receives an Object[] cast, the string helper a String[] cast, and the
        // others get the raw array. Unlisted codes raise ArgumentException.
        switch (typeCode) {
        case 1:
            return BinarySearchHelper.BinarySearch((Object[]) array, index, length, value, comparer);
        case 3:
            return BinarySearchHelper.BinarySearchForBoolean(array, index, length, value, comparer);
        case 4:
            return BinarySearchHelper.BinarySearchForChar(array, index, length, value, comparer);
        case 5:
            return BinarySearchHelper.BinarySearchForSByte(array, index, length, value, comparer);
        case 6:
            return BinarySearchHelper.BinarySearchForByte(array, index, length, value, comparer);
        case 7:
            return BinarySearchHelper.BinarySearchForShort(array, index, length, value, comparer);
        case 8:
            return BinarySearchHelper.BinarySearchForUShort(array, index, length, value, comparer);
        case 9:
            return BinarySearchHelper.BinarySearchForInt(array, index, length, value, comparer);
        case 10:
            return BinarySearchHelper.BinarySearchForUInt(array, index, length, value, comparer);
        case 11:
            return BinarySearchHelper.BinarySearchForLong(array, index, length, value, comparer);
        case 12:
            return BinarySearchHelper.BinarySearchForULong(array, index, length, value, comparer);
        case 13:
            return BinarySearchHelper.BinarySearchForFloat(array, index, length, value, comparer);
        case 14:
            return BinarySearchHelper.BinarySearchForDouble(array, index, length, value, comparer);
        case 18:
            return BinarySearchHelper.BinarySearchForString((String[])array, index, length, value, comparer);
        default:
            throw new ArgumentException("The argument is not of type array");
        }
    }


    public static void Clear(Object array, int index, int length) {
        // Clearing is handled by ArrayOps.Clear; the single-argument overload below clears the
        // whole array from 0 to get_Length.
        Clear.Clear(array, index, length);
    }

    public static void Clear(Object array) {
        Clear.Clear(array, 0, get_Length(array));
    }


    public static void Copy(Object sourceArray, Object destinationArray, long length) {
        // Copies from index 0 in both arrays, handing the work to ArrayOps.Copy.
        Copy.Copy(sourceArray, 0L, destinationArray, 0L, length);
    }


    public static void Copy(Object sourceArray, Object destinationArray, int length) {
        Copy.Copy(sourceArray, 0, destinationArray, 0, length);
    }


    public static void Copy(Object sourceArray, long sourceIndex, Object destinationArray,
                                              long destinationIndex, long length)
    {
        // The long positions and length are narrowed with casts to int before the int-based copy.
        Copy.Copy(sourceArray, (int)sourceIndex, destinationArray, (int)destinationIndex, (int)length);
    }


    public static void Copy(Object sourceArray, int sourceIndex, Object destinationArray,
                                              int destinationIndex, int length) {
        Copy.Copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        
    }


    public static void CopyTo(Object sourceArray, Object destinationArray, int index) {
        // Both CopyTo overloads pass through unchanged to ArrayOps.CopyTo.
        CopyTo.CopyTo(sourceArray, destinationArray, index);
    }


    public static void CopyTo(Object sourceArray, Object destinationArray, long index) {
        CopyTo.CopyTo(sourceArray, destinationArray, index);
    }


    public static long GetLongLength(Object array, int dimension) {
        // The int length from GetLength is widened to long; there is no separate long computation.
        return GetLength(array, dimension);
    }


    public static int GetLength(Object array, int dimension) {
        if(array instanceof MultiDimArray) {
            return ((MultiDimArray) array).getLength(dimension);
        } else if (dimension >= 0 && dimension <= 0){
            return get_Length(array);
        } else {
            throw new IndexOutOfRangeException(Environment.GetResourceString("Arg_IndexOutOfRangeException"));
        }
    }


    public static int GetLowerBound(Object array, int rank){
        if (array == null) {
            throw new NullReferenceException();
        }
        // The rank must lie in 0 to get_Rank − 1; null raises NullReferenceException before that
        // check.
        if (rank < 0 || rank >= get_Rank(array)){
            throw new IndexOutOfRangeException(Environment.GetResourceString("IndexOutOfRange_ArrayRankIndex"));
        }
        // Lower bounds are always 0, since CreateInstance refuses explicit lower bounds.
        return 0;
    }


    public static int GetUpperBound(Object array, int rank) {
        // With a lower bound of 0, the upper bound is length − 1. A dimension of length 5 gives 4,
        // and an empty one gives −1.
        return GetLength(array, rank) -1;
    }


    public static Object GetValue(Object array, long index){
        // Narrows the index to int with a cast, then uses the int overload.
        return GetValue(array, (int)index);
    }


    public static Object GetValue(Object array, int index){
        if(array == null){
            throw new NullReferenceException();
        }
        if (ArrayStaticWrapper.get_Rank(array) != 1) {
            throw new ArgumentException(Environment.GetResourceString("Arg_Need1DArray"));
        }
        if(index >= 0 && index < get_Length(array)){
            Type enumType = null;
            // Only non-Object arrays are looked up in the enum map, since CreateInstance registers
            // enum arrays over their underlying primitive or unsigned storage.
            if (!(array instanceof Object[])) {
                enumType = ((Type) ARRAYS_ENUMS_MAP.get(array));
            }
            // For an enum array the raw stored number is first turned into a CLR wrapper, then
            // Enum.ToObject builds the enum value of the registered type.
            if (enumType != null) {
                Object val;
                if (array instanceof ClrUArray) {
                    val = ((ClrUArray) array).getClrValue(index);
                } else {
                    Object tmp = java.lang.reflect.Array.get(array, index);
                    val = ValueType.getClrWrapperFromJavaWrapper(tmp);
                }
                return system.Enum.ToObject(enumType, val);
            }
            // Java arrays are read through reflection, which returns Java boxes such as Integer;
            // getClrWrapperFromJavaWrapper converts them to CLR wrappers. ClrUArray wrappers
            // produce CLR values directly.
            if(!(array instanceof ClrUArray)) {
                Object retVal = java.lang.reflect.Array.get(array, index);
                return ValueType.getClrWrapperFromJavaWrapper(retVal);
            }
            return ((ClrUArray) array).getClrValue(index);
        } else {

            // Negative indexes and indexes at or past get_Length both end here.
            throw new IndexOutOfRangeException();
        }
    }


    public static Object GetValue(Object array, long index1, long index2){
        return GetValue(array, (int)index1, (int)index2);
    }


    public static Object GetValue(Object array, int index1, int index2){
        if(array == null) throw new NullReferenceException();
        if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
        MultiDimArray marray = (MultiDimArray) array;
        if(marray.getRank() != 2) throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
        // Each index is checked against its own dimension before the flat position is computed, so
        // an out-of-range column cannot spill into the next row.
        if(index1 >= 0 && index1 < marray.getLength(0)){

            if(index2 >= 0 && index2 < marray.getLength(1)){
                Object arr = marray.getArray();
                // Row-major position: the row times the row width, plus the column. For lengths
                // {3, 4}, (2, 1) maps to 2·4 + 1 = 9.
                int ind = index1*marray.getLength(1) + index2;
                return GetValue(arr, ind);
            } else {
                throw new IndexOutOfRangeException();
            }
        } else {
            throw new IndexOutOfRangeException();
        }
    }


    public static Object GetValue(Object array, long index1, long index2, long index3){
        return GetValue(array, (int)index1, (int)index2, (int)index3);
    }


    public static Object GetValue(Object array, int index1, int index2, int index3){
        // Uses the same "need 2D array" message for a non-MultiDimArray as the two-index overload,
        // then requires rank 3.
        if(array == null) throw new NullReferenceException();
        if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
        MultiDimArray marray = (MultiDimArray) array;
        if(marray.getRank() != 3) throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
        if(index1 >= 0 && index1 < marray.getLength(0)){

            if(index2 >= 0 && index2 < marray.getLength(1)){
                if(index3 >= 0 && index3 < marray.getLength(2)){

                    Object arr = marray.getArray();
                    // Row-major position for three dimensions. With lengths {2, 3, 4}, (1, 2, 3)
                    // gives 3 + (2 + 1·3)·4 = 23, the last of 24 slots.
                    int ind = index3 + (index2 + index1*marray.getLength(1))*marray.getLength(2);
                    return GetValue(arr, ind);
                } else {
                    throw new IndexOutOfRangeException();
                }
            } else {
                throw new IndexOutOfRangeException();
            }
        } else {
            throw new IndexOutOfRangeException();
        }
    }


    public static Object GetValue(Object array, long[] indices) {
        // Null and empty index arrays are both reported as ArgumentNullException.
        if(indices == null || indices.length == 0){
            throw new ArgumentNullException("indices");
        }
        // A single index takes the one-dimension path, which also accepts plain Java arrays.
        if(indices.length == 1){
            return GetValue(array, indices[0]);
        } else {
            if(array == null) throw new NullReferenceException();
            if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
            MultiDimArray marray = (MultiDimArray) array;

            // MultiDimArray.computeInnerInd turns the index list into a position in the flat
            // backing array, which GetValue then reads as a 1-D array.
            int ind = marray.computeInnerInd(indices);
            Object arr = marray.getArray();
            return GetValue(arr, ind);
        }
    }


    public static Object GetValue(Object array, int[] indices) {
        if(indices == null || indices.length == 0){
            throw new ArgumentNullException("indices");
        }
        if(indices.length == 1){
            return GetValue(array, indices[0]);
        } else {
            if(array == null) throw new NullReferenceException();
            if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
            MultiDimArray marray = (MultiDimArray) array;

            int ind = marray.computeInnerInd(indices);
            Object arr = marray.getArray();
            return GetValue(arr, ind);
        }
    }


    public static IEnumerator GetEnumerator(Object array) {
        // A MultiDimArray is enumerated over its flat storage, so elements come out in row-major
        // order.
        if(array instanceof MultiDimArray) {
            array = ((MultiDimArray) array).getArray();
        }
        return new SZArrayEnumerator(array);
    }

    public static int IndexOf(Object array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // A ClrUArray is replaced by its raw Java array so the instanceof branches in the full
        // overload can match it. Values are then compared against the raw stored representation.
        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }

        return IndexOf(array, value, 0, get_Length(array));
    }


    public static int IndexOf(Object array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }

        // Searches from startIndex to the end. With length 5 and startIndex 2 the count is 3.
        return IndexOf(array, value, startIndex, get_Length(array) - startIndex);
    }


    public static int IndexOf(Object array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }

        int length = get_Length(array);

        // startIndex may equal length; with count 0 that empty range simply yields −1.
        if (startIndex < 0 || startIndex > length) {
            throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_Index"));
        }

        // count must fit between startIndex and the end. With length 5 and startIndex 2, any count
        // above 3 is refused.
        if (count < 0 || count > length - startIndex) {
            throw new ArgumentOutOfRangeException("count", Environment.GetResourceString("ArgumentOutOfRange_Count"));
        }

        if (get_Rank(array) != 1) {
            throw new RankException(Environment.GetResourceString("Rank_MultiDimNotSupported"));
        }

        // Reference arrays compare with identity and equals; the primitive branches unpack the CLR
        // wrapper into a Java primitive first.
        if (array instanceof Object[]) {
            return IndexOf((Object[])array, startIndex, count, value);
        }

        if (array instanceof boolean[]) {
           // A boolean wrapper is compared through its numeric getValue, where nonzero counts as
           // true.
           return IndexOf((boolean[])array, startIndex, count, ((ClrBoolean)value).getValue() != 0);
        }

        if (array instanceof byte[]) {
           // byte[] storage accepts either a ClrByte or, in the else branch, a ClrSByte; the value
           // is narrowed to a Java byte before comparison.
           if(value instanceof ClrByte) {
               return IndexOf((byte[])array, startIndex, count, (byte) ((ClrByte) value).ToByte(null));
           } else {
               return IndexOf((byte[])array, startIndex, count, (byte) ((ClrSByte) value).ToByte(null));
           }
        }

        if (array instanceof short[]) {
            if(value instanceof ClrInt16) {
                return IndexOf((short[]) array, startIndex, count, ((ClrInt16) value).ToInt16(null));
            } else {
                return IndexOf((short[]) array, startIndex, count, ((ClrUInt16) value).ToInt16(null));
            }
        }

        if (array instanceof int[]) {
            // int[] storage accepts Int32, UInt32 or an enum value through ToInt32; any other
            // value type gets a RuntimeException naming its class.
            if(value instanceof ClrInt32) {
                return IndexOf((int[]) array, startIndex, count, ((ClrInt32) value).getValue());
            } else if(value instanceof ClrUInt32) {
                return IndexOf((int[]) array, startIndex, count, ((ClrUInt32) value).getValue());
            } else if(value instanceof system.Enum) {
                return IndexOf((int[]) array, startIndex, count, ((system.Enum) value).ToInt32(null));
            }else{
                throw new RuntimeException("can not find an object of type: " + value.getClass().getName() + " to array of int");
            }
        }

        if (array instanceof long[]) {
            if(value instanceof ClrInt64) {
                return IndexOf((long[]) array, startIndex, count, ((ClrInt64) value).ToInt64(null));
            } else {
                return IndexOf((long[]) array, startIndex, count, ((ClrUInt64) value).ToInt64(null));
            }
        }

        if (array instanceof float[]) {
            return IndexOf((float[])array, startIndex, count, ((ClrSingle) value).getValue());
        }

        if (array instanceof double[]) {
            return IndexOf((double[])array, startIndex, count, ((ClrDouble)value).getValue());
        }

        if (array instanceof char[]) {
            return IndexOf((char[])array, startIndex, count, (char)((ClrChar)value).getValue());
        }

        throw new ArgumentException("The argument is not of type array");
    }



    public static int LastIndexOf(Object array, Object value) {
        if (array == null){
            throw new ArgumentNullException("array");
        }

        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }
        // The length is read by reflection after unwrapping, and the search starts at the last
        // element. For an empty array startIndex is −1 and count 0, and the full overload returns
        // −1 because it checks for length 0 before validating startIndex.
        int length = java.lang.reflect.Array.getLength(array);

        return LastIndexOf(array, value, length -1, length);
    }


    public static int LastIndexOf(Object array, Object value, int startIndex) {
        if (array == null){
            throw new ArgumentNullException("array");
        }
        // Searches from startIndex back to index 0, so count is startIndex + 1; startIndex 3 gives
        // count 4.
        return LastIndexOf(array, value, startIndex ,startIndex + 1);
    }


    public static int LastIndexOf(Object array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }

        int length = get_Length(array);
        // An empty array yields −1 at once, before startIndex or count is validated.
        if(length == 0) return -1;

        // Unlike IndexOf, startIndex must be a valid element position, strictly below length.
        if (startIndex < 0 || startIndex >= length){
            throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_Index"));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", Environment.GetResourceString("ArgumentOutOfRange_Count"));
        }

        // The backward window runs from startIndex down to startIndex − count + 1, which must stay
        // at or above 0. startIndex 4 allows at most count 5.
        if (count > startIndex + 1) {
            throw new ArgumentOutOfRangeException("endIndex", Environment.GetResourceString("ArgumentOutOfRange_EndIndexStartIndex"));
        }

        if (get_Rank(array) != 1) {
            throw new RankException(Environment.GetResourceString("Rank_MultiDimNotSupported"));
        }

        if (array instanceof Object[]) {
            return LastIndexOf((Object[])array, startIndex, count, value);
        }

        if (array instanceof boolean[]) {
            return LastIndexOf((boolean[])array, startIndex, count, ((ClrBoolean)value).getValue() != 0);
        }

        if (array instanceof byte[]) {
           if(value instanceof ClrByte) {
               return LastIndexOf((byte[])array, startIndex, count, (byte) ((ClrByte) value).ToByte(null));
           } else {
               return LastIndexOf((byte[])array, startIndex, count, (byte) ((ClrSByte) value).ToByte(null));
           }
        }

        if (array instanceof short[]) {
            if(value instanceof ClrInt16) {
                return LastIndexOf((short[]) array, startIndex, count, ((ClrInt16) value).ToInt16(null));
            } else {
                return LastIndexOf((short[]) array, startIndex, count, ((ClrUInt16) value).ToInt16(null));
            }
        }

        if (array instanceof int[]) {
            if(value instanceof ClrInt32) {
                return LastIndexOf((int[]) array, startIndex, count, ((ClrInt32) value).ToInt32(null));
            } else if(value instanceof system.Enum) {
                return LastIndexOf((int[]) array, startIndex, count, ((system.Enum) value).ToInt32(null));
            } else {
                return LastIndexOf((int[]) array, startIndex, count, ((ClrUInt32) value).ToInt32(null));
            }
        }

        if (array instanceof long[]) {
            if(value instanceof ClrInt64) {
                return LastIndexOf((long[]) array, startIndex, count, ((ClrInt64) value).ToInt64(null));
            } else {
                return LastIndexOf((long[]) array, startIndex, count, ((ClrUInt64) value).ToInt64(null));
            }
        }

        if (array instanceof float[]) {
            return LastIndexOf((float[])array, startIndex, count, ((ClrSingle) value).getValue());
        }

        if (array instanceof double[]) {
            return LastIndexOf((double[])array, startIndex, count, ((ClrDouble)value).getValue());
        }

        if (array instanceof char[]) {
            return LastIndexOf((char[])array, startIndex, count, (char)((ClrChar)value).getValue());
        }

        throw new ArgumentException("The argument is not of type array");
    }


    public static void Reverse(Object array) {
        if (array == null) {
            throw new ArgumentNullException("array", Environment.GetResourceString("ArgumentNull_Array"));
        }
        // Unwraps ClrUArray storage so the full overload reverses the raw Java array in place.
        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }
        Reverse(array, 0, get_Length(array));
    }


    public static void Reverse(Object array, int index, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if(array instanceof ClrUArray) {
            array = ((ClrUArray)array).getArrayAsObject();
        }
        // Negative arguments raise ArgumentOutOfRangeException naming "index" when index is
        // negative, otherwise "length".
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException((index < 0 ? "index" : "length"), Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }
        // The range must fit: with 6 elements, index 4 and count 3, 6 − 4 = 2 is less than 3, so
        // ArgumentException is thrown.
        if (get_Length(array) - index < count) {
            throw new ArgumentException(Environment.GetResourceString("Argument_InvalidOffLen"));
        }

        if (get_Rank(array) != 1) {
            throw new RankException(Environment.GetResourceString("Rank_MultiDimNotSupported"));
        }

        // Dispatch is on the Java array class; an array of any other kind is left unchanged
        // without an error.
        if (array instanceof Object[]) {
            Reverse((Object[])array, index, count);
        } else
        if (array instanceof boolean[]) {
            Reverse((boolean[])array, index, count);
        } else
        if (array instanceof byte[]) {
            Reverse((byte[])array, index, count);
        } else
        if (array instanceof short[]) {
            Reverse((short[])array, index, count);
        } else
        if (array instanceof int[]) {
            Reverse((int[])array, index, count);
        } else
        if (array instanceof long[]) {
            Reverse((long[])array, index, count);
        } else
        if (array instanceof float[]) {
            Reverse((float[])array, index, count);
        } else
        if (array instanceof double[]) {
            Reverse((double[])array, index, count);
        } else
        if (array instanceof char[]) {
            Reverse((char[])array, index, count);
        }
    }


    public static void SetValue(Object array, Object value, long index)  {
        // Narrows the index to int with a cast, then uses the int overload.
        SetValue(array, value, (int)index);
    }


    public static void SetValue(Object array, Object value, int index) {
        if(array == null){
            throw new NullReferenceException();
        }
        if (ArrayStaticWrapper.get_Rank(array) != 1) {
            throw new ArgumentException(Environment.GetResourceString("Arg_Need1DArray"));
        }
        // Checks null, rank 1 and bounds before storing; the conversion itself happens in
        // setValueInArray.
        if(index >= 0 && index < get_Length(array)) {
            setValueInArray(array, value, index);
        } else {
            throw new IndexOutOfRangeException();
        }
    }

    public static void setValueInArray(Object array, Object value, int index) {
        try {
            // The converting path is taken only for an IConvertible value going into wrapper
            // storage, a primitive Java array or a Decimal array. ClrUArray is tested first
            // because it is not a Java array: getComponentType would return null for it, and
            // isPrimitive would then fail.
            if (value instanceof IConvertible &&
                    (array instanceof ClrUArray ||
                            array.getClass().getComponentType().isPrimitive() ||
                            array.getClass().getComponentType().equals((decimalClass != null ? decimalClass : (decimalClass = loadClass("system.Decimal")))))) {
                if (array instanceof boolean[]) {
                    // The source Type is taken from the value's runtime class; canBeSet refuses a
                    // narrowing store before the value is converted.
                    Type id = Type.GetTypeFromHandle(value.getClass());

                    canBeSet(id, Type.BooleanType);

                    boolean[] tmpArr = (boolean[]) array;
                    tmpArr[index] = ((IConvertible) value).ToBoolean(null);
                } else if (array instanceof byte[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());

                    canBeSet(id, Type.SByteType);

                    byte[] tmpArr = (byte[]) array;
                    // A Java byte[] holds SByte values, so the check targets SByteType and the
                    // value goes through ToSByte.
                    tmpArr[index] = ((IConvertible) value).ToSByte(null);
                } else if (array instanceof ClrUInt8Array) {
                    Type id = Type.GetTypeFromHandle(value.getClass());

                    canBeSet(id, Type.ByteType);

                    byte[] tmpArr = ((ClrUInt8Array) array).getArray();
                    // Unsigned bytes are stored in a byte[] by keeping the low 8 bits; 200 is held
                    // as the bit pattern of −56 and read back as 200 through the wrapper.
                    tmpArr[index] = (byte) ((IConvertible) value).ToByte(null);
                } else if (array instanceof char[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());

                    canBeSet(id, Type.CharType);

                    char[] tmpArr = (char[]) array;
                    tmpArr[index] = ((IConvertible) value).ToChar(null);
                } else if (array instanceof short[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.Int16Type);

                    short[] tmpArr = (short[]) array;
                    tmpArr[index] = ((IConvertible) value).ToInt16(null);
                } else if (array instanceof ClrUInt16Array) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.UInt16Type);
                    short[] tmpArr = ((ClrUInt16Array) array).getArray();
                    // Unsigned 16-bit values keep their low 16 bits in a short[]; 65535 is held as
                    // −1.
                    tmpArr[index] = (short) ((IConvertible) value).ToUInt16(null);
                } else if (array instanceof int[]) {

                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.Int32Type);
                    int[] tmpArr = (int[]) array;
                    tmpArr[index] = ((IConvertible) value).ToInt32(null);
                } else if (array instanceof ClrUInt32Array) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.UInt32Type);
                    int[] tmpArr = ((ClrUInt32Array) array).getArray();
                    tmpArr[index] = ((IConvertible) value).ToUInt32(null);
                } else if (array instanceof long[]) {

                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.Int64Type);
                    long[] tmpArr = (long[]) array;
                    tmpArr[index] = ((IConvertible) value).ToInt64(null);
                } else if (array instanceof ClrUInt64Array) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.UInt64Type);
                    long[] tmpArr = ((ClrUInt64Array) array).getArray();
                    tmpArr[index] = ((IConvertible) value).ToUInt64(null);
                } else if (array instanceof float[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());

                    canBeSet(id, Type.SingleType);
                    float[] tmpArr = (float[]) array;
                    tmpArr[index] = ((IConvertible) value).ToSingle(null);
                } else if (array instanceof double[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.DoubleType);
                    double[] tmpArr = (double[]) array;
                    tmpArr[index] = ((IConvertible) value).ToDouble(null);
                } else if(array instanceof Decimal[]) {
                    Type id = Type.GetTypeFromHandle(value.getClass());
                    canBeSet(id, Type.DecimalType);
                    Decimal[] tmpArr = (Decimal[]) array;
                    tmpArr[index] = ((IConvertible) value).ToDecimal(null);
                } else {
                    // An IConvertible value headed for any array kind not listed above is refused.
                    throw new ArgumentException(Environment.GetResourceString("Arg_Need1DArray"));
                }
            } else {
                // Other stores go through reflection, which also covers reference arrays and
                // IConvertible values whose target is neither primitive, wrapper nor Decimal
                // storage.
                java.lang.reflect.Array.set(array, index, value);
            }
        } catch (ArgumentException ex) {
            // ArgumentException from canBeSet is caught ahead of the IllegalArgumentException
            // handler and passed on unchanged.
            throw ex;
        } catch (IllegalArgumentException ex) {
            // Reflection reports a component-type mismatch or failed unboxing as
            // IllegalArgumentException; it is turned into the CLR InvalidCastException.
            throw new InvalidCastException(Environment.GetResourceString("InvalidCast_StoreArrayElement"));
        }
    }


    /**
     * Allows only widening stores from the value's type, first argument, into the array's element
     * type, second argument; anything else raises ArgumentException with the "Arg_PrimWiden"
     * message. Storing Int16 into an Int64 array passes, while Int32 into an Int16 array throws.
     * Source types not listed, such as Boolean, pass without a check.
     */
    private static void canBeSet(Type object, Type array) {
        // Byte is handled by exclusion: only Char and SByte targets are refused, every other
        // target passes.
        if (object.Equals(Type.ByteType)) {
            if (array.Equals(Type.CharType) || array.Equals(Type.SByteType)) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }
        } else if (object.Equals(Type.SByteType)) {
            // SByte may widen to signed integral, floating and Decimal targets, but to no unsigned
            // or Char target.
            if (!(array.Equals(Type.Int16Type) ||
                    array.Equals(Type.SByteType) ||
                    array.Equals(Type.Int32Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }
        } else if (object.Equals(Type.Int16Type)) {
            if (!(array.Equals(Type.Int16Type) ||
                    array.Equals(Type.Int32Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.UInt16Type)) {
            if (!(array.Equals(Type.UInt16Type) ||
                    array.Equals(Type.UInt32Type) ||
                    array.Equals(Type.Int32Type) ||
                    array.Equals(Type.UInt64Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }
        } else if (object.Equals(Type.CharType)) {
            if (!(array.Equals(Type.CharType) ||
                    array.Equals(Type.UInt16Type) ||
                    array.Equals(Type.UInt32Type) ||
                    array.Equals(Type.Int32Type) ||
                    array.Equals(Type.UInt64Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.Int32Type)) {
            if (!(array.Equals(Type.Int32Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.UInt32Type)) {
            if (!(array.Equals(Type.UInt32Type) ||
                    array.Equals(Type.Int64Type) ||
                    array.Equals(Type.UInt64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.Int64Type)) {
            if (!(array.Equals(Type.Int64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.UInt64Type)) {
            if (!(array.Equals(Type.UInt64Type) ||
                    array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType) ||
                    array.Equals(Type.DecimalType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }
        } else if (object.Equals(Type.SingleType)) {
            // Single widens only to Single or Double; a Single headed for an integral array is
            // refused.
            if (!(array.Equals(Type.SingleType) ||
                    array.Equals(Type.DoubleType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        } else if (object.Equals(Type.DecimalType)) {
            // A Decimal value is accepted only into Single, Double or Decimal arrays.
            if (!(array.Equals(Type.SingleType) ||
                    array.Equals(Type.DecimalType)||
                    array.Equals(Type.DoubleType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }
        } else if (object.Equals(Type.DoubleType)) {
            // Double is accepted only into a Double array.
            if (!(array.Equals(Type.DoubleType))) {
                throw new ArgumentException(Environment.GetResourceString("Arg_PrimWiden"));
            }

        }
    }


    public static void SetValue(Object array, Object value, long index1, long index2) {
        // Narrows both indexes to int with casts, then uses the int overload.
        SetValue(array, value, (int)index1, (int)index2);
    }


    public static void SetValue(Object array, Object value, int index1, int index2)    {
        if(array == null) throw new NullReferenceException();
        if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
        MultiDimArray marray = (MultiDimArray) array;
        if(marray.getRank() != 2) throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
        if(index1 >= 0 && index1 < marray.getLength(0)){

            if(index2 >= 0 && index2 < marray.getLength(1)){
                Object arr = marray.getArray();
                // Same row-major position as the two-index GetValue; for lengths {3, 4}, (1, 3)
                // maps to 1·4 + 3 = 7.
                int ind = index1*marray.getLength(1) + index2;
                setValueInArray(arr, value, ind);
            } else {
                throw new IndexOutOfRangeException();
            }
        } else {
            throw new IndexOutOfRangeException();
        }

    }


    public static void SetValue(Object array, Object value,long index1, long index2, long index3)    {
        SetValue(array, value, (int)index1, (int)index2, (int)index3);
    }


    public static void SetValue(Object array, Object value,int index1, int index2, int index3)    {
        if(array == null) throw new NullReferenceException();
        if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
        MultiDimArray marray = (MultiDimArray) array;
        if(marray.getRank() != 3) throw new ArgumentException(Environment.GetResourceString("Arg_RankIndices"));
        if(index1 >= 0 && index1 < marray.getLength(0)){

            if(index2 >= 0 && index2 < marray.getLength(1)){
                if(index3 >= 0 && index3 < marray.getLength(2)){

                    Object arr = marray.getArray();
                    // Same three-dimension position as the three-index GetValue; for lengths {2,
                    // 3, 4}, (0, 1, 2) gives 2 + (1 + 0)·4 = 6.
                    int ind = index3 + (index2 + index1*marray.getLength(1))*marray.getLength(2);
                    setValueInArray(arr, value, ind);
                } else {
                    throw new IndexOutOfRangeException();
                }
            } else {
                throw new IndexOutOfRangeException();
            }
        } else {
            throw new IndexOutOfRangeException();
        }
    }


    public static void SetValue(Object array, Object value, long[] indices) {
        // Null and empty index arrays both raise ArgumentNullException; a single index takes the
        // one-dimension SetValue path.
        if(indices == null || indices.length == 0){
            throw new ArgumentNullException("indices");
        }
        if(indices.length == 1){
            SetValue(array, value, indices[0]);
        } else {
            if(array == null) throw new NullReferenceException();
            if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
            MultiDimArray marray = (MultiDimArray) array;

            // computeInnerInd maps the indices to the flat slot, which is then written through
            // setValueInArray with full conversion checks.
            int ind = marray.computeInnerInd(indices);
            Object arr = marray.getArray();
            setValueInArray(arr, value, ind);
        }
    }


    public static void SetValue(Object array, Object value, int[] indices) {
        if(indices == null || indices.length == 0){
            throw new ArgumentNullException("indices");
        }
        if(indices.length == 1){
            SetValue(array, value, indices[0]);
        } else {
            if(array == null) throw new NullReferenceException();
            if(!(array instanceof MultiDimArray)) throw new ArgumentException(Environment.GetResourceString("Arg_Need2DArray"));
            MultiDimArray marray = (MultiDimArray) array;

            int ind = marray.computeInnerInd(indices);
            Object arr = marray.getArray();
            setValueInArray(arr, value, ind);
        }
    }

    public static void Sort(Object array) {
        if (array == null) {
            throw new ArgumentNullException("array", Environment.GetResourceString("ArgumentNull_Array"));
        }
        // Sorts the whole array with no items array and the default comparer; the other short
        // overloads below fill in their missing arguments in the same way.
        Sort(array, null, 0,ArrayStaticWrapper.get_Length(array), null);
    }

    public static void Sort(Object keys, IComparer comparer) {
        if (keys == null) {
            throw new ArgumentNullException("array", Environment.GetResourceString("ArgumentNull_Array"));
        }
        Sort(keys, null, 0,ArrayStaticWrapper.get_Length(keys), comparer);
    }


    public static void Sort(Object keys, int index, int length){
        // This overload and the next do not test keys for null themselves; the full overload does.
        Sort(keys, null, index,length, null);
    }


    public static void Sort(Object keys, int index, int length, IComparer comparer){
        Sort(keys, null, index,length,comparer);
    }


    public static void Sort(Object keys, Object items, IComparer comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        Sort(keys, items, 0,ArrayStaticWrapper.get_Length(keys), comparer);
    }



    public static void Sort(Object keys, Object items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        Sort(keys, items, 0,ArrayStaticWrapper.get_Length(keys), null);
    }



    public static void Sort(Object keys, Object items, int index, int length) {
        Sort(keys, items, index,length, null);
    }

    public static void Sort(Object keys, Object items, int index, int length, IComparer comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        // keys must be rank 1, and so must items when it is given; a null items array skips its
        // checks.
        if (ArrayStaticWrapper.get_Rank(keys) != 1 || items != null && get_Rank(items) != 1) {
            throw new RankException(Environment.GetResourceString("Rank_MultiDimNotSupported"));
        }
        // Negative arguments raise ArgumentOutOfRangeException naming "length" when length is
        // negative, otherwise "index".
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0 ? "length" : "index"), Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }
        // The range must fit inside keys and, when present, inside items. With 5 keys, index 3 and
        // length 3, 3 + 3 = 6 exceeds 5 and ArgumentException is thrown.
        if (index + length > ArrayStaticWrapper.get_Length(keys) || items != null && index + length > ArrayStaticWrapper.get_Length(items)) {
            throw new ArgumentException(Environment.GetResourceString("Argument_InvalidOffLen"));
        }
        // Empty ranges and empty arrays return before the comparer default and the type lookup.
        if (length == 0 || ArrayStaticWrapper.get_Length(keys) == 0) {
            return;
        }
        if (comparer == null) {
            comparer = Comparer.Default;
        }
        Type type = ObjectStaticWrapper.GetType(keys);
        Type elementType = type.GetElementType();
        // The element type code of keys alone selects the SortHelper method; items is passed along
        // untouched here.
        int typeCode = Type.GetTypeCode(elementType);
        switch (typeCode) {
        case 1:
            SortHelper.SortObject(keys, items, index, length, comparer);
            return;
        case 3:
            SortHelper.SortBoolean(keys, items, index, length, comparer);
            return;
        case 4:
            SortHelper.SortChar(keys, items, index, length, comparer);
            return;
        case 5:
            SortHelper.SortSByte(keys, items, index, length, comparer);
            return;
        case 6:
            SortHelper.SortByte(keys, items, index, length, comparer);
            return;
        case 7:
            SortHelper.SortShort(keys, items, index, length, comparer);
            return;
        case 8:
            SortHelper.SortUShort(keys, items, index, length, comparer);
            return;
        case 9:
            SortHelper.SortInt(keys, items, index, length, comparer);
            return;
        case 10:
            SortHelper.SortUInt(keys, items, index, length, comparer);
            return;
        case 11:
            SortHelper.SortLong(keys, items, index, length, comparer);
            return;
        case 12:
            SortHelper.SortULong(keys, items, index, length, comparer);
            return;
        case 13:
            SortHelper.SortFloat(keys, items, index, length, comparer);
            return;
        case 14:
            SortHelper.SortDouble(keys, items, index, length, comparer);
            return;
        case 18:
            SortHelper.SortString(keys, items, index, length, comparer);
            return;
        default:
            // Unlisted type codes end in IllegalArgumentException, unlike BinarySearch, which
            // throws ArgumentException.
            throw new IllegalArgumentException("The argument is not of type array");
        }
    }

    /**
     * Records that an array's stored numbers represent values of the given enum Type; a second
     * call for the same array replaces the entry.
     */
    public static void associateEnumArray(Object array, Type type){
        ARRAYS_ENUMS_MAP.put(array, type);
    }

    /**
     * Returns null when the array was never registered as an enum array.
     */
    public static Type getEnumElementType(Object array){
        return (Type) ARRAYS_ENUMS_MAP.get(array);
    }

    /**
     * Copies the enum association from the source to the cloned array; copy is returned either way
     * so callers can wrap their clone call.
     */
    private static Object keepEnumType(Object array, Object copy){
        Type enumType = getEnumElementType(array);
        if (enumType != null) {
            associateEnumArray(copy, enumType);
        }
        return copy;
    }

    private static int IndexOf(boolean[] array, int index, int length, boolean value){
        // The primitive IndexOf helpers below scan forward from index through index + length − 1
        // and return the first match, or −1. Callers have already checked the range. The float and
        // double versions compare with ==, so NaN never matches and −0.0 matches 0.0.
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(byte[] array, int index, int length, byte value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(short[] array, int index, int length, short value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(int[] array, int index, int length, int value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(long[] array, int index, int length, long value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int IndexOf(float[] array, int index, int length, float value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(double[] array, int index, int length, double value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(char[] array, int index, int length, char value){
        int end = index + length;

        for (; index < end; index++){
            if  (array[index] == value){
                return index;
            }
        }
        return -1;
    }

    private static int IndexOf(Object[] array, int index, int length, Object value){
        int end = index + length;

        for (; index < end; index++){
            Object o = array[index];
            // The identity test finds a null value in a null slot and skips equals for the same
            // reference.
            if  (o == value){
                return index;
            }
            // Otherwise the element's own equals decides; a null element is skipped, since calling
            // equals on it is not possible.
            if (o != null && o.equals(value)) {
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(boolean[] array, int index, int length, boolean value){
        // The LastIndexOf helpers below scan backward from index down to index − length + 1. With
        // index 4 and length 3, end is 1 and the loop visits 4, 3 and 2.
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(byte[] array, int index, int length, byte value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(short[] array, int index, int length, short value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(int[] array, int index, int length, int value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(long[] array, int index, int length, long value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(float[] array, int index, int length, float value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(double[] array, int index, int length, double value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(char[] array, int index, int length, char value){
        int end = index - length;

        for(; index > end; index--){
            if(array[index] == value){
                return index;
            }
        }
        return -1;
    }


    private static int LastIndexOf(Object[] array, int index, int length, Object value){
        int end = index - length;

        for(; index > end; index--){
            Object o = array[index];

            // As in the forward search, identity catches null values before the element's equals
            // is tried.
            if(o == value){
                return index;
            } else if(o != null && o.equals(value)) {
                return index;
            }
        }
        return -1;
    }

    private static void Reverse(boolean[] array, int index, int length){
        // The Reverse helpers below swap elements from both ends moving inward until the pointers
        // meet. With index 1 and length 4 they swap positions 1 with 4 and 2 with 3; an odd-length
        // range leaves its middle element in place.
        int left = index;
        int right = index + length - 1;
        while (left < right){
            boolean temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(byte[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            byte temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(short[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            short temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(int[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            int temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(long[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            long temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(float[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            float temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(double[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            double temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(char[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            char temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    private static void Reverse(Object[] array, int index, int length){
        int left = index;
        int right = index + length - 1;
        while (left < right){
            Object temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }


    /**
     * Prints String keys next to int items, sorts the keys with the items as a second array, and
     * prints the pairs again.
     */
    public static void main(String[] args) {
        String[] arr = {"e", "r", "a", "f", "c"};
        int[] arr1 = {5,2,6,4,1};
        for(int i = 0;i < arr1.length ; i++){
            System.out.println(arr1[i] + " : " + arr[i]);
        }
        ArrayStaticWrapper.Sort(arr, arr1);
        for(int i = 0;i < arr1.length ; i++){
            System.out.println(arr1[i] + " : " + arr[i]);
        }
    }

    /**
     * Enumerator over a one-dimensional view of an array. Position −1 means before the first
     * element and _endIndex means past the last. Reads go through GetValue, so enum arrays and
     * unsigned wrappers yield CLR values.
     */
    static class SZArrayEnumerator implements IEnumerator, ICloneable, Cloneable {

        private Object _array;
        private int _index;
        /**
         * Length captured at construction, so the enumerator walks exactly that many positions.
         */
        private int _endIndex;

        /**
         * Leaves all fields at their defaults: a null array, index 0 and end 0.
         */
        public SZArrayEnumerator(ITypeable iTypeable) {}

        public SZArrayEnumerator(Object array){
            _array = array;
            _index = -1;
            _endIndex = ArrayStaticWrapper.get_Length(array);
        }

        /**
         * Object.clone gives a shallow copy that shares the array but has its own position, so the
         * copy advances independently.
         */
        public Object Clone() {
            Object obj = null;
            try {
                obj = clone();
            }
            catch (CloneNotSupportedException e){
                //shouldn't happen
            }
            return obj;
        }

        /**
         * Advances until the position reaches _endIndex, then stays there. For two elements,
         * successive calls move −1→0 (true), 0→1 (true) and 1→2 (false); later calls keep
         * returning false.
         */
        public boolean MoveNext() {

            if (_index < _endIndex) {
                _index++;
                return _index < _endIndex;
            }
            return false;
        }

        /**
         * Moves back to before the first element; the length captured at construction is kept.
         */
        public void Reset() {
            _index = -1;
        }

        public Object get_Current() {
            // Reading before the first MoveNext or after the end raises InvalidOperationException
            // with separate messages for each case.
            if(_index < 0) {
                throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_EnumNotStarted"));
            }
            if(_index >= _endIndex) {
                throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_EnumEnded"));
            }

            return ArrayStaticWrapper.GetValue(_array, _index);
        }
    }


    /**
     * These static fields cache the Class objects used by Clone, CreateInstance and
     * setValueInArray. Each is filled through loadClass on first use and stays null until then.
     */
    static Class valueTypeClass;

    static Class clrInt32Class;
    static Class clrUInt32Class;

    static Class clrInt16Class;
    static Class clrUInt16Class;

    static Class clrInt64Class;
    static Class clrUInt64Class;

    static Class clrDoubleClass;
    static Class clrByteClass;
    static Class clrSByteClass;

    static Class clrSingleClass;
    static Class clrCharClass;
    static Class clrBooleanClass;
    static Class decimalClass;

    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError so callers can load
     * classes inside expressions without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Because T appears only in the throws clause, Java infers it as RuntimeException at each
     * call, so the compiler asks for no declaration while the original throwable is thrown
     * unchanged. The RuntimeException return type lets callers write "throw rethrow(t)" so the
     * compiler knows that branch ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

}
