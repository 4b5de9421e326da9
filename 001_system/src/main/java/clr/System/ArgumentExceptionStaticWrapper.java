/*
 * Static bridge methods that let compiled code treat the Java `IllegalArgumentException` family as
 * .NET `ArgumentException`. The constructor helpers build `system.ArgumentException` objects but
 * return them typed as the Java base class. The cast and type-test helpers, and the property
 * getters, work on that Java type and hand property work to `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.Reflection.MethodBase;

public class ArgumentExceptionStaticWrapper extends ExceptionStaticWrapper 
{

    public ArgumentExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ArgumentExceptionStaticWrapper() {
    }

    /**
     * Each constructor overload passes its arguments unchanged to the matching
     * `system.ArgumentException` constructor.
     */
    public static IllegalArgumentException ArgumentExceptionCtor()
    {
        return new ArgumentException();
    }

    public static IllegalArgumentException ArgumentExceptionCtor(String str)
    {
        return new ArgumentException(str);
    }

    public static IllegalArgumentException ArgumentExceptionCtor(String msg, Throwable inner)
    {
        return new ArgumentException(msg, inner);
    }

    public static IllegalArgumentException ArgumentExceptionCtor(String msg, String paramName, Throwable inner)
    {
        return new ArgumentException(msg, paramName, inner);
    }

    public static IllegalArgumentException ArgumentExceptionCtor(String msg, String paramName)
    {
        return new ArgumentException(msg, paramName);
    }

    /**
     * A plain Java cast, so a non-matching object raises `ClassCastException`, while
     * `ArgumentExceptionIsInstOf` returns null in that case instead.
     */
    public static IllegalArgumentException ArgumentExceptionCastClass(Object excep) {
        return (IllegalArgumentException) excep;
    }

    public static IllegalArgumentException ArgumentExceptionIsInstOf(Object obj) {
        if (obj instanceof IllegalArgumentException) {
            return (IllegalArgumentException) obj;
        } else  {
            return null;
        }
    }

    /**
     * No copy is made; the caller gets back the same exception instance.
     */
    protected static Object clone(IllegalArgumentException obj) {
        return obj;
    }


    /**
     * The call is qualified with `ExceptionStaticWrapper`. Unqualified, overload resolution would
     * pick this more specific `IllegalArgumentException` overload again and recurse forever.
     */
    public static Throwable get_InnerException(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
