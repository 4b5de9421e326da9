/*
 * Exposes debug assertions, failure reports, indented output and listener access as static calls
 * that forward unchanged to TraceImpl. Indentation, auto-flush and the listener collection
 * therefore live in TraceImpl, and Debug keeps no output state of its own. The nested DebugAttrib
 * builds the reflection picture of Debug: its create*Data methods register method, constructor,
 * property and type records by name through inherited add*Data calls. Most method records name one
 * of the methodAttr_N methods as a string, and those methods answer attribute queries with a
 * ConditionalAttribute for "DEBUG" or a boxed true. _GetType links the two parts by handing out
 * the single shared DebugAttrib instance.
 */
package system.Diagnostics;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;

/** Debug output and assertions.
 *
 * <p> Every member delegates to TraceImpl. In the type metadata the
 * methods carry a ConditionalAttribute for the "DEBUG" symbol.
*/
public final class Debug extends system.Object
    implements Cloneable, ITypeableImplementable
{
    /**
     * Holds the same value as DebugAttrib.serialVersionUID, and versionSignature below likewise
     * matches its DebugAttrib twin, so keep each pair in step if either value changes.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497;
    /**
     * Caches the Class object for Debug once _GetType has loaded it by name; it is static, so one
     * lookup serves every instance, and it stays null until the first _GetType call.
     */
    private static Class debugClass;

    /**
     * Private, so code outside this class cannot create a Debug with no arguments; the public
     * members are static and need no instance, and the ITypeable constructor further down is the
     * only other way to build one.
     */
    private Debug() { }

    /** Gets a value indicating whether Flush should be called
    * on the Listeners after every write.
    * @field
    */
    public static boolean get_AutoFlush()
    {
        // The flag is read from TraceImpl on each call rather than cached here, so it reflects any
        // change made through TraceImpl by other callers since the last read.
        return TraceImpl.get_AutoFlush();
    }

    /** Sets a value indicating whether Flush should be called
    * on the Listeners after every write.
    * @field
    */
    public static void set_AutoFlush(boolean value)
    {
        // Passes the value straight to TraceImpl; a later get_AutoFlush returns whatever TraceImpl
        // then holds, because no copy is kept in this class.
        TraceImpl.set_AutoFlush(value);
    }

    /** Gets the indent level.
    * @field
    */
    public static int get_IndentLevel()
    {
        // The level is kept by TraceImpl, so Indent, Unindent and set_IndentLevel called here or
        // elsewhere against TraceImpl all move the same number this getter returns.
        return TraceImpl.get_IndentLevel();
    }

    /** Sets the indent level.
    * @field
    */
    public static void set_IndentLevel(int value)
    {
        // No range check happens in this method: negative or very large values go through to
        // TraceImpl untouched, and any clamping or rejection is decided there.
        TraceImpl.set_IndentLevel(value);
    }

    /** Gets the number of spaces in an indent.
    * @field
    */
    public static int get_IndentSize()
    {
        // Reads the indent width from TraceImpl; the visible indentation of a line depends on both
        // this width and the level returned by get_IndentLevel.
        return TraceImpl.get_IndentSize();
    }

    /** Sets the number of spaces in an indent.
    * @field
    */
    public static void set_IndentSize(int value)
    {
        // Like set_IndentLevel, this forwards any int, zero and negative values included, without
        // checking it here.
        TraceImpl.set_IndentSize(value);
    }

    /** Gets the collection of Listeners that is monitoring the trace output.
    * @field
    */
    public static TraceListenerCollection get_Listeners()
    {
        // Returns the object TraceImpl hands back with no wrapper added, so anything a caller adds
        // to or removes from it acts on that same object.
        return TraceImpl.get_Listeners();
    }

    /** Checks a condition.
    *
    * @param condition condition to check for true/false
    */
    public static void Assert(boolean condition)
    {
        // Whether a false condition produces output, a dialog or an exception is decided by
        // TraceImpl; this overload carries no message, so only the bare failure is reported.
        TraceImpl.Assert(condition);
    }

    /** Checks a condition; if the condition is false, outputs a message.
    *
    * @param condition condition to check for true/false
    * @param message message to display
    */
    public static void Assert(boolean condition, String message)
    {
        // The message is passed along even when condition is true; Java evaluates the argument
        // before the call, so building an expensive message costs time whether or not the
        // assertion fails.
        TraceImpl.Assert(condition, message);
    }

    /** Checks a condition; if the condition is false, outputs two messages.
    *
    * @param condition condition to check for true/false
    * @param message message to display
    * @param detailMessage detailed message to display
    */
    public static void Assert(boolean condition, String message, String detailMessage)
    {
        // Takes the same path as the two-argument Assert but adds detailMessage, and both strings
        // are computed by the caller before the condition is looked at.
        TraceImpl.Assert(condition, message, detailMessage);
    }

    /** Closes the trace output.
    */
    public static void Close()
    {
        // Forwards to TraceImpl.Close; whether later Write calls still reach the listeners after
        // closing is decided there, not here.
        TraceImpl.Close();
    }

    /** Emits an error message.
    *
    * @param message the message to write
    */
    public static void Fail(String message)
    {
        // Unlike Assert, there is no condition: the message is handed to TraceImpl for reporting
        // on every call.
        TraceImpl.Fail(message);
    }

    /** Emits an error message and a detailed message.
    *
    * @param message the message to write
    * @param detailMessage the detailed message to write
    */
    public static void Fail(String message, String detailMessage)
    {
        // Same as the one-argument Fail with a second, detailed string; a null detailMessage is
        // passed through unchanged.
        TraceImpl.Fail(message, detailMessage);
    }

    /** Flushes the trace output.
    */
    public static void Flush()
    {
        // Pushes pending output through TraceImpl; with get_AutoFlush true this explicit call
        // matters less, as the flag asks for a flush after each write.
        TraceImpl.Flush();
    }

    /** Increases the current Debug.IndentLevel.
    */
    public static void Indent()
    {
        // Indent and Unindent change the shared level held by TraceImpl, so calls should be
        // paired: three Indent calls followed by one Unindent leave the level two steps above
        // where it started.
        TraceImpl.Indent();
    }

    /** Decreases the current Debug.IndentLevel.
    */
    public static void Unindent()
    {
        // Lowers the same TraceImpl level raised by Indent; what happens when the level is already
        // zero is up to TraceImpl.
        TraceImpl.Unindent();
    }

    /** Writes the value of the object to the Listeners collection.
    *
    * @param value an object that is sent to the Listeners
    */
    public static void Write(Object value)
    {
        // Java overload resolution picks this Object version only when the static argument type is
        // not String: Write(42) boxes to Integer and lands here, while Write(null) binds to the
        // String overload because String is the more specific type.
        TraceImpl.Write(value);
    }

    /** Writes a message to the Listeners collection.
    *
    * @param message a message to send to the Listeners
    */
    public static void Write(String message)
    {
        // Receives any expression whose static type is String, including a bare null literal, as
        // described for the Object overload above.
        TraceImpl.Write(message);
    }

    /** Writes a category name and the value of the object to the
    * Listeners collection.
    *
    * @param value an object that is sent to the Listeners
    * @param category the category to emit with the value
    */
    public static void Write(Object value, String category)
    {
        // A call such as Write(count, "io") with an Integer count reaches this overload; the
        // category goes to TraceImpl alongside the value for it to place in the output.
        TraceImpl.Write(value, category);
    }

    /** Writes a category name and a message to the Listeners collection.
    *
    * @param message a message to send to the Listeners
    * @param category the category to emit with the message
    */
    public static void Write(String message, String category)
    {
        // When both arguments are String, or the first is the null literal, Java selects this
        // overload over Write(Object, String).
        TraceImpl.Write(message, category);
    }

    /** Writes the value of the object to the Listeners
    * collection but does so only if the condition is true.
    *
    * @param condition condition that enables the output
    * @param value an object that is sent to the Listeners
    */
    public static void WriteIf(boolean condition, Object value)
    {
        // The condition is not tested here but handed to TraceImpl with the value; since arguments
        // are evaluated before the call, the value object is already built even when condition is
        // false.
        TraceImpl.WriteIf(condition, value);
    }

    /** Writes a message to the Listeners collection but does so only
    * if the condition is true.
    *
    * @param condition condition that enables the output
    * @param message a message to send to the Listeners
    */
    public static void WriteIf(boolean condition, String message)
    {
        // Same as the Object form of WriteIf; a String argument or a null literal selects this
        // overload instead.
        TraceImpl.WriteIf(condition, message);
    }

    /** Writes a category name and the value of the object to the Listeners
    * collection but does so only if the condition is true.
    *
    * @param condition condition that enables the output
    * @param value an object that is sent to the Listeners
    * @param category the category to emit with the value
    */
    public static void WriteIf(boolean condition, Object value, String category)
    {
        // Adds a category to the conditional write; all three arguments reach TraceImpl unchanged,
        // and the decision to skip output on false is made there.
        TraceImpl.WriteIf(condition, value, category);
    }

    /** Writes a category name and a message to the Listeners collection
    * but does so only if the condition is true.
    *
    * @param condition condition that enables the output
    * @param message a message to send to the Listeners
    * @param category the category to emit with the message
    */
    public static void WriteIf(boolean condition, String message, String category)
    {
        // Mirrors the Object-and-category version for a String message; overload choice follows
        // the same most-specific-type rule as Write.
        TraceImpl.WriteIf(condition, message, category);
    }

    /** Writes the value of the object to the Listeners
    * collection as a line.
    *
    * @param value an object that is sent to the Listeners
    */
    public static void WriteLine(Object value)
    {
        // Passes the value to TraceImpl's line form, so ending the line is TraceImpl's job; the
        // Object overload is chosen when the argument's static type is not String.
        TraceImpl.WriteLine(value);
    }

    /** Writes a message to the Listeners collection as a line.
    *
    * @param message a message to send to the Listeners
    */
    public static void WriteLine(String message)
    {
        // Line variant of Write(String); a null literal argument resolves here rather than to
        // WriteLine(Object).
        TraceImpl.WriteLine(message);
    }

    /** Writes a category name and the value of the object to the Listeners
    * collection as a line.
    *
    * @param value an object that is sent to the Listeners
    * @param category the category to emit with the value
    */
    public static void WriteLine(Object value, String category)
    {
        // Carries the category with the value into TraceImpl's line writer; an Integer value with
        // a String category selects this overload.
        TraceImpl.WriteLine(value, category);
    }

    /** Writes a category name and a message to the Listeners collection
    * as a line.
    *
    * @param message a message to send to the Listeners
    * @param category the category to emit with the message
    */
    public static void WriteLine(String message, String category)
    {
        // Picked when message and category are both typed as String; the pair reaches TraceImpl in
        // the same order.
        TraceImpl.WriteLine(message, category);
    }

    /** Writes the value of the object to the Listeners
    * collection as a line but does so only if the
    * condition is true.
    *
    * @param condition condition that enables the output
    * @param value an object that is sent to the Listeners
    */
    public static void WriteLineIf(boolean condition, Object value)
    {
        // Combines the conditional and line forms; the condition and the already-evaluated value
        // go to TraceImpl together, and no test happens here.
        TraceImpl.WriteLineIf(condition, value);
    }

    /** Writes a message to the Listeners collection as a line
    * but does so only if the condition is true.
    *
    * @param condition condition that enables the output
    * @param message a message to send to the Listeners
    */
    public static void WriteLineIf(boolean condition, String message)
    {
        // String form of WriteLineIf; like every conditional write in this class, the message
        // expression is evaluated by the caller even if condition turns out false.
        TraceImpl.WriteLineIf(condition, message);
    }

    /** Writes a category name and the value of the object to the Listeners
    * collection as a line but does so only if the
    * condition is true.
    *
    * @param condition condition that enables the output
    * @param value an object that is sent to the Listeners
    * @param category the category to emit with the value
    */
    public static void WriteLineIf(boolean condition, Object value, String category)
    {
        // Four-way combination of condition, Object value, category and line output, forwarded as
        // one call.
        TraceImpl.WriteLineIf(condition, value, category);
    }

    /** Writes a category name and a message to the Listeners collection
    * as a line but does so only if the condition
    * is true.
    *
    * @param condition condition that enables the output
    * @param message a message to send to the Listeners
    * @param category the category to emit with the message
    */
    public static void WriteLineIf(boolean condition, String message, String category)
    {
        // Final forwarding overload: condition, String message and category go to
        // TraceImpl.WriteLineIf in the order received.
        TraceImpl.WriteLineIf(condition, message, category);
    }

    /**
     * Builds no Type of its own; it compares the loaded Debug class with the runtime class of this
     * object and, on a match, returns the shared DebugAttrib instance that describes Debug.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        // Loads the class by name once and reuses it; a ClassNotFoundException from Class.forName
        // leaves the cache null and propagates out through the declared throws clause.
        if (debugClass == null) {
            debugClass = Class.forName("system.Diagnostics.Debug");
        }
        // Returns DebugAttrib._INSTANCE when the classes are the same object and null otherwise,
        // so callers must handle a null result.
        return (debugClass != getClass()) ? null : DebugAttrib._INSTANCE;
    }

    /**
     * Passes typeable to the system.Object constructor; this is the only non-private constructor,
     * so any Debug instance that exists was created here.
     */
    public Debug (ITypeable typeable) { super (typeable); }

    /**
     * Describes Debug for reflection: each create*Data method registers one kind of member through
     * inherited add*Data calls, and each methodAttr_N method answers attribute queries for the
     * method record that names it.
     */
    public static class DebugAttrib extends TypeInfo
        implements Cloneable
    {
        /**
         * Same value as the outer class's serialVersionUID; versionSignature below likewise
         * matches the outer constant.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497;
        /**
         * The one shared metadata object; it is final and set once in the static block, so every
         * _GetType call that returns non-null returns this same instance.
         */
        public static final DebugAttrib _INSTANCE;
        static {
            // Created through the factory method rather than a direct constructor call; both paths
            // end in the public no-argument constructor.
            _INSTANCE = __CreateClass__0x00000000();
        }

        /**
         * Does nothing itself; the metadata is built by the create*Data methods, not at
         * construction.
         */
        public DebugAttrib ()
        {
        }

        /**
         * Each of these twenty-five fields belongs to exactly one methodAttr_N method
         * (conditionalAttributeType1 to methodAttr_8 through conditionalAttributeType25 to
         * methodAttr_32), starts null, and is filled on that method's first call with the Type for
         * ConditionalAttribute resolved by name.
         */
        private static Type conditionalAttributeType1;
        private static Type conditionalAttributeType2;
        private static Type conditionalAttributeType3;
        private static Type conditionalAttributeType4;
        private static Type conditionalAttributeType5;
        private static Type conditionalAttributeType6;
        private static Type conditionalAttributeType7;
        private static Type conditionalAttributeType8;
        private static Type conditionalAttributeType9;
        private static Type conditionalAttributeType10;
        private static Type conditionalAttributeType11;
        private static Type conditionalAttributeType12;
        private static Type conditionalAttributeType13;
        private static Type conditionalAttributeType14;
        private static Type conditionalAttributeType15;
        private static Type conditionalAttributeType16;
        private static Type conditionalAttributeType17;
        private static Type conditionalAttributeType18;
        private static Type conditionalAttributeType19;
        private static Type conditionalAttributeType20;
        private static Type conditionalAttributeType21;
        private static Type conditionalAttributeType22;
        private static Type conditionalAttributeType23;
        private static Type conditionalAttributeType24;
        private static Type conditionalAttributeType25;

        /**
         * Registers one record per public static method of Debug. Each record gives the method
         * name, a flags value, an optional attribute-factory method name and a parameter array.
         * Slot 0 of that array is the return value, or null for void, and further slots carry the
         * parameters numbered from 1. The accessor records use 0x896 and name no factory; the rest
         * use 0x96 and name a methodAttr_N method.
         */
        public void createMethodData ()
        {
            // Worked example of the return slot: get_AutoFlush takes no parameters, so its array
            // holds a single entry at index 0, with no name, type System.Boolean and position 0,
            // describing the boolean it returns.
            addMethodData ("get_AutoFlush", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    createParameterInfo (null, "System.Boolean", 0, 0)
                });

            // A void setter: slot 0 is null because nothing is returned, and the one parameter,
            // value of type System.Boolean, sits in slot 1 with position 1.
            addMethodData ("set_AutoFlush", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Boolean", 1, 0)
                });

            addMethodData ("get_IndentLevel", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    createParameterInfo (null, "System.Int32", 0, 0)
                });

            addMethodData ("set_IndentLevel", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Int32", 1, 0)
                });

            addMethodData ("get_IndentSize", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    createParameterInfo (null, "System.Int32", 0, 0)
                });

            addMethodData ("set_IndentSize", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Int32", 1, 0)
                });

            // The return slot names System.Diagnostics.TraceListenerCollection, written in the
            // same System.* style as the other type names rather than as a Java class name.
            addMethodData ("get_Listeners", null, 0x896, 0, null, null,
                new ParameterInfo[] {
                    createParameterInfo (null, "System.Diagnostics.TraceListenerCollection", 0, 0)
                });

            // The string methodAttr_8 must match the name of a public method in this class
            // exactly; renaming either side without the other breaks the link between this Assert
            // record and its attribute answer.
            addMethodData ("Assert", null, 0x96, 0, "methodAttr_8", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0)
                });

            // Overloads share the name Assert and are told apart by their parameter lists: this
            // one adds message at position 2 and points at a different factory, methodAttr_9.
            addMethodData ("Assert", null, 0x96, 0, "methodAttr_9", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0)
                });

            // Three parameters in positions 1 to 3, following the order of the Java signature
            // Assert(condition, message, detailMessage).
            addMethodData ("Assert", null, 0x96, 0, "methodAttr_10", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0),
                    createParameterInfo ("detailMessage", "System.String", 3, 0)
                });

            // An array holding only null means a void method with no parameters; Close, Flush,
            // Indent and Unindent are all registered this way.
            addMethodData ("Close", null, 0x96, 0, "methodAttr_11", null,
                new ParameterInfo[] {
                    null
                });

            // Fail with one message parameter at position 1; the void return again leaves slot 0
            // null.
            addMethodData ("Fail", null, 0x96, 0, "methodAttr_12", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0)
                });

            addMethodData ("Fail", null, 0x96, 0, "methodAttr_13", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0),
                    createParameterInfo ("detailMessage", "System.String", 2, 0)
                });

            addMethodData ("Flush", null, 0x96, 0, "methodAttr_14", null,
                new ParameterInfo[] {
                    null
                });

            addMethodData ("Indent", null, 0x96, 0, "methodAttr_15", null,
                new ParameterInfo[] {
                    null
                });

            addMethodData ("Unindent", null, 0x96, 0, "methodAttr_16", null,
                new ParameterInfo[] {
                    null
                });

            // The Write overloads with one argument differ only in the type name of parameter 1,
            // System.Object here versus System.String in the next record, and each points at its
            // own factory.
            addMethodData ("Write", null, 0x96, 0, "methodAttr_17", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Object", 1, 0)
                });

            addMethodData ("Write", null, 0x96, 0, "methodAttr_18", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0)
                });

            // Two-parameter form: value at position 1 and category at position 2, served by
            // methodAttr_19.
            addMethodData ("Write", null, 0x96, 0, "methodAttr_19", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Object", 1, 0),
                    createParameterInfo ("category", "System.String", 2, 0)
                });

            addMethodData ("Write", null, 0x96, 0, "methodAttr_20", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0),
                    createParameterInfo ("category", "System.String", 2, 0)
                });

            // The WriteIf records put condition first, as System.Boolean at position 1, and shift
            // the value or message to position 2.
            addMethodData ("WriteIf", null, 0x96, 0, "methodAttr_21", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("value", "System.Object", 2, 0)
                });

            addMethodData ("WriteIf", null, 0x96, 0, "methodAttr_22", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0)
                });

            addMethodData ("WriteIf", null, 0x96, 0, "methodAttr_23", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("value", "System.Object", 2, 0),
                    createParameterInfo ("category", "System.String", 3, 0)
                });

            addMethodData ("WriteIf", null, 0x96, 0, "methodAttr_24", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0),
                    createParameterInfo ("category", "System.String", 3, 0)
                });

            // WriteLine records repeat the four Write shapes with factories methodAttr_25 to
            // methodAttr_28.
            addMethodData ("WriteLine", null, 0x96, 0, "methodAttr_25", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Object", 1, 0)
                });

            addMethodData ("WriteLine", null, 0x96, 0, "methodAttr_26", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0)
                });

            addMethodData ("WriteLine", null, 0x96, 0, "methodAttr_27", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("value", "System.Object", 1, 0),
                    createParameterInfo ("category", "System.String", 2, 0)
                });

            addMethodData ("WriteLine", null, 0x96, 0, "methodAttr_28", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("message", "System.String", 1, 0),
                    createParameterInfo ("category", "System.String", 2, 0)
                });

            // WriteLineIf records repeat the four WriteIf shapes with factories methodAttr_29 to
            // methodAttr_32.
            addMethodData ("WriteLineIf", null, 0x96, 0, "methodAttr_29", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("value", "System.Object", 2, 0)
                });

            addMethodData ("WriteLineIf", null, 0x96, 0, "methodAttr_30", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0)
                });

            addMethodData ("WriteLineIf", null, 0x96, 0, "methodAttr_31", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("value", "System.Object", 2, 0),
                    createParameterInfo ("category", "System.String", 3, 0)
                });

            // Last record: condition, message and category at positions 1 to 3, matching
            // WriteLineIf(boolean, String, String).
            addMethodData ("WriteLineIf", null, 0x96, 0, "methodAttr_32", null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo ("condition", "System.Boolean", 1, 0),
                    createParameterInfo ("message", "System.String", 2, 0),
                    createParameterInfo ("category", "System.String", 3, 0)
                });
        }

        public void createConstructorData()
        {
            // Registers a single constructor named .ctor whose array holds only null, so
            // reflection through this metadata sees one constructor with no parameters.
            addConstructorData (".ctor", 0x1881, 0, null, null,
                new ParameterInfo[] {
                    null
                });
        }

        public void createPropertyData()
        {
            // Each property record names a type and its getter and setter by string; these strings
            // must match method names registered in createMethodData, or the property cannot be
            // tied to its accessors.
            addPropertyData ("AutoFlush", "System.Boolean", 0, "get_AutoFlush",
                "set_AutoFlush", null, null);
            addPropertyData ("IndentLevel", "System.Int32", 0, "get_IndentLevel",
                "set_IndentLevel", null, null);
            addPropertyData ("IndentSize", "System.Int32", 0, "get_IndentSize",
                "set_IndentSize", null, null);
            // The setter slot is null, so Listeners is described as read-only, matching the
            // absence of a set_Listeners method in Debug.
            addPropertyData ("Listeners", "System.Diagnostics.TraceListenerCollection", 0,
                "get_Listeners", null, null, null);
        }
        /**
         * Registers nothing, so reflection through this metadata reports no events for Debug.
         */
        public void createEventData()
        {
        }

        /**
         * Registers nothing; the public static constants of Debug do not appear as fields in this
         * metadata.
         */
        public void createFieldData()
        {
        }

        public void createTypeData ()
        {
            // Null here means the type record itself carries no custom attributes, unlike most
            // method records, which name a methodAttr_N factory.
            final Object[] customAttribs = null;
            // Records the type under its System.Diagnostics.Debug name with the second argument
            // System and flags 0x100101, passed through as given.
            addTypeData ("System.Diagnostics.Debug", "System",
                0x100101,
                customAttribs);
        }

        // Attribute factory methods: each yields a ConditionalAttribute("DEBUG")
        // when isDefined is false, otherwise a boxed true marker.
        public Object[] methodAttr_8 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // The result always has length one. If attribType does not pass the check below, slot
            // 0 stays null and the caller gets a one-element array holding null, not an empty
            // array. This method serves the one-argument Assert record.
            Object[] customAttribs = new Object[1];
            // Resolution runs once per method: TypeUtils.getJavaClassName turns the System.* name
            // into a Java class name, Class.forName loads it, and any ClassNotFoundException
            // propagates to the caller.
            if (conditionalAttributeType1 == null)
                conditionalAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            // IsAssignableFrom also matches when attribType is a supertype of
            // ConditionalAttribute. Asking for ConditionalAttribute itself matches, and so does
            // asking for a type it derives from, while an unrelated attribute type falls through.
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType1)))
                {
                    // Trace: with a matching attribType and isDefined false, slot 0 becomes a new
                    // ConditionalAttribute built from "DEBUG"; with isDefined true it becomes
                    // Boxer.Box(true), which answers a yes-or-no presence query rather than
                    // returning the attribute.
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000002 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_9 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the Assert(condition, message) record, with its own cache field
            // conditionalAttributeType2 and factory __CreateClass__0x00000004; the logic is the
            // same as methodAttr_8.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType2 == null)
                conditionalAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType2)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000004 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_10 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the three-argument Assert record, caching in conditionalAttributeType3 and
            // building through __CreateClass__0x00000006.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType3 == null)
                conditionalAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType3)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000006 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_11 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the Close record; conditionalAttributeType4 is resolved on the first call
            // only.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType4 == null)
                conditionalAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType4)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000008 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_12 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Fail(message), using conditionalAttributeType5 and __CreateClass__0x0000000a.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType5 == null)
                conditionalAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType5)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000000a ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_13 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Fail(message, detailMessage), using conditionalAttributeType6 and
            // __CreateClass__0x0000000c.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType6 == null)
                conditionalAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType6)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000000c ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_14 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the Flush record, caching in conditionalAttributeType7.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType7 == null)
                conditionalAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType7)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000000e ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_15 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the Indent record, caching in conditionalAttributeType8 and building through
            // __CreateClass__0x00000010.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType8 == null)
                conditionalAttributeType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType8)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000010 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_16 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the Unindent record, caching in conditionalAttributeType9.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType9 == null)
                conditionalAttributeType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType9)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000012 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_17 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Write(Object), using conditionalAttributeType10 and
            // __CreateClass__0x00000014.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType10 == null)
                conditionalAttributeType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType10)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000014 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_18 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Write(String), using conditionalAttributeType11.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType11 == null)
                conditionalAttributeType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType11)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000016 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_19 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Write(Object, String), using conditionalAttributeType12 and
            // __CreateClass__0x00000018.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType12 == null)
                conditionalAttributeType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType12)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000018 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_20 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves Write(String, String), using conditionalAttributeType13.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType13 == null)
                conditionalAttributeType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType13)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000001a ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_21 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteIf(boolean, Object), using conditionalAttributeType14 and
            // __CreateClass__0x0000001c.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType14 == null)
                conditionalAttributeType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType14)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000001c ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_22 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteIf(boolean, String), using conditionalAttributeType15.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType15 == null)
                conditionalAttributeType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType15)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000001e ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_23 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteIf(boolean, Object, String), using conditionalAttributeType16 and
            // __CreateClass__0x00000020.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType16 == null)
                conditionalAttributeType16 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType16)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000020 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_24 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteIf(boolean, String, String), using conditionalAttributeType17.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType17 == null)
                conditionalAttributeType17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType17)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000022 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_25 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLine(Object), using conditionalAttributeType18 and
            // __CreateClass__0x00000024.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType18 == null)
                conditionalAttributeType18 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType18)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000024 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_26 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLine(String), using conditionalAttributeType19.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType19 == null)
                conditionalAttributeType19 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType19)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000026 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_27 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLine(Object, String), using conditionalAttributeType20 and
            // __CreateClass__0x00000028.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType20 == null)
                conditionalAttributeType20 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType20)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000028 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_28 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLine(String, String), using conditionalAttributeType21.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType21 == null)
                conditionalAttributeType21 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType21)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000002a ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_29 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLineIf(boolean, Object), using conditionalAttributeType22 and
            // __CreateClass__0x0000002c.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType22 == null)
                conditionalAttributeType22 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType22)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000002c ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_30 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLineIf(boolean, String), using conditionalAttributeType23.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType23 == null)
                conditionalAttributeType23 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType23)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x0000002e ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_31 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves WriteLineIf(boolean, Object, String), using conditionalAttributeType24 and
            // __CreateClass__0x00000030.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType24 == null)
                conditionalAttributeType24 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType24)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000030 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }
        public Object[] methodAttr_32 (Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            // Serves the last record, WriteLineIf(boolean, String, String), using
            // conditionalAttributeType25 and __CreateClass__0x00000032.
            Object[] customAttribs = new Object[1];
            if (conditionalAttributeType25 == null)
                conditionalAttributeType25 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom (Type.GetTypeFromHandle (conditionalAttributeType25)))
                {
                    if (!isDefined)
                        customAttribs[0] = __CreateClass__0x00000032 ("DEBUG");
                    else if (attribType != null)
                        customAttribs[0] = Boxer.Box(true);
                }
            return customAttribs;
        }

        /**
         * Passes typeable to the TypeInfo constructor; the shared _INSTANCE is built through the
         * no-argument constructor instead.
         */
        public DebugAttrib (ITypeable typeable) { super (typeable); }
        public static DebugAttrib __CreateClass__0x00000000 ()
        {
            // Called only from the static initializer in this class, so exactly one DebugAttrib is
            // created there.
            return new DebugAttrib();
        }
        public static ConditionalAttribute __CreateClass__0x00000002 (String conditionStr)
        {
            // Builds a fresh ConditionalAttribute on each call, so two queries through
            // methodAttr_8 with isDefined false return two distinct objects carrying the same
            // condition string.
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000004 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000006 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000008 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000000a (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000000c (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000000e (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000010 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000012 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000014 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000016 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000018 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000001a (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000001c (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000001e (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000020 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000022 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000024 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000026 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000028 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000002a (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000002c (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x0000002e (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000030 (String conditionStr)
        {
            return new ConditionalAttribute (conditionStr);
        }
        public static ConditionalAttribute __CreateClass__0x00000032 (String conditionStr)
        {
            // Same construction as the other factories; each methodAttr_N method calls its own
            // factory, but all of them pass the string they receive straight to the
            // ConditionalAttribute constructor.
            return new ConditionalAttribute (conditionStr);
        }
    }
}
