/*
 * Static helpers that give any Java `Throwable` the .NET exception properties: message, inner
 * exception, source, help link, `HResult`, target site, stack trace and string form. Most getters
 * first defer to `IExceptionInfo` when the throwable implements it. Otherwise they fall back to
 * `system.Exception` accessors, standard `Throwable` data, or two weak maps keyed by exception.
 * `toString` combines `get_Message`, `get_InnerException` and `buildStackTrace` into one text. The
 * exception-specific wrappers route their typed overloads here.
 */
package clr.System;

import clr.compiler.ITypeable;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import system.Environment;
import system.IExceptionInfo;
import system.NotImplementedException;
import system.NotSupportedException;
import system.NullReferenceException;
import system.Reflection.MethodBase;
import system.Type;

public class ExceptionStaticWrapper extends ObjectStaticWrapper 
{
    /**
     * Weak keys let a source or help link stored for a plain Java throwable disappear once that
     * throwable is garbage collected. The synchronized wrapper guards these static maps shared by
     * every caller.
     */
    private static final Map EXCEPTION_SOURCE  =  Collections.synchronizedMap(new WeakHashMap());
    private static final Map EXCEPTION_HELP_LINK  =  Collections.synchronizedMap(new WeakHashMap());

    public ExceptionStaticWrapper(ITypeable instance) {
        super(instance);
    }

    public ExceptionStaticWrapper() {
    }

    public static Throwable ExceptionCtor()
    {
        // This default text has the same form that `get_Message` builds for a throwable with a
        // null message.
        return new system.Exception("Exception of type System.Exception was thrown.");
    }

    public static Throwable ExceptionCtor(String message)
    {
        return new system.Exception(message);
    }

    public static Throwable ExceptionCtor(String message, Throwable innerException)
    {
        return new system.Exception(message, innerException);
    }

    public static Throwable ExceptionIsInstOf(final Object exp){
        if (exp instanceof Throwable) {
            return (Throwable)exp;
        } else {
            return null;
        }
    }

    public static Throwable ExceptionCastClass(final Object exp)
     throws ClassCastException
    {
        return (Throwable)exp;
    }

    public static String get_StackTrace(Throwable e){
        return buildStackTrace(e);
    }

    /**
     * Resolution order: `IExceptionInfo` first, then Java's `getMessage()`. A null Java message is
     * replaced by "Exception of type <.NET class name> was thrown.", so this never returns null
     * for a non-`IExceptionInfo` throwable.
     */
    public static String get_Message(Throwable e)
    {
        if (e instanceof IExceptionInfo) {
          return ((IExceptionInfo)e).get_Message();
        }
        String retValue = e.getMessage();
        if(retValue==null) {
            retValue = new StringBuffer()
                .append("Exception of type ")
                .append(Type.getDotNetClassName(e))
                .append(" was thrown.")
                .toString();
        }
        return retValue;
    }

    /**
     *  A bridge to get_Message
     */
    public static String getMessage(Throwable e) {
        return get_Message(e);
    }

    /**
     * A null argument raises `NullReferenceException` rather than Java's `NullPointerException`.
     * Lookup order is `IExceptionInfo`, then `system.Exception`, then Java's `getCause()`.
     */
    public static Throwable get_InnerException(Throwable e) {
        if (e==null) {
            throw new NullReferenceException();
        }
        if (e instanceof IExceptionInfo) {
            return ((IExceptionInfo)e).get_InnerException();
        }
        if (e instanceof system.Exception) {
            return ((system.Exception)e).get_InnerException();
        }
        return e.getCause();
    }

    /**
     * For throwables that are neither `IExceptionInfo` nor `system.Exception`, the call does
     * nothing and the inner exception is not recorded.
     */
    public static void set_InnerException(final Throwable e, Throwable inner)
    {
        if (e instanceof IExceptionInfo) {
            ((IExceptionInfo)e).set_InnerException(inner);
        }
        else if (e instanceof system.Exception)
        {
            ((system.Exception)e).set_InnerException(inner);
        }
    }

    /**
     * Walks the inner-exception chain to its last element. For example, A with inner B, whose
     * inner is C, returns C; an exception with no inner returns itself.
     */
    public static Throwable GetBaseException(Throwable e)
    {
        if (e == null) {
            throw new NullReferenceException();
        }
        
        Throwable next;
        Throwable current = e;

        for (next = get_InnerException(current);next != null ;next = get_InnerException(current)) {
            current = next;
        }

        return current;
    }


    /**
     * Only `IExceptionInfo` implementations can answer; every other throwable gets
     * `NotImplementedException`.
     */
    public static MethodBase get_TargetSite(Throwable e){
        if (e instanceof IExceptionInfo) {
            return ((IExceptionInfo)e).get_TargetSite();
        }
        throw new NotImplementedException(
            "The method get_TargetSite in class ExceptionStaticWrapper is not supported");
    }

    /**
     * Falls back to the weak map, so this returns null when no link was ever set, unlike
     * `get_Source`, which supplies a default.
     */
    public static String get_HelpLink(Throwable e){
        if (e==null) {
            throw new NullReferenceException();
        }
        if (e instanceof IExceptionInfo) {
            return ((IExceptionInfo)e).get_HelpLink();
        }
        
        final String source  =  (String) EXCEPTION_HELP_LINK.get(e);
        return source;
    }

