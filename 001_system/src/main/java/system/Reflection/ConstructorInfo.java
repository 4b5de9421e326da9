package system.Reflection;

import clr.compiler.ITypeable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import system.ArgumentException;
import system.MethodAccessException;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.RemotingServices;
import system.Type;

/**
 * The <code>ConstructorInfo</code> class represents the constructor of a
 * class.
 *
 * @see system.Reflection.ParameterInfo
 * @see system.Reflection.MemberInfo
 **/
public class ConstructorInfo extends MethodBase implements ICustomAttributeProvider {

    /**
     * The constant that represents a constructor
     **/
    public static final String ConstructorName = ".ctor";
    /**
     * The constant that represents a type constructor
     **/
    public static final String TypeConstructorName = ".cctor";
    /**
     * The constant that represents the default Java-name of a Constructor
     **/
    public static final String JAVA_CONSTRUCTOR_DEFAULT_NAME = "<init>";
    /**
     * Built before METHOD_CONSTRUCTOR_FIELDS because initFields writes the name field of this
     * method; reordering these two lines would pass null to Field.set.
     */
    private static final Method HACK_METHOD = initHackMethod();
    /**
     * Null when any internal field lookup or access fails, in which case constructor2Method throws
     * NullPointerException on its first lookup.
     */
    private static final Map METHOD_CONSTRUCTOR_FIELDS = initFields();

    /**
     * Is a <code>Comparator</code> that examines the name and the parameter signature of
     * two <code>ConstructorInfo</code> objects.
     **/

    public static final Comparator COMPARATOR = new OrderComparator();
    /**
     * Names of private fields inside java.lang.reflect.Method and Constructor; they must match the
     * running JDK's internal layout or initFields yields null.
     */
    protected static final String CLAZZ_FIELD_NAME = "clazz";
    protected static final String SLOT_FIELD_NAME = "slot";
    protected static final String PARAMETER_TYPES_FIELD_NAME = "parameterTypes";
    protected static final String EXCEPTION_TYPES_FIELD_NAME = "exceptionTypes";
    protected static final String MODIFIERS_FIELD_NAME = "modifiers";
    protected static final String NAME_FIELD_NAME = "name";
    protected static final String RETURN_TYPE_FIELD_NAME = "returnType";
    /**
     * Binding flags passed to Type.GetConstructor so that CreateConstructorInfo finds declared
     * constructors as well as public ones.
     */
    private static final int ALL_DECLARED_FLAGS = 54;
    static Class constructorClassRef;
    static Class methodClassRef;
    static Class constructorInfoClassRef;
    static Class objectClassRef;

    /**
     * Creates a new ConstructorInfo object from a Java
     * <code>Constructor</code>.
     *
     * @param m              the Java <code>Constructor</code>
     * @param implClass      the declaring <code>Class</code>
     * @param className      the name of the constructor without the descriptor
     * @param flags          the metadata flags
     * @param implFlags      other implementation flags
     * @param paramInfos     the <code>ParameterInfo</code>s of this
     *                       constructor
     * @param attribMethod   the name of the method that provides the custom
     *                       attributes of this constuctor.
     * @param paramAttribMethod the name of the method that provides the param custom
     *                       attributes of this constuctor.
     * @see Member
     * @see Class
     * @see system.Reflection.ParameterInfo
     **/
    public ConstructorInfo(Member m, Class implClass, String className, int flags,
                           int implFlags, ParameterInfo[] paramInfos, String attribMethod,
                           String paramAttribMethod)
    {
        super(m, implClass, className, flags, implFlags, paramInfos,
                attribMethod, paramAttribMethod);
    }

    /**
     * Creates a new ConstructorInfo for the given member and class.
     *
     * @param m         the native member
     * @param reflected the reflected type
     **/
    public ConstructorInfo(Member m, Class reflected) {
        super(m, reflected);
    }

