/*
 * Static bridge presenting .NET `ArrayTypeMismatchException` as Java's `ArrayStoreException`. The
 * constructor helpers create `system.ArrayTypeMismatchException` objects returned under the Java
 * type. Cast, type-test and property helpers operate on `ArrayStoreException` through
 * `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.ArrayTypeMismatchException;
import system.Reflection.MethodBase;

public class ArrayTypeMismatchExceptionStaticWrapper extends ExceptionStaticWrapper 
{

    public ArrayTypeMismatchExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ArrayTypeMismatchExceptionStaticWrapper() {
    }

    /**
     * Each overload forwards its arguments directly to the matching
     * `system.ArrayTypeMismatchException` constructor.
     */
    public static ArrayStoreException ArrayTypeMismatchExceptionCtor()
    {
        return new ArrayTypeMismatchException();
    }

    public static ArrayStoreException ArrayTypeMismatchExceptionCtor(String str)
    {
        return new ArrayTypeMismatchException(str);
    }

    public static ArrayStoreException ArrayTypeMismatchExceptionCtor(String msg, Throwable inner)
    {
        return new ArrayTypeMismatchException(msg, inner);
    }

    public static ArrayStoreException ArrayTypeMismatchExceptionCastClass(Object excep) {
        return (ArrayStoreException) excep;
    }

    /**
     * Returns the object typed as `ArrayStoreException` when it is one, otherwise null, so it
     * never throws.
     */
    public static ArrayStoreException ArrayTypeMismatchExceptionIsInstOf(Object obj) {
        if (obj instanceof ArrayStoreException) {
            return (ArrayStoreException) obj;
        } else  {
            return null;
        }
    }

    /**
     * Returns the same instance rather than a copy.
     */
    protected static Object clone(ArrayStoreException obj) {
        return obj;
    }


    /**
     * The call is qualified with `ExceptionStaticWrapper`; an unqualified call would pick this
     * narrower overload and recurse without end.
     */
    public static Throwable get_InnerException(ArrayStoreException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(ArrayStoreException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
