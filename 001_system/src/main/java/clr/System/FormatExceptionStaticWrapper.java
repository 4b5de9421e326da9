/*
 * Static bridge for .NET `FormatException`, built as `system.FormatException` and handed back as
 * `IllegalArgumentException`. Cast, type-test and property helpers work on that Java type through
 * `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.FormatException;
import system.Reflection.MethodBase;

public class FormatExceptionStaticWrapper extends ExceptionStaticWrapper 
{
    /**
     * Each constructor overload forwards its arguments to the matching `system.FormatException`
     * constructor.
     */
    public static IllegalArgumentException FormatExceptionCtor()
    {
        return new FormatException();
    }

    public FormatExceptionStaticWrapper() {
    }

    public FormatExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }


    public static IllegalArgumentException FormatExceptionCtor(String str)
    {
        return new FormatException(str);
    }

    public static IllegalArgumentException FormatExceptionCtor(String msg, Throwable inner)
    {
        return new FormatException(msg, inner);
    }

    /**
     * A failed cast throws `ClassCastException`; `FormatExceptionIsInstOf` returns null instead.
     */
    public static IllegalArgumentException FormatExceptionCastClass(Object excep) {
        return (IllegalArgumentException) excep;
    }

    public static IllegalArgumentException FormatExceptionIsInstOf(Object obj) {
        if (obj instanceof IllegalArgumentException) {
            return (IllegalArgumentException) obj;
        } else  {
            return null;
        }
    }

    /**
     * No copy is made; the same instance is returned.
     */
    protected static Object clone(IllegalArgumentException obj) {
        return obj;
    }

    /**
     * The call is qualified with `ExceptionStaticWrapper`; unqualified, it would resolve to this
     * overload and recurse.
     */
    public static Throwable get_InnerException(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
