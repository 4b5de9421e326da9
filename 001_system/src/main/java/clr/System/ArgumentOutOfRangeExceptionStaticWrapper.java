/*
 * Static bridge for .NET `ArgumentOutOfRangeException`. The constructor helpers build
 * `system.ArgumentOutOfRangeException` objects returned as `IllegalArgumentException`. The
 * remaining helpers cast, test type and read properties on that Java type by deferring to
 * `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.ArgumentOutOfRangeException;
import system.Reflection.MethodBase;

public class ArgumentOutOfRangeExceptionStaticWrapper extends ArgumentExceptionStaticWrapper 
{

    public ArgumentOutOfRangeExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ArgumentOutOfRangeExceptionStaticWrapper() {
    }

    public static IllegalArgumentException ArgumentOutOfRangeExceptionCtor()
    {
        return new ArgumentOutOfRangeException();
    }

    /**
     * A lone string is taken as the parameter name, not as the message.
     */
    public static IllegalArgumentException ArgumentOutOfRangeExceptionCtor(String paramName)
    {
        return new ArgumentOutOfRangeException(paramName);
    }

    public static IllegalArgumentException ArgumentOutOfRangeExceptionCtor(String paramName, String message)
    {
        return new ArgumentOutOfRangeException(paramName, message);
    }

    /**
     * The offending value is passed as an `Object` between the parameter name and the message, so
     * boxed primitives or any reference can be recorded.
     */
    public static IllegalArgumentException ArgumentOutOfRangeExceptionCtor(String paramName, Object actualValue, String message)
    {
        return new ArgumentOutOfRangeException(paramName, actualValue, message);
    }

    /**
     * A plain cast that throws `ClassCastException` on mismatch; the `IsInstOf` variant below
     * returns null instead.
     */
    public static IllegalArgumentException ArgumentOutOfRangeExceptionCastClass(Object excep) {
        return (IllegalArgumentException) excep;
    }

    public static IllegalArgumentException ArgumentOutOfRangeExceptionIsInstOf(Object obj) {
        if (obj instanceof IllegalArgumentException) {
            return (IllegalArgumentException) obj;
        } else  {
            return null;
        }
    }

    /**
     * Hands back the same instance rather than a copy.
     */
    protected static Object clone(IllegalArgumentException obj) {
        return obj;
    }


    /**
     * The call is qualified with `ExceptionStaticWrapper` because an unqualified call would
     * resolve to this more specific overload and recurse.
     */
    public static Throwable get_InnerException(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(IllegalArgumentException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
