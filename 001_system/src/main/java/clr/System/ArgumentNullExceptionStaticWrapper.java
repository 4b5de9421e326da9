/*
 * Static bridge for .NET `ArgumentNullException`. Instances are created as
 * `system.ArgumentNullException` but returned as `IllegalArgumentException`. Casting, type tests
 * and property access work on that Java type, and property work is delegated to
 * `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.ArgumentNullException;
import system.Reflection.MethodBase;

public class ArgumentNullExceptionStaticWrapper extends ArgumentExceptionStaticWrapper 
{

    public ArgumentNullExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ArgumentNullExceptionStaticWrapper() {
    }

    public static IllegalArgumentException ArgumentNullExceptionCtor()
    {
        return new ArgumentNullException();
    }

    /**
     * This single-string overload passes the string as the parameter name, not as the message.
     */
    public static IllegalArgumentException ArgumentNullExceptionCtor(String paramName)
    {
        return new ArgumentNullException(paramName);
    }

    /**
     * The parameter name comes first and the message second, the reverse of the argument order
     * used by `ArgumentExceptionCtor(msg, paramName)`.
     */
    public static IllegalArgumentException ArgumentNullExceptionCtor(String paramName, String message)
    {
        return new ArgumentNullException(paramName, message);
    }

    public static IllegalArgumentException ArgumentNullExceptionCastClass(Object excep) {
        return (IllegalArgumentException) excep;
    }

    public static IllegalArgumentException ArgumentNullExceptionIsInstOf(Object obj) {
        if (obj instanceof IllegalArgumentException) {
            return (IllegalArgumentException) obj;
        } else  {
            return null;
        }
    }

    /**
     * Returns the argument itself, so no copy is made.
     */
    protected static Object clone(IllegalArgumentException obj) {
        return obj;
    }


    /**
     * The call is qualified with `ExceptionStaticWrapper` so it reaches the `Throwable` overload
     * there; an unqualified call would resolve back to this method.
     */
    public static Throwable get_InnerException(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
