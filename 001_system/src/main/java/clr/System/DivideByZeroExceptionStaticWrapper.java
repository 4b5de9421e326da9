/*
 * Static bridge for .NET `DivideByZeroException`, built as `system.DivideByZeroException` and
 * returned as `java.lang.ArithmeticException`. It extends the arithmetic wrapper, so its static
 * helpers with the same signatures hide the parent's versions. Property access goes straight to
 * `ExceptionStaticWrapper`.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.DivideByZeroException;
import system.Reflection.MethodBase;

public class DivideByZeroExceptionStaticWrapper extends ArithmeticExceptionStaticWrapper 
{

    public DivideByZeroExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public DivideByZeroExceptionStaticWrapper() {
    }

    /**
     * Each overload forwards its arguments to the `system.DivideByZeroException` constructor with
     * the same shape.
     */
    public static ArithmeticException DivideByZeroExceptionCtor()
    {
        return new DivideByZeroException();
    }

    public static ArithmeticException DivideByZeroExceptionCtor(String str)
    {
        return new DivideByZeroException(str);
    }

    public static ArithmeticException DivideByZeroExceptionCtor(String msg, Throwable inner)
    {
        return new DivideByZeroException(msg, inner);
    }

    public static ArithmeticException DivideByZeroExceptionCastClass(Object excep) {
        return (ArithmeticException) excep;
    }

    /**
     * Matches any `ArithmeticException` and returns null otherwise, so it never throws.
     */
    public static ArithmeticException DivideByZeroExceptionIsInstOf(Object obj) {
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
     * This method hides the parent's same-signature static. The call is qualified to reach the
     * `Throwable` overload instead of calling back into itself.
     */
    public static Throwable get_InnerException(ArithmeticException e){
        return ExceptionStaticWrapper.get_InnerException(e);
    }

    public static MethodBase get_TargetSite(ArithmeticException e){
        return ExceptionStaticWrapper.get_TargetSite(e);
    }
}
