/*
 * Exposes a static tracing front end together with the metadata a CLR-style runtime reads about
 * it. Trace's static members hold no logic of their own: each passes its arguments to the
 * same-named TraceImpl member and returns that result. The nested TraceAttrib describes the type
 * in separate create*Data steps: method signatures, one constructor entry, four properties, the
 * type record, and no events or fields. Every registered method other than the property accessors
 * names a methodAttr_N method that answers attribute queries for that overload. Trace._GetType
 * returns the single shared TraceAttrib instance.
 */
package system.Diagnostics;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Final class whose static members each forward to TraceImpl. Instances exist only to report
 * metadata through _GetType; the public constructor hands an ITypeable to system.Object.
 */
public final class Trace extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Metadata holder for Trace built on TypeInfo. One instance, _INSTANCE, is created when this
     * class initializes, and the create*Data methods fill it through the inherited add* helpers.
     */
    public static class TraceAttrib extends TypeInfo
        implements Cloneable
    {

        /**
         * Registers each public static member of Trace under its CLR-style name, with a
         * ParameterInfo array. Slot 0 describes the return value and later slots hold the
         * parameters in order, each position number equal to its slot. For void methods slot 0 is
         * null: set_AutoFlush gets [null, value:System.Boolean at position 1]. The fifth argument
         * names the methodAttr_N method for that overload, or is null for property accessors.
         */
        public void createMethodData()
        {
            // Getter pattern: the return type sits in slot 0 at position 0 and there are no
            // parameter slots, so this array has length 1 with a System.Boolean entry.
            addMethodData("get_AutoFlush", null, 2198, 0, null, null, new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            });
            // Setter pattern: slot 0 is null because nothing is returned, and the single value
            // parameter sits at position 1.
            addMethodData("set_AutoFlush", null, 2198, 0, null, null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0)
            });
            addMethodData("get_IndentLevel", null, 2198, 0, null, null, new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Int32", 0, 0)
            });
            addMethodData("set_IndentLevel", null, 2198, 0, null, null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Int32", 1, 0)
            });
            addMethodData("get_IndentSize", null, 2198, 0, null, null, new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Int32", 0, 0)
            });
            addMethodData("set_IndentSize", null, 2198, 0, null, null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Int32", 1, 0)
            });
            // Only a getter is registered for Listeners; there is no set_Listeners entry, which
            // matches the null setter name given in createPropertyData.
            addMethodData("get_Listeners", null, 2198, 0, null, null, new ParameterInfo[] {
                TypeInfo.createParameterInfo(null, "System.Diagnostics.TraceListenerCollection", 0, 0)
            });
            // The three Assert overloads differ only in their parameter arrays, so each gets its
            // own attribute method: 8, 9 and 10, in order of growing arity.
            addMethodData("Assert", null, 150, 0, "methodAttr_8", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0)
            });
            addMethodData("Assert", null, 150, 0, "methodAttr_9", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0)
            });
            addMethodData("Assert", null, 150, 0, "methodAttr_10", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0), TypeInfo.createParameterInfo("detailMessage", "System.String", 3, 0)
            });
            // new ParameterInfo[1] is the empty signature of a void method: one null return slot
            // and no parameters. The same form is used for Flush, Indent and Unindent.
            addMethodData("Close", null, 150, 0, "methodAttr_11", null, new ParameterInfo[1]);
            addMethodData("Fail", null, 150, 0, "methodAttr_12", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0)
            });
            addMethodData("Fail", null, 150, 0, "methodAttr_13", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0), TypeInfo.createParameterInfo("detailMessage", "System.String", 2, 0)
            });
            addMethodData("Flush", null, 150, 0, "methodAttr_14", null, new ParameterInfo[1]);
            addMethodData("Indent", null, 150, 0, "methodAttr_15", null, new ParameterInfo[1]);
            addMethodData("Unindent", null, 150, 0, "methodAttr_16", null, new ParameterInfo[1]);
            // Write has four overloads, split by an Object value versus a String message and by an
            // optional category string at position 2.
            addMethodData("Write", null, 150, 0, "methodAttr_17", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Object", 1, 0)
            });
            addMethodData("Write", null, 150, 0, "methodAttr_18", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0)
            });
            addMethodData("Write", null, 150, 0, "methodAttr_19", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Object", 1, 0), TypeInfo.createParameterInfo("category", "System.String", 2, 0)
            });
            addMethodData("Write", null, 150, 0, "methodAttr_20", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0), TypeInfo.createParameterInfo("category", "System.String", 2, 0)
            });
            // WriteIf puts the boolean condition at position 1, which shifts value or message to
            // position 2 and category to position 3.
            addMethodData("WriteIf", null, 150, 0, "methodAttr_21", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("value", "System.Object", 2, 0)
            });
            addMethodData("WriteIf", null, 150, 0, "methodAttr_22", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0)
            });
            addMethodData("WriteIf", null, 150, 0, "methodAttr_23", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("value", "System.Object", 2, 0), TypeInfo.createParameterInfo("category", "System.String", 3, 0)
            });
            addMethodData("WriteIf", null, 150, 0, "methodAttr_24", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0), TypeInfo.createParameterInfo("category", "System.String", 3, 0)
            });
            // WriteLine repeats Write's four-overload layout with attribute methods 25 to 28.
            addMethodData("WriteLine", null, 150, 0, "methodAttr_25", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Object", 1, 0)
            });
            addMethodData("WriteLine", null, 150, 0, "methodAttr_26", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0)
            });
            addMethodData("WriteLine", null, 150, 0, "methodAttr_27", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("value", "System.Object", 1, 0), TypeInfo.createParameterInfo("category", "System.String", 2, 0)
            });
            addMethodData("WriteLine", null, 150, 0, "methodAttr_28", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("message", "System.String", 1, 0), TypeInfo.createParameterInfo("category", "System.String", 2, 0)
            });
            // WriteLineIf mirrors WriteIf's layout. Its last overload uses methodAttr_32, the
            // highest number in this class.
            addMethodData("WriteLineIf", null, 150, 0, "methodAttr_29", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("value", "System.Object", 2, 0)
            });
            addMethodData("WriteLineIf", null, 150, 0, "methodAttr_30", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0)
            });
            addMethodData("WriteLineIf", null, 150, 0, "methodAttr_31", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("value", "System.Object", 2, 0), TypeInfo.createParameterInfo("category", "System.String", 3, 0)
            });
            addMethodData("WriteLineIf", null, 150, 0, "methodAttr_32", null, new ParameterInfo[] {
                null, TypeInfo.createParameterInfo("condition", "System.Boolean", 1, 0), TypeInfo.createParameterInfo("message", "System.String", 2, 0), TypeInfo.createParameterInfo("category", "System.String", 3, 0)
            });
        }

        // Each methodAttr_N reports the [Conditional("TRACE")] attribute of its method,
        // or just a "defined" flag when isDefined is set.
        public Object[] methodAttr_8(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Assert(condition). The result always has length 1. Slot 0 stays null unless
            // the type test below passes, so a query for an unrelated attribute type returns
            // [null] rather than an empty array.
            Object attribObjArray[] = new Object[1];
            // The Type of ConditionalAttribute is resolved on the first call through its Java
            // class name and kept in a static field used by this method alone. Each of the 25
            // methodAttr methods has its own field, so the lookup runs once per method. A failed
            // Class.forName surfaces as the declared ClassNotFoundException.
            if (conditionalAttributeType0 == null)
                conditionalAttributeType0 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            // The test passes when attribType is ConditionalAttribute itself or a type that
            // ConditionalAttribute can be assigned to, such as a base type. Example: asking for
            // ConditionalAttribute with isDefined false yields [a new
            // ConditionalAttribute("TRACE")]; the same query with isDefined true yields [boxed
            // true].
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType0)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute0("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_9(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Assert(condition, message). It follows the same steps as methodAttr_8, using
            // cache field conditionalAttributeType1 and factory createConditionalAttribute1.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType1 == null)
                conditionalAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType1)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute1("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_10(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Assert(condition, message, detailMessage), using cache 2 and factory 2.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType2 == null)
                conditionalAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType2)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute2("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_11(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Close(). The cache and factory index is always N minus 8, here 11 - 8 = 3.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType3 == null)
                conditionalAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType3)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute3("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_12(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Fail(message), using cache and factory 4.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType4 == null)
                conditionalAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType4)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute4("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_13(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Fail(message, detailMessage), using cache and factory 5.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType5 == null)
                conditionalAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType5)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute5("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_14(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Flush(), using cache and factory 6.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType6 == null)
                conditionalAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType6)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute6("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_15(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Indent(), using cache and factory 7.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType7 == null)
                conditionalAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType7)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute7("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_16(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Unindent(), using cache and factory 8.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType8 == null)
                conditionalAttributeType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType8)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute8("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_17(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Write(Object value), using cache and factory 9.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType9 == null)
                conditionalAttributeType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType9)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute9("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_18(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Write(String message), using cache and factory 10.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType10 == null)
                conditionalAttributeType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType10)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute10("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_19(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Write(Object value, String category), using cache and factory 11.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType11 == null)
                conditionalAttributeType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType11)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute11("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_20(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves Write(String message, String category). By the N minus 8 rule it uses cache
            // and factory 12.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType12 == null)
                conditionalAttributeType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType12)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute12("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_21(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteIf(condition, Object value), using cache and factory 13.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType13 == null)
                conditionalAttributeType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType13)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute13("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_22(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteIf(condition, String message), using cache and factory 14.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType14 == null)
                conditionalAttributeType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType14)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute14("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_23(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteIf(condition, value, category), using cache and factory 15.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType15 == null)
                conditionalAttributeType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType15)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute15("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_24(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteIf(condition, message, category), using cache and factory 16.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType16 == null)
                conditionalAttributeType16 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType16)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute16("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_25(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLine(Object value), using cache and factory 17.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType17 == null)
                conditionalAttributeType17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType17)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute17("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_26(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLine(String message), using cache and factory 18.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType18 == null)
                conditionalAttributeType18 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType18)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute18("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_27(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLine(Object value, String category), using cache and factory 19.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType19 == null)
                conditionalAttributeType19 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType19)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute19("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_28(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLine(String message, String category), using cache and factory 20.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType20 == null)
                conditionalAttributeType20 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType20)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute20("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_29(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLineIf(condition, Object value), using cache and factory 21.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType21 == null)
                conditionalAttributeType21 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType21)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute21("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_30(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLineIf(condition, String message), using cache and factory 22.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType22 == null)
                conditionalAttributeType22 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType22)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute22("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_31(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLineIf(condition, value, category), using cache and factory 23.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType23 == null)
                conditionalAttributeType23 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType23)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute23("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        public Object[] methodAttr_32(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // Serves WriteLineIf(condition, message, category), using cache and factory 24, the
            // last pair.
            Object attribObjArray[] = new Object[1];
            if (conditionalAttributeType24 == null)
                conditionalAttributeType24 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.ConditionalAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(conditionalAttributeType24)))
                if (!isDefined)
                    attribObjArray[0] = createConditionalAttribute24("TRACE");
                else
                if (attribType != null)
                    attribObjArray[0] = Boxer.Box(true);
            return attribObjArray;
        }

        /**
         * Adds one constructor entry named .ctor with an empty signature (a single null slot), and
         * names no attribute method for it.
         */
        public void createConstructorData()
        {
            addConstructorData(".ctor", 6273, 0, null, null, new ParameterInfo[1]);
        }

        /**
         * Links each property to accessor names registered in createMethodData. The type strings
         * here equal those accessors' slot-0 types, so the two descriptions agree. Listeners
         * passes null for its setter and is therefore read-only at this level.
         */
        public void createPropertyData()
        {
            addPropertyData("AutoFlush", "System.Boolean", 0, "get_AutoFlush", "set_AutoFlush", null, null);
            addPropertyData("IndentLevel", "System.Int32", 0, "get_IndentLevel", "set_IndentLevel", null, null);
            addPropertyData("IndentSize", "System.Int32", 0, "get_IndentSize", "set_IndentSize", null, null);
            addPropertyData("Listeners", "System.Diagnostics.TraceListenerCollection", 0, "get_Listeners", null, null, null);
        }

        /**
         * Trace declares no events, so nothing is added.
         */
        public void createEventData()
        {
        }

        /**
         * No fields are described; the Java static fields of Trace and of this class are not
         * registered as metadata.
         */
        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            // The type is described by its CLR name, System.Diagnostics.Trace, which differs in
            // case from the Java class name system.Diagnostics.Trace that _GetType loads. The
            // numeric argument is passed through as given.
            addTypeData("System.Diagnostics.Trace", "System", 1048833, null);
        }

        public TraceAttrib(ITypeable typeable)
        {
            // Hands the ITypeable to TypeInfo; _INSTANCE uses the no-argument constructor instead.
            super(typeable);
        }

        public static TraceAttrib createTraceAttrib()
        {
            // The _INSTANCE initializer calls this factory once, when the class initializes.
            return new TraceAttrib();
        }

        public static ConditionalAttribute createConditionalAttribute0(String condition)
        {
            // Each createConditionalAttributeN builds a new ConditionalAttribute on every call, so
            // repeated queries with isDefined false return distinct objects. Factory N pairs with
            // methodAttr_(N+8).
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute1(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute2(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute3(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute4(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute5(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute6(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute7(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute8(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute9(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute10(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute11(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute12(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute13(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute14(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute15(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute16(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute17(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute18(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute19(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute20(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute21(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute22(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute23(String condition)
        {
            return new ConditionalAttribute(condition);
        }

        public static ConditionalAttribute createConditionalAttribute24(String condition)
        {
            // This is the last factory; methodAttr_32 calls it.
            return new ConditionalAttribute(condition);
        }

        /**
         * No-argument constructor used by createTraceAttrib. TypeInfo's no-argument constructor
         * runs through the implicit super() call.
         */
        public TraceAttrib()
        {
        }

        /**
         * Caches of the ConditionalAttribute Type, filled on first use, one per attribute method.
         * Index N belongs to methodAttr_(N+8); for example, conditionalAttributeType12 serves
         * methodAttr_20. They are static, so a value set once holds for every TraceAttrib
         * instance.
         */
        private static Type conditionalAttributeType0;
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
        /**
         * Both version constants equal the ones declared on the outer Trace class.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Shared metadata instance that Trace._GetType returns. It is built during class
         * initialization; the cache fields above have no initializers and stay null until first
         * used.
         */
        public static final TraceAttrib _INSTANCE = createTraceAttrib();

    }


    /**
     * Private no-argument constructor, so outside code can build a Trace only through the
     * ITypeable constructor.
     */
    private Trace()
    {
    }

    public static boolean get_AutoFlush()
    {
        // This and every static member below forward to the same-named TraceImpl member with
        // unchanged arguments and return its result as is. Trace adds no checks and keeps no
        // state.
        return TraceImpl.get_AutoFlush();
    }

    public static void set_AutoFlush(boolean value)
    {
        TraceImpl.set_AutoFlush(value);
    }

    public static int get_IndentLevel()
    {
        return TraceImpl.get_IndentLevel();
    }

    public static void set_IndentLevel(int value)
    {
        // The value reaches TraceImpl as given. This layer does no range check, so a negative
        // level is passed through unchanged.
        TraceImpl.set_IndentLevel(value);
    }

    public static int get_IndentSize()
    {
        return TraceImpl.get_IndentSize();
    }

    public static void set_IndentSize(int value)
    {
        TraceImpl.set_IndentSize(value);
    }

    public static TraceListenerCollection get_Listeners()
    {
        // Returns whatever collection TraceImpl hands back. There is no matching setter, in line
        // with the read-only Listeners property.
        return TraceImpl.get_Listeners();
    }

    public static void Assert(boolean condition)
    {
        // Only the condition is forwarded; what a false condition causes is decided in TraceImpl.
        TraceImpl.Assert(condition);
    }

    public static void Assert(boolean condition, String message)
    {
        TraceImpl.Assert(condition, message);
    }

    public static void Assert(boolean condition, String message, String detailMessage)
    {
        TraceImpl.Assert(condition, message, detailMessage);
    }

    public static void Close()
    {
        // Close and Flush take no arguments and forward directly.
        TraceImpl.Close();
    }

    public static void Fail(String message)
    {
        TraceImpl.Fail(message);
    }

    public static void Fail(String message, String detailMessage)
    {
        TraceImpl.Fail(message, detailMessage);
    }

    public static void Flush()
    {
        TraceImpl.Flush();
    }

    public static void Indent()
    {
        // Indent and Unindent forward without keeping any count or bounds here.
        TraceImpl.Indent();
    }

    public static void Unindent()
    {
        TraceImpl.Unindent();
    }

    public static void Write(Object value)
    {
        // Java picks between the Object and String overloads at compile time by the static type of
        // the argument. Write("x") and Write(null) bind to the String overload, since String is
        // more specific, while Write((Object) "x") binds to this one.
        TraceImpl.Write(value);
    }

    public static void Write(String message)
    {
        TraceImpl.Write(message);
    }

    public static void Write(Object value, String category)
    {
        // The category string travels next to the value, and a null category is forwarded as null.
        TraceImpl.Write(value, category);
    }

    public static void Write(String message, String category)
    {
        TraceImpl.Write(message, category);
    }

    public static void WriteIf(boolean condition, Object value)
    {
        // The condition is passed on, not tested here. The caller has already evaluated value
        // before the call, even when condition is false.
        TraceImpl.WriteIf(condition, value);
    }

    public static void WriteIf(boolean condition, String message)
    {
        TraceImpl.WriteIf(condition, message);
    }

    public static void WriteIf(boolean condition, Object value, String category)
    {
        TraceImpl.WriteIf(condition, value, category);
    }

    public static void WriteIf(boolean condition, String message, String category)
    {
        TraceImpl.WriteIf(condition, message, category);
    }

    public static void WriteLine(Object value)
    {
        // WriteLine mirrors Write's four overloads, with the same compile-time choice between
        // Object and String.
        TraceImpl.WriteLine(value);
    }

    public static void WriteLine(String message)
    {
        TraceImpl.WriteLine(message);
    }

    public static void WriteLine(Object value, String category)
    {
        TraceImpl.WriteLine(value, category);
    }

    public static void WriteLine(String message, String category)
    {
        TraceImpl.WriteLine(message, category);
    }

    public static void WriteLineIf(boolean condition, Object value)
    {
        // WriteLineIf, like WriteIf, leaves the condition test to TraceImpl.
        TraceImpl.WriteLineIf(condition, value);
    }

    public static void WriteLineIf(boolean condition, String message)
    {
        TraceImpl.WriteLineIf(condition, message);
    }

    public static void WriteLineIf(boolean condition, Object value, String category)
    {
        TraceImpl.WriteLineIf(condition, value, category);
    }

    public static void WriteLineIf(boolean condition, String message, String category)
    {
        TraceImpl.WriteLineIf(condition, message, category);
    }

    public Type _GetType()
        throws ClassNotFoundException
    {
        // Trace's Java class is loaded by name once and cached in thisClass for later calls.
        if (thisClass == null)
            thisClass = Class.forName("system.Diagnostics.Trace");
        // Returns the shared TraceAttrib._INSTANCE only when this object's runtime class is that
        // same Class, otherwise null. Example: for a Trace built through the ITypeable
        // constructor, getClass() equals thisClass, the inner expression gives 1, and _INSTANCE
        // comes back.
        return (thisClass != getClass() ? 0 : 1) == 0 ? null : TraceAttrib._INSTANCE;
    }

    public Trace(ITypeable typeable)
    {
        // Public constructor that hands the ITypeable to system.Object.
        super(typeable);
    }

    /**
     * Holds the Class found by _GetType's by-name lookup; null until the first call.
     */
    private static Class thisClass;
    /**
     * These version values equal those declared on TraceAttrib.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

}