    /**
     * Initializes a new <code>ConstructorInfo</code> instance.
     *
     * @param iTypeable the <code>ITypeable</code> instance
     */
    public ConstructorInfo(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * Maps each internal field name to its Constructor-side and Method-side Field, both made
     * accessible once here so constructor2Method can copy values without further lookups.
     */
    private static final Map initFields() {
        HashMap res = new HashMap(7);
        // Lazily caches the Class in a static field; on first use this runs during static
        // initialisation, so the cache is always null here.
        Class constrClass = (constructorClassRef == null) ?
                (constructorClassRef = classForName("java.lang.reflect.Constructor")) : constructorClassRef;
        Class methodClass = (methodClassRef == null) ?
                (methodClassRef = classForName("java.lang.reflect.Method")) : methodClassRef;
        try {
            Field mDeclaringClass = methodClass.getDeclaredField(CLAZZ_FIELD_NAME);
            mDeclaringClass.setAccessible(true);
            // Only the Method side is stored because the declaring class is taken from
            // Constructor.getDeclaringClass() rather than from a field.
            res.put(CLAZZ_FIELD_NAME, new FieldMapEntry(null, mDeclaringClass, CLAZZ_FIELD_NAME));
            Field mSlot = methodClass.getDeclaredField(SLOT_FIELD_NAME);
            mSlot.setAccessible(true);
            Field cSlot = constrClass.getDeclaredField(SLOT_FIELD_NAME);
            cSlot.setAccessible(true);
            res.put(SLOT_FIELD_NAME, new FieldMapEntry(cSlot, mSlot, SLOT_FIELD_NAME));
            Field mParameterTypes = methodClass.getDeclaredField(PARAMETER_TYPES_FIELD_NAME);
            mParameterTypes.setAccessible(true);
            Field cParams = constrClass.getDeclaredField(PARAMETER_TYPES_FIELD_NAME);
            cParams.setAccessible(true);
            res.put(PARAMETER_TYPES_FIELD_NAME, new FieldMapEntry(cParams, mParameterTypes, PARAMETER_TYPES_FIELD_NAME));
            Field mExceptionTypes = methodClass.getDeclaredField(EXCEPTION_TYPES_FIELD_NAME);
            mExceptionTypes.setAccessible(true);
            Field cExceptions = constrClass.getDeclaredField(EXCEPTION_TYPES_FIELD_NAME);
            cExceptions.setAccessible(true);
            res.put(EXCEPTION_TYPES_FIELD_NAME, new FieldMapEntry(cExceptions, mExceptionTypes, EXCEPTION_TYPES_FIELD_NAME));
            Field mModifiers = methodClass.getDeclaredField(MODIFIERS_FIELD_NAME);
            mModifiers.setAccessible(true);
            Field cModifiers = constrClass.getDeclaredField(MODIFIERS_FIELD_NAME);
            cModifiers.setAccessible(true);
            res.put(MODIFIERS_FIELD_NAME, new FieldMapEntry(cModifiers, mModifiers, MODIFIERS_FIELD_NAME));
            Field name = methodClass.getDeclaredField(NAME_FIELD_NAME);
            name.setAccessible(true);
            // Fixes the shared method's name to "<init>" up front; constructor2Method writes it
            // again on every conversion.
            name.set(HACK_METHOD, JAVA_CONSTRUCTOR_DEFAULT_NAME);
            // Name and return type have no Constructor counterpart, so their constructorField is
            // null.
            res.put(NAME_FIELD_NAME, new FieldMapEntry(null, name, NAME_FIELD_NAME));
            Field returnType = methodClass.getDeclaredField(RETURN_TYPE_FIELD_NAME);
            returnType.setAccessible(true);
            res.put(RETURN_TYPE_FIELD_NAME, new FieldMapEntry(null, returnType, RETURN_TYPE_FIELD_NAME));
            return res;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a Method for the private no-argument foo() of this class, whose internals
     * constructor2Method later overwrites; null if the lookup is denied.
     */
    private static final Method initHackMethod() {
        try {
            // Create one *valid* method we can use for reflection hacks
            Method res = ((constructorInfoClassRef == null) ?
                    (constructorInfoClassRef = classForName("system.Reflection.ConstructorInfo")) : constructorInfoClassRef)
                    .getDeclaredMethod("foo");
            res.setAccessible(true);
            return res;
        } catch (NoSuchMethodException e) {
            // Will never happen
        } catch (SecurityException e) {
        }
        return null;
    }

    /**
     * Gets a value indicating the type of the member represented by this
     * ConstructorInfo
     *
     * @return the type of the member
     **/
    public int get_MemberType() {
        return MemberTypes.Constructor;
    }

    /**
     * Returns an instance of <code>ConstructorInfo</code> representing a
     * constructor from its signature and its declaring <code>Type</code>.
     *
     * @param constructorSig the signature of this
     *                       <code>ConstructorInfo</code>
     * @param t              the declaring type
     * @return a new <code>ConstructorInfo</code>
     * @see Type
     */
    public static ConstructorInfo CreateConstructorInfo(String constructorSig, Type t) {
        // Resolves the signature's parameter types in the context of t, then looks the constructor
        // up by those types; null comes back from GetConstructor if none matches.
        Type[] params = MethodBase.getParameterTypesFromSignature(constructorSig, t);
        return t.GetConstructor(ALL_DECLARED_FLAGS, null, params, null);
    }

    /**
     * Invokes the constructor represented by this
     * <code>ConstructorInfo</code>.
     *
     * @param parameters the arguments to pass to the constructor.
     * @return a new instance of the declaring
     *         <code>Type</code>
     * @see #GetParameters
     **/
    public Object Invoke(Object[] parameters) {
        // When proxy activation is on for the declaring type, a transparent proxy is returned and
        // the constructor is never run here.
        if (RemotingHelper.IsProxyActivationEnabled(get_DeclaringType())) {
            return RemotingHelper.CreateTransparentProxy(this, parameters);
        }
        Constructor c = (Constructor) _member;
        // Arguments are bound into a new array so by-ref values can be written back to the
        // caller's array after the call.
        Object[] clonedParams = _paramBinder.bindParameters(GetParameters(), parameters);

        try {
            // Access is opened only for this call and always closed again in the finally block,
            // even when the constructor throws.
            setAccessible(true);
            Object res = c.newInstance(clonedParams);
            // The raw Java instance is adapted to the declaring type's representation before it is
            // returned.
            res = _retValAdapter.unbind(get_DeclaringType(), res);
            if (_hasByRefParam) {
                unbindByRefParams(parameters, clonedParams);
            }
            return res;
        } catch (InstantiationException e) {
            throw new MethodAccessException("Instantiation exception", e);
        } catch (IllegalAccessException e) {
            throw new MethodAccessException("Illegal access to constructor", e);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("Wrong arguments", e);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Assumes the target exception is an Exception; an Error thrown by the constructor
            // would fail this cast with ClassCastException.
            throw new TargetInvocationException((Exception) ex.getTargetException());
        } finally {
            setAccessible(false);
        }
    }


    /**
     * Invokes  constructor represented by this
     *
     * @param obj        the target object
     * @param parameters the arguments to pass to the constructor.
     * @return a new instance of the declaring
     *         <code>Type</code>
     * @see #GetParameters
     **/
    protected Object internalInvoke(Object obj, Object[] parameters)
            throws InvocationTargetException, IllegalAccessException, InstantiationException {
        // A transparent proxy is returned untouched; its state is not built here.
        if (RemotingServices.IsTransparentProxy(obj)) {
            // We do not need to initialize the proxy
            return obj;
        }
        Constructor c = (Constructor) _member;

        // Create a new object of the same type
        Object newInstance = c.newInstance(parameters);

        // copy fields from the new object to this one
        updateObjectUsingReflection(newInstance, obj);
        // Return this initialized object
        return obj;
    }

    /**
     * Copies every non-static field, declared by the class and each superclass up to but excluding
     * Object, from source into target. Both must be non-null and of exactly the same runtime
     * class.
     */
    private void updateObjectUsingReflection(Object source, Object target)
            throws IllegalAccessException {
        if (source == null || target == null) {
            throw new ArgumentException("The source or target objects are null");
        }
        Class sourceClass = source.getClass();
        Class targetClass = target.getClass();
        if (sourceClass != targetClass) {
            throw new ArgumentException("Source class and destination class are different");
        }
        while (true) {
            // Go through all fields
            Field[] fields = sourceClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (!Modifier.isStatic(fields[i].getModifiers())) {
                    fields[i].setAccessible(true);
                    fields[i].set(target, fields[i].get(source));
                }
            }

            sourceClass = sourceClass.getSuperclass();
            // Reached only when the class chain ends without Object, such as for an interface or
            // primitive; otherwise the next check stops before Object's fields.
            if (sourceClass == null) break;
            if (sourceClass == ((objectClassRef == null) ?
                    (objectClassRef = classForName("java.lang.Object")) : objectClassRef)) break;

        }
    }

    /**
     * Copies the internal fields of the wrapped constructor onto the
     * shared hack method, so that it describes this constructor.
     *
     * @throws IllegalAccessException if the conversion failed
     **/
    protected void constructor2Method()
            throws IllegalAccessException {
        Constructor c = (Constructor) _member;

        FieldMapEntry entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(CLAZZ_FIELD_NAME);
        Field mDeclaringClass = entry._methodField;
        mDeclaringClass.set(HACK_METHOD, c.getDeclaringClass());
        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(SLOT_FIELD_NAME);
        Field mSlot = entry._methodField;
        Field cSlot = entry._constructorField;
        // The slot identifies the constructor to the JVM, so after this copy the method points at
        // the constructor's code.
        mSlot.set(HACK_METHOD, cSlot.get(c));
        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(PARAMETER_TYPES_FIELD_NAME);
        Field mParameterTypes = entry._methodField;
        Field cParams = entry._constructorField;
        mParameterTypes.set(HACK_METHOD, cParams.get(c));
        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(EXCEPTION_TYPES_FIELD_NAME);
        Field mExceptionTypes = entry._methodField;
        Field cExceptions = entry._constructorField;
        mExceptionTypes.set(HACK_METHOD, cExceptions.get(c));
        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(MODIFIERS_FIELD_NAME);
        Field mModifiers = entry._methodField;
        Field cModifiers = entry._constructorField;
        mModifiers.set(HACK_METHOD, cModifiers.get(c));

        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(NAME_FIELD_NAME);
        Field name = entry._methodField;
        name.set(HACK_METHOD, JAVA_CONSTRUCTOR_DEFAULT_NAME);
        entry = (FieldMapEntry) METHOD_CONSTRUCTOR_FIELDS.get(RETURN_TYPE_FIELD_NAME);
        Field returnType = entry._methodField;
        // Constructors return nothing, so the method's return type is forced to void.
        returnType.set(HACK_METHOD, Void.TYPE);
    }

    /**
     * Returns the String representation of this
     * <code>ConstructorInfo</code>.
     *
     * @return a <code>String</code> representation
     * @see String
     **/
    public String ToString() {
        return toString();
    }

    /**
     * Returns the String representation of this
     * <code>ConstructorInfo</code>.
     *
     * @return a <code>String</code> representation
     * @see String
     **/
    public String toString() {
        // Prints as "Void " plus the name and parameter list, mirroring a method signature with a
        // void return.
        return new StringBuffer().append("Void ").append(_name).append(getParametersAsString()).toString();
    }

    /**
     * Target of the reflective lookup in initHackMethod; renaming or removing it leaves
     * HACK_METHOD null.
     */
    private final void foo() {
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Pairs the Constructor and Method versions of one internal field; either side may be null
     * when only the Method side is used.
     */
    private static class FieldMapEntry {
        Field _constructorField;
        Field _methodField;

        public FieldMapEntry(ITypeable iTypeable) {
        }

        /**
         * The name argument is not stored.
         */
        public FieldMapEntry(Field constructorField, Field methodField, String name) {
            _constructorField = constructorField;
            _methodField = methodField;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FieldMapEntry)) return false;

            final FieldMapEntry fieldMapEntry = (FieldMapEntry) o;

            if (_constructorField != null ? !_constructorField.equals(fieldMapEntry._constructorField) : fieldMapEntry._constructorField != null)
                return false;
            if (_methodField != null ? !_methodField.equals(fieldMapEntry._methodField) : fieldMapEntry._methodField != null)
                return false;

            return true;
        }

        public int hashCode() {
            int result;
            result = (_constructorField != null ? _constructorField.hashCode() : 0);
            // Combines both fields' hashes with multiplier 29, consistent with equals treating two
            // nulls as equal.
            result = 29 * result + (_methodField != null ? _methodField.hashCode() : 0);
            return result;
        }
    }


    protected static class OrderComparator extends MemberInfoOrderComparator {

        public OrderComparator(ITypeable iTypeable) {
            super(iTypeable);
        }

        public OrderComparator() {
        }

        protected MemberInfo makeCast(Object o1) {
            return (ConstructorInfo) o1;
        }
    }
}
