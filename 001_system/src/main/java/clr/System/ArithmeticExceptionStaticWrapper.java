/*
 * Static bridge mapping .NET `ArithmeticException` onto `java.lang.ArithmeticException`. Instances
 * are built as `system.ArithmeticException` and returned as the Java type. Cast, type-test and
 * property helpers then operate on that Java type, delegating to `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.Reflection.MethodBase;

public class ArithmeticExceptionStaticWrapper extends ExceptionStaticWrapper 
{
    
    public ArithmeticExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ArithmeticExceptionStaticWrapper() {
    }

    public static ArithmeticException ArithmeticExceptionCtor()
    {
        // The name is written fully qualified because the simple name `ArithmeticException` in
        // this file refers to `java.lang.ArithmeticException`.
        return new system.ArithmeticException();
    }

    public static ArithmeticException ArithmeticExceptionCtor(String str)
    {
        return new system.ArithmeticException(str);
    }

    public static ArithmeticException ArithmeticExceptionCtor(String msg, Throwable inner)
    {
        return new system.ArithmeticException(msg, inner);
    }

    /**
     * A failed cast throws `ClassCastException`; `ArithmeticExceptionIsInstOf` returns null for
     * the same input.
     */
    public static ArithmeticException ArithmeticExceptionCastClass(Object excep) {
        return (ArithmeticException) excep;
    }

    public static ArithmeticException ArithmeticExceptionIsInstOf(Object obj) {
        if (obj instanceof ArithmeticException) {
            return (ArithmeticException) obj;
        } else  {
            return null;
        }
    }

    protected static Object clone(ArithmeticException obj) {
        return obj;
    }


    /**
     * The class qualifier is required to reach the `Throwable` overload. Without it the call would
     * select this `ArithmeticException` overload and never terminate.
     */
    public static Throwable get_InnerException(ArithmeticException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(ArithmeticException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
