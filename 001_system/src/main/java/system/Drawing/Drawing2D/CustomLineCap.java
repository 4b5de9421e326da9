/*
 * Models a custom line cap whose properties, cloning and stroke-cap accessors do real work only
 * when the inherited __isTransparentProxy__ flag is true; otherwise each throws
 * NotImplementedException. On the proxy path a call packs its arguments into an Object array,
 * wrapping ints as LineCap or LineJoin objects and floats through Boxer.Box. It then hands them to
 * RemotingHelper.InvokeMethod with a MethodInfo built from a signature string and the descriptor
 * that _GetType returns. The nested CustomLineCapAttrib is that descriptor: a TypeInfo that
 * registers the type's methods, constructors, field, properties and name, and whose attribute
 * methods answer MonoTODOAttribute queries. Any failure inside a forwarding method leaves through
 * rethrow unchanged, checked exceptions included.
 */
package system.Drawing.Drawing2D;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ICloneable;
import system.IClrFloat;
import system.IClrInt;
import system.MarshalByRefObject;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;

public class CustomLineCap extends MarshalByRefObject
        implements Cloneable, ICloneable, ITypeableImplementable {
    /**
     * Java serialization identifier; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cached Class for this type, filled on the first _GetType call and compared against
     * getClass() there.
     */
    private static Class<?> thisClass;

    /**
     * Reported to reflection by createFieldData as a System.Boolean field named disposed.
     */
    private boolean disposed;

    /**
     * Builds an instance with no paths; the other constructors that return normally take a proxy
     * or an ITypeable.
     */
    public CustomLineCap() {
    }

    public CustomLineCap(
            GraphicsPath fillPath,
            GraphicsPath strokePath) {

        // Delegates with baseCap 0 and baseInset 0.0f, so it ends in the four-argument constructor
        // and throws there.
        this(fillPath, strokePath, 0, 0.0f);
    }

    public CustomLineCap(
            GraphicsPath fillPath,
            GraphicsPath strokePath,
            int baseCap) {

        // Fills in baseInset 0.0f; like the two-argument form it reaches the throwing constructor.
        this(fillPath, strokePath, baseCap, 0.0f);
    }

    public CustomLineCap(
            GraphicsPath fillPath,
            GraphicsPath strokePath,
            int baseCap,
            @SuppressWarnings("UnusedParameters") float baseInset) {

        // Throws before touching any argument, so every path-taking constructor ends with a
        // NotImplementedException and no instance is returned.
        throw createNotImplementedException();
    }

    public CustomLineCap(
            RealProxy proxy,
            boolean __dummyMarkerForProxyConstructor) {

        // Passes both arguments unchanged to the MarshalByRefObject constructor.
        super(proxy, __dummyMarkerForProxyConstructor);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    public CustomLineCap(ITypeable $this) {
        // Passes the ITypeable straight to the base constructor.
        super($this);
    }

    public int get_BaseCap() {
        try {
            // Outside proxy mode there is nothing local to return, so the method throws; the throw
            // sits inside the try and comes back out of rethrow unchanged.
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{};
            // The signature string plus this type's descriptor identify the remote method; the
            // result must implement IClrInt, whose getValue gives the enum's int value, or the
            // cast fails with ClassCastException.
            return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_BaseCap()", this._GetType()), _params)).getValue();
        } catch (Throwable $ex$) {
            // rethrow passes every Throwable out as-is, so callers see the original exception
            // rather than a wrapper.
            throw rethrow($ex$);
        }
    }

    public void set_BaseCap(
            int value) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            // The int travels inside a LineCap whose value__ holds it, matching the LineCap
            // parameter in the signature string; value 2 is sent as a LineCap with value__ 2.
            LineCap cap = new LineCap();
            cap.value__ = value;
            Object[] _params = new Object[]{cap};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_BaseCap(System.Drawing.Drawing2D.LineCap;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public int get_StrokeJoin() {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{};
            // Same pattern as get_BaseCap: the remote result is read as an IClrInt and unwrapped
            // to the join's int value.
            return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_StrokeJoin()", this._GetType()), _params)).getValue();
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public void set_StrokeJoin(
            int value) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            // StrokeJoin uses a LineJoin wrapper instead of LineCap, matching the LineJoin type
            // named in the signature string below.
            LineJoin join = new LineJoin();
            join.value__ = value;
            Object[] _params = new Object[]{join};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_StrokeJoin(System.Drawing.Drawing2D.LineJoin;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public float get_BaseInset() {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{};
            // The remote result must implement IClrFloat; getValue yields the primitive float
            // returned to the caller.
            return ((IClrFloat) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_BaseInset()", this._GetType()), _params)).getValue();
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public void set_BaseInset(
            float value) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            // Boxer.Box turns the primitive float into the object that the System.Single parameter
            // in the signature expects.
            Object[] _params = new Object[]{Boxer.Box(value)};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_BaseInset(System.Single;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public float get_WidthScale() {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{};
            // WidthScale follows the same float path as BaseInset, differing only in the signature
            // string.
            return ((IClrFloat) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_WidthScale()", this._GetType()), _params)).getValue();
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    public void set_WidthScale(
            float value) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            // The value is boxed the same way as in set_BaseInset before forwarding.
            Object[] _params = new Object[]{Boxer.Box(value)};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("set_WidthScale(System.Single;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    /**
     * No local copy is ever made; outside proxy mode Clone throws like the property accessors.
     */
    public Object Clone() {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{};
            // The remote result passes through ObjectStaticWrapper.ObjectCastClass before it is
            // returned to the caller.
            return ObjectStaticWrapper.ObjectCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Clone()", this._GetType()), _params));
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    /**
     * Unlike SetStrokeCaps, takes LineCap objects and forwards those same references rather than
     * building new wrappers; its descriptor entry gives both parameters flag 32770 where
     * SetStrokeCaps uses 0.
     */
    public void GetStrokeCaps(
            LineCap startCap,
            LineCap endCap) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            Object[] _params = new Object[]{startCap, endCap};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("GetStrokeCaps(System.Drawing.Drawing2D.LineCap;System.Drawing.Drawing2D.LineCap;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    @SuppressWarnings({"UnassignedFinalVariable", "UnnecessaryBoxing"})
    public void SetStrokeCaps(
            int startCap,
            int endCap) {
        try {
            if (!super.__isTransparentProxy__)
                throw createNotImplementedException();

            // Each int gets its own LineCap wrapper; startCap 1 and endCap 3 send two LineCap
            // objects with value__ 1 and 3, in that order.
            LineCap start = new LineCap();
            start.value__ = startCap;
            LineCap end = new LineCap();
            end.value__ = endCap;
            Object[] _params = new Object[]{start, end};
            RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("SetStrokeCaps(System.Drawing.Drawing2D.LineCap;System.Drawing.Drawing2D.LineCap;)", this._GetType()), _params);
        } catch (Throwable $ex$) {
            throw rethrow($ex$);
        }
    }

    /**
     * Returns the shared CustomLineCapAttrib descriptor only when the runtime class is exactly
     * CustomLineCap; for a subclass it returns null, and the forwarding methods then build their
     * MethodInfo with a null type.
     */
    public Type _GetType() throws ClassNotFoundException {
        // Class.forName runs only while the cache is empty; a ClassNotFoundException there
        // propagates, and inside the forwarding methods it is rethrown as-is.
        if (thisClass == null)
            thisClass = (Class.forName("system.Drawing.Drawing2D.CustomLineCap"));
        boolean isExactly = thisClass == getClass();
        return isExactly ? CustomLineCapAttrib._INSTANCE : null;
    }

    /**
     * Every throwing path in this class calls this, so each raises a fresh
     * NotImplementedException.
     */
    public static NotImplementedException createNotImplementedException() {
        return new NotImplementedException();
    }

    /**
     * The cast to the type variable T is erased, so t is neither checked nor wrapped and checked
     * exceptions escape undeclared. The RuntimeException return type lets callers write throw
     * rethrow(ex), telling the compiler the catch block never falls through, though the method
     * never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Reflection descriptor for CustomLineCap; each create*Data override feeds the TypeInfo
     * registration methods, and the attribute strings passed there name the attribute methods
     * defined at the bottom of this class.
     */
    public static class CustomLineCapAttrib extends TypeInfo
            implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * One descriptor, built when the class initializes and returned by every _GetType call
         * whose runtime class matches exactly.
         */
        public static final CustomLineCapAttrib _INSTANCE = createAttrib();

        public CustomLineCapAttrib() {
            super();
        }

        @SuppressWarnings("SameParameterValue")
        public CustomLineCapAttrib(ITypeable $this) {
            super($this);
        }

        /**
         * Used to build _INSTANCE; each call makes a new descriptor.
         */
        public static CustomLineCapAttrib createAttrib() {
            return new CustomLineCapAttrib();
        }

        /**
         * Each createTodoAttribute factory returns a new MonoTODOAttribute: the type-level method
         * uses 1, constrAttr_4 uses 2, methodAttr_9 to methodAttr_11 use 3 to 5, and propAttr_1 to
         * propAttr_4 use 6 to 9.
         */
        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute1() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute2() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute3() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute4() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute5() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute6() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute7() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute8() {
            return new MonoTODOAttribute();
        }

        @SuppressWarnings("unused")
        public static MonoTODOAttribute createTodoAttribute9() {
            return new MonoTODOAttribute();
        }

        @Override
        public void createMethodData() {
            // Each entry gets a fresh ParameterInfo array: slot 0 describes the return type and
            // slots 1 onward the parameters at their positions, so a void setter such as
            // set_BaseCap uses an array of two with only slot 1 filled.
            ParameterInfo[] p = null;
            p = new ParameterInfo[1];
            p[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Drawing2D.LineCap", 0, 0);
            // Accessor entries pass null where an attribute method name would go.
            addMethodData("get_BaseCap", null, 2182, 0, null, null, p);
            p = new ParameterInfo[2];
            p[1] = TypeInfo.createParameterInfo("value", "System.Drawing.Drawing2D.LineCap", 1, 0);
            addMethodData("set_BaseCap", null, 2182, 0, null, null, p);
            p = new ParameterInfo[1];
            p[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Drawing2D.LineJoin", 0, 0);
            addMethodData("get_StrokeJoin", null, 2182, 0, null, null, p);
            p = new ParameterInfo[2];
            p[1] = TypeInfo.createParameterInfo("value", "System.Drawing.Drawing2D.LineJoin", 1, 0);
            addMethodData("set_StrokeJoin", null, 2182, 0, null, null, p);
            p = new ParameterInfo[1];
            p[0] = TypeInfo.createParameterInfo(null, "System.Single", 0, 0);
            addMethodData("get_BaseInset", null, 2182, 0, null, null, p);
            p = new ParameterInfo[2];
            p[1] = TypeInfo.createParameterInfo("value", "System.Single", 1, 0);
            addMethodData("set_BaseInset", null, 2182, 0, null, null, p);
            p = new ParameterInfo[1];
            p[0] = TypeInfo.createParameterInfo(null, "System.Single", 0, 0);
            addMethodData("get_WidthScale", null, 2182, 0, null, null, p);
            p = new ParameterInfo[2];
            p[1] = TypeInfo.createParameterInfo("value", "System.Single", 1, 0);
            addMethodData("set_WidthScale", null, 2182, 0, null, null, p);
            p = new ParameterInfo[1];
            p[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            // Clone names methodAttr_9, the attribute method below that answers for it.
            addMethodData("Clone", null, 454, 0, "methodAttr_9", null, p);
            p = new ParameterInfo[3];
            p[1] = TypeInfo.createParameterInfo("startCap", "System.Drawing.Drawing2D.LineCap", 1, 32770);
            p[2] = TypeInfo.createParameterInfo("endCap", "System.Drawing.Drawing2D.LineCap", 2, 32770);
            // Names methodAttr_10 for attribute queries; the 32770 flags on both parameters are
            // passed through unchanged.
            addMethodData("GetStrokeCaps", null, 134, 0, "methodAttr_10", null, p);
            p = new ParameterInfo[3];
            p[1] = TypeInfo.createParameterInfo("startCap", "System.Drawing.Drawing2D.LineCap", 1, 0);
            p[2] = TypeInfo.createParameterInfo("endCap", "System.Drawing.Drawing2D.LineCap", 2, 0);
            // Names methodAttr_11; its parameters carry flag 0, unlike the same-named ones of
            // GetStrokeCaps.
            addMethodData("SetStrokeCaps", null, 134, 0, "methodAttr_11", null, p);
        }

        @SuppressWarnings("UnassignedFinalVariable")
        @Override
        public void createConstructorData() {
            ParameterInfo[] p = null;
            // Constructor arrays never fill slot 0, so the no-argument constructor registers an
            // array of one null and parameters start at slot 1.
            p = new ParameterInfo[1];
            addConstructorData(".ctor", 6275, 0, null, null, p);
            p = new ParameterInfo[3];
            p[1] = TypeInfo.createParameterInfo("fillPath", "System.Drawing.Drawing2D.GraphicsPath", 1, 0);
            p[2] = TypeInfo.createParameterInfo("strokePath", "System.Drawing.Drawing2D.GraphicsPath", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, p);
            p = new ParameterInfo[4];
            p[1] = TypeInfo.createParameterInfo("fillPath", "System.Drawing.Drawing2D.GraphicsPath", 1, 0);
            p[2] = TypeInfo.createParameterInfo("strokePath", "System.Drawing.Drawing2D.GraphicsPath", 2, 0);
            p[3] = TypeInfo.createParameterInfo("baseCap", "System.Drawing.Drawing2D.LineCap", 3, 0);
            addConstructorData(".ctor", 6278, 0, null, null, p);
            p = new ParameterInfo[5];
            p[1] = TypeInfo.createParameterInfo("fillPath", "System.Drawing.Drawing2D.GraphicsPath", 1, 0);
            p[2] = TypeInfo.createParameterInfo("strokePath", "System.Drawing.Drawing2D.GraphicsPath", 2, 0);
            p[3] = TypeInfo.createParameterInfo("baseCap", "System.Drawing.Drawing2D.LineCap", 3, 0);
            p[4] = TypeInfo.createParameterInfo("baseInset", "System.Single", 4, 0);
            // The four-argument constructor is the only constructor entry that names an attribute
            // method, constrAttr_4.
            addConstructorData(".ctor", 6278, 0, "constrAttr_4", null, p);
        }

        @Override
        public void createFieldData() {
            Object value = null;
            // The field is registered with a null initial value.
            addFieldData("disposed", "System.Boolean", 1, value);
        }

        @Override
        public void createPropertyData() {
            // Each property links its getter and setter by the names registered in
            // createMethodData and names propAttr_1 to propAttr_4 for its attributes.
            addPropertyData("BaseCap", "System.Drawing.Drawing2D.LineCap", 0, "get_BaseCap", "set_BaseCap", null, "propAttr_1");
            addPropertyData("StrokeJoin", "System.Drawing.Drawing2D.LineJoin", 0, "get_StrokeJoin", "set_StrokeJoin", null, "propAttr_2");
            addPropertyData("BaseInset", "System.Single", 0, "get_BaseInset", "set_BaseInset", null, "propAttr_3");
            addPropertyData("WidthScale", "System.Single", 0, "get_WidthScale", "set_WidthScale", null, "propAttr_4");
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createTypeData() {
            // Registers the full CLR name, the assembly name System.Drawing, a flag value and the
            // simple name.
            addTypeData("System.Drawing.Drawing2D.CustomLineCap", "System.Drawing", 1048577, "CustomLineCap");
        }

        /**
         * Holds the MonoTODOAttribute Type for the type-level attribute method, set on its first
         * call; monoTodoType2 to monoTodoType9 do the same for the methods after it.
         */
        @SuppressWarnings({"unused", "ConstantConditions"})
        static private Type monoTodoType1;

        // Class-level attributes; looked up under the type's name.
        public Object[] CustomLineCap(Type attribType, boolean isDefined) throws ClassNotFoundException {
            // The one-slot array stays {null} unless attribType is assignable from the
            // MonoTODOAttribute type; on a match isDefined false yields a new MonoTODOAttribute
            // and isDefined true yields Boxer.Box(true). An unrelated attribute type still gets an
            // array of length one, never an empty array.
            Object[] attribs = new Object[1];
            // TypeUtils.getJavaClassName maps the CLR name to the Java class loaded here; a
            // missing class raises the ClassNotFoundException this method declares.
            if (monoTodoType1 == null)
                monoTodoType1 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType1)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute1();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"ConstantConditions", "unused"})
        static private Type monoTodoType2;

        /**
         * Same rule as the type-level method, answering for the four-argument constructor and
         * creating its attribute through createTodoAttribute2.
         */
        public Object[] constrAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType2 == null)
                monoTodoType2 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType2)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute2();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"unused", "ConstantConditions"})
        static private Type monoTodoType3;

        /**
         * Answers for Clone, with its attribute from createTodoAttribute3.
         */
        public Object[] methodAttr_9(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType3 == null)
                monoTodoType3 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType3)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute3();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"ConstantConditions", "unused"})
        static private Type monoTodoType4;

        /**
         * Answers for GetStrokeCaps, with its attribute from createTodoAttribute4.
         */
        public Object[] methodAttr_10(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType4 == null)
                monoTodoType4 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType4)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute4();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"ConstantConditions", "unused"})
        static private Type monoTodoType5;

        /**
         * Answers for SetStrokeCaps, with its attribute from createTodoAttribute5.
         */
        public Object[] methodAttr_11(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType5 == null)
                monoTodoType5 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType5)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute5();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"unused", "ConstantConditions"})
        static private Type monoTodoType6;

        /**
         * Answers for the BaseCap property, with its attribute from createTodoAttribute6.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType6 == null)
                monoTodoType6 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType6)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute6();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"ConstantConditions", "unused"})
        static private Type monoTodoType7;

        /**
         * Answers for the StrokeJoin property, with its attribute from createTodoAttribute7.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType7 == null)
                monoTodoType7 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType7)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute7();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"unused", "ConstantConditions"})
        static private Type monoTodoType8;

        /**
         * Answers for the BaseInset property, with its attribute from createTodoAttribute8.
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType8 == null)
                monoTodoType8 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType8)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute8();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            return attribs;
        }

        @SuppressWarnings({"unused", "ConstantConditions"})
        static private Type monoTodoType9;

        /**
         * Answers for the WidthScale property, with its attribute from createTodoAttribute9.
         */
        public Object[] propAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException {
            Object[] attribs = new Object[1];
            if (monoTodoType9 == null)
                monoTodoType9 = (Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute"))));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle((monoTodoType9)))) {
                if (!isDefined)
                    attribs[0] = createTodoAttribute9();
                else {
                    if (attribType != null)
                        attribs[0] = Boxer.Box(true);
                }
            }
            // As in every attribute method here, the array always has length one, so a caller must
            // check the slot for null rather than the length.
            return attribs;
        }
    }
}