    /**
     * A null exception falls to the map branch, where the synchronized `WeakHashMap` accepts null
     * as a key.
     */
    public static void set_HelpLink(Throwable e, String link)
    {
        if (e instanceof IExceptionInfo) {
            ((IExceptionInfo)e).set_HelpLink(link);
        } else {
            EXCEPTION_HELP_LINK.put(e, link);
        }
    }

    /**
     * Unlike the help link, a missing source is reported as "unknown" rather than null.
     */
    public static String get_Source(Throwable e){
        if (e==null) {
            throw new NullReferenceException();
        }
        if (e instanceof IExceptionInfo) {
            return ((IExceptionInfo)e).get_Source();
        }
        
        final String source  =  (String) EXCEPTION_SOURCE.get(e);
        if(source==null)
            return "unknown";
        return source;
    }

    public static void set_Source(Throwable e, String source)
    {
        if (e instanceof IExceptionInfo) {
            ((IExceptionInfo)e).set_Source(source);
        } else {
            EXCEPTION_SOURCE.put(e, source);
        }
    }

    /**
     * Plain Java throwables have nowhere to store an `HResult`, so they get
     * `NotSupportedException`.
     */
    public static void set_HResult(Throwable e, int value)
    {
        if (e instanceof IExceptionInfo) {
            ((IExceptionInfo)e).set_HResult(value);
        }
        else
            throw new NotSupportedException();
    }

    /**
     * Without `IExceptionInfo`, the code is chosen by the first `instanceof` test that matches, so
     * the order of these checks decides the result for exception subclasses. A throwable matching
     * none of the listed families gets the final general value.
     */
    public static int get_HResult(Throwable e){
        if (e==null) {
            throw new NullReferenceException();
        }
        if (e instanceof IExceptionInfo) {
            return ((IExceptionInfo)e).get_HResult();
        }
        if (e instanceof NullReferenceException) {
            return (int) 0x80004003L;
        }
        if (e instanceof IllegalArgumentException) {
            return (int) 0x80070057L;
        }
        if (e instanceof OutOfMemoryError) {
            return (int) 0x8007000EL;
        }
        if (e instanceof StackOverflowError) {
            return (int) 0x800703E9L;
        }
        if (e instanceof ArithmeticException) {
            return (int) 0x80070216L;
        }
        if (e instanceof ArrayStoreException) {
            return (int) 0x80131503L;
        }
        if (e instanceof NumberFormatException) {
            return (int) 0x80131537L;
        }
        if (e instanceof IndexOutOfBoundsException) {
            return (int) 0x80131508L;
        }
        if (e instanceof ClassCastException) {
            return (int)0x80004002L;
        }
        if (e instanceof UnsupportedOperationException) {
            return (int) 0x80131515L;
        }
        if (e instanceof SecurityException) {
            return (int) 0x80070005L;
        }
        return (int) 0x80131500L;
    }

    /**
     * Casts to `Throwable`, so a non-throwable argument raises `ClassCastException`.
     */
    public static String toString(Object obj){
        return toString((Throwable)obj);
    }

    /**
     * Emits one "\tat <frame>\n" line per stack element, pre-sizing the buffer at 100 characters
     * per frame. An empty trace yields "".
     */
    public static String buildStackTrace(Throwable exception) {
        StackTraceElement[] trace = exception.getStackTrace();
        if (trace == null) {
            return "";
        } 
            
        StringBuffer result = new StringBuffer(trace.length * 100 );
        for (int i = 0; i < trace.length; i++) {
            result.append("\tat ").append(trace[i]).append('\n');
        }

        return result.toString();
    }

    /**
     * Output shape: "<.NET name>: <message>", then, if there is an inner exception, " ---> " with
     * the inner's Java `toString()`, a newline, the inner stack, and "   --- End of inner
     * exception stack trace ---". The result always ends with a newline and the outer stack.
     */
    public static String toString(Throwable e){
        String excClassName = Type.getDotNetClassName(e);
        StringBuffer buffer = new StringBuffer(1024);
        buffer.append(excClassName).append(':').append(' ').append(get_Message(e));

        Throwable innerException = get_InnerException(e);
        if (innerException != null) {
            buffer.append(" ---> ");
            boolean newLine = false;
            buffer.append(innerException.toString());
            buffer.append(Environment.get_NewLine());
            String stack = buildStackTrace(innerException);
            buffer.append(stack);
            // Every stack line from `buildStackTrace` ends in '\n', so the extra newline is added
            // only when the inner stack is empty.
            newLine = stack.endsWith("\n");
            if (!newLine) {
                buffer.append(Environment.get_NewLine());
            }
            buffer.append("   ");
            buffer.append("--- End of inner exception stack trace ---");
        }
        buffer.append(Environment.get_NewLine());
        buffer.append(get_StackTrace(e));
        return buffer.toString();
    }

    /**
     * Returns the same instance; exceptions are not copied.
     */
    protected static Object clone(Throwable obj){
        return obj;    
    }
}
