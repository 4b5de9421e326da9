/*
 * Describes one parameter: its name, type, zero-based position, attribute bits, default value, and
 * owning member. At construction the Reserved4 bit marks a by-ref parameter and wraps its type in
 * ByRefType. Custom attributes are read through a reflected method on the attributes class of the
 * owning member's declaring type. setCustomAttributesMethod must locate and store that method
 * before GetCustomAttributes can return anything but an empty array. The lookup first tries an
 * exact signature and then scans declared methods by name. Once a name scan succeeds, a static
 * flag makes every later lookup, in any instance, go straight to scanning. Equality and hashing
 * use only the name, type and position.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.lang.reflect.Array;
import java.util.ArrayList;

import system.ArgumentNullException;
import system.Attribute;
import system.ClrBoolean;
import system.DBNull;
import system.Type;

public class ParameterInfo extends system.Object implements ICustomAttributeProvider
{
    // MEMBERS

    protected String NameImpl;
    protected Type ClassImpl;
    protected int PositionImpl;
    protected int AttrsImpl;
    protected Object DefaultValueImpl;
    protected MemberInfo MemberImpl;

    /**
     * Used as the default value by the public constructors, which take no default of their own.
     */
    public static final Object NO_DEFAULT_VALUE = DBNull.Value;

    /* reflective fields */

    private java.lang.reflect.Method _customAttributesMethod = null;
    /**
     * This one array is returned whenever the requested type is null or the base Attribute type.
     */
    private Attribute [] EMPTY_ATTRIBUTES_ARRAY = new Attribute[0];

    /**
     * Static, so a successful name scan in one instance switches every instance to name scans.
     */
    private static boolean _isJRockitVM = false;

    /**
     * Lazily caches the Class for system.Type, which is used as the first parameter type in the
     * exact-signature lookup.
     */
    static Class systemTypeClass;

    public ParameterInfo(ITypeable clrType)
    {
    }

    /**
     * No owning member is set here, so setMemberImpl must be called before
     * setCustomAttributesMethod. Otherwise the lookup fails inside that method's catch and nothing
     * is stored.
     */
    public ParameterInfo(String name, Type t, int pos, int attrs)
    {
        this(name, t, pos, attrs, NO_DEFAULT_VALUE, null);
    }

    public ParameterInfo(Type t, MemberInfo mbrMemInfo, int pos, int attrs)
    {
        // Builds the name from the position, so position 2 gives "param2".
        this("param" + pos, t, pos, attrs, NO_DEFAULT_VALUE, mbrMemInfo);
    }

    ParameterInfo(String name, Type type, int pos, int attributes, Object defValue, MemberInfo memberImpl)
    {
        NameImpl = name;
        PositionImpl = pos;
        AttrsImpl = attributes;
        DefaultValueImpl = defValue;
        MemberImpl = memberImpl;
        // Must come after AttrsImpl is assigned, because isByRef reads it. Example: attrs 32768
        // stores ByRefType(type) instead of type.
        if (isByRef())
            ClassImpl = new ByRefType(type);
        else
            ClassImpl = type;
    }

    // CONSTRAINTS

    public boolean IsDefined(Type attributeType, boolean inherit)
    {
        // Passes dontCreateInstance as true, so the reflected method's raw results come back
        // unfiltered. The scan then treats each non-null element as a ClrBoolean and returns true
        // on the first True it finds, starting from the end.
        Object[] attrs = GetCustomAttributes(attributeType, inherit, true);
        if (attrs == null) return false;
        if (attrs.length == 0) return false;

        for (int i = attrs.length - 1; i >= 0; i--) {
            if (attrs[i] == null) continue;
            ClrBoolean val = (ClrBoolean)attrs[i];
            if (val.getValue() == ClrBoolean.True) return true;
        }
        return false;
    }

    public Object[] GetCustomAttributes(boolean inherit)
    {
        // A null type here means all attributes; the worker later turns null into
        // Type.AttributeType.
        return GetCustomAttributes(null, inherit, false);
    }

    public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
    {
        // Only this public overload rejects null, because the inherit-only overload passes null on
        // purpose.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        return GetCustomAttributes(attributeType, inherit, false);
    }

     /**
     * Private routine to do the hard work..
     *
     * @param  attributeType
     * @param  inherit if true
     * @param  dontCreateInstance
     * @return Object[]
     */
    private Object[] GetCustomAttributes(Type attributeType, boolean inherit, boolean dontCreateInstance)
    {
        // The empty result has the requested attribute class as its component type. A caller
        // asking for a class X gets X[0] and can cast it to X[].
        Object[] emptyRes =
                (attributeType == null || attributeType == Type.AttributeType) ?
                EMPTY_ATTRIBUTES_ARRAY :
                (Object [])Array.newInstance(attributeType.getWrappedClass(), 0 );

        // If setCustomAttributesMethod never stored a method, the result is empty and the member
        // is never touched.
        if (_customAttributesMethod == null)
            return emptyRes;

        // Find the attributes container.
        Type declaringType = null;
        // If the member is itself a Type, it serves as the container; otherwise the container is
        // the member's declaring type.
        if (get_Member() instanceof Type)
        {
            declaringType = (Type) get_Member();
        }
        else
        {
            declaringType = get_Member().get_DeclaringType();
        }

        if (declaringType == null)
            return emptyRes;


        // The attributes class is only checked for null here. The declaring type itself is passed
        // on as the receiver of the reflected call.
        java.lang.Class attribClass = declaringType.getAttributesClass();

        if (attribClass == null)
            return emptyRes;

        try
        {
            return GetCustomAttributes( declaringType,
                                        _customAttributesMethod, attributeType, inherit, dontCreateInstance);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return emptyRes;
    }


    /**
     * The guys who can really do the hard work of GetCustomAttributes for parameters
     *
     * @param attribClassInstance
     * @param attribMethod
     * @param attributeType
     * @param inherit Currently ignored.
     * @param dontCreateInstance
     * @return Object[]
     */
    private Object[] GetCustomAttributes(Object attribClassInstance, java.lang.reflect.Method attribMethod, Type attributeType, boolean inherit,boolean dontCreateInstance)
    {
        // Treats a null type as the base Attribute type, so no class filtering applies beyond
        // Attribute.
        if (attributeType == null )
            attributeType = Type.AttributeType;

        Object[] emptyRes =
                (attributeType == Type.AttributeType) ?
                EMPTY_ATTRIBUTES_ARRAY :
                (Object [])Array.newInstance(attributeType.getWrappedClass(), 0 );

        if (attribMethod == null)
            return emptyRes;

        try
        {
                // The arguments (attributeType, dontCreateInstance) match the (system.Type,
                // boolean) signature that setCustomAttributesMethod looks for.
                Object[] invkRes = (Object[])
                    attribMethod.invoke( attribClassInstance ,  new Object[]{ attributeType, new Boolean( dontCreateInstance) } );

            // we know the instantiate flag and inherit flag
            // has already been applied, only filter for the attributeType if needed.
            if (dontCreateInstance)
                return invkRes;

            if (invkRes == null || invkRes.length == 0)
                return emptyRes;

            ArrayList res = new ArrayList(invkRes.length);

            Class searchClass = attributeType.getWrappedClass();
            // Walks backward, so matches come out in reverse order: matching results [A, B] become
            // [B, A]. Nulls and instances not assignable to the search class are dropped.
            for (int i = invkRes.length - 1; i >= 0; i--)
            {
                if (invkRes[i] != null && searchClass.isAssignableFrom(invkRes[i].getClass()))
                    res.add(invkRes[i]);
            }
                // Copies through an Attribute[] into an array whose runtime component type is the
                // search class, so callers can cast it to that array type. If an element is not an
                // Attribute, an ArrayStoreException is thrown, and the catch below turns it into
                // an empty result.
                Attribute[] result = (Attribute [])res.toArray(new Attribute[res.size()]);
                Object [] array = (Object [])Array.newInstance(searchClass, result.length);
                System.arraycopy(result,0,array,0,array.length);
            return array;
        }
        catch (Exception e)
        {
            // Every reflection or cast failure is swallowed and yields the typed empty array.
            return emptyRes;
        }
    }

    // PROPERTIES

    public MemberInfo get_Member()
    {
        return MemberImpl;
    }

    public Object get_DefaultValue()
    {
        return DefaultValueImpl;
    }

    public int get_Attributes()
    {
        return AttrsImpl;
    }

    public int get_Position()
    {
        return PositionImpl;
    }

    public String get_Name()
    {
        return NameImpl;
    }

    public Type get_ParameterType()
    {
        return ClassImpl;
    }

    public boolean get_IsIn()
    {
        // Each flag getter tests one bit, so attributes 3 make both get_IsIn and get_IsOut true.
        return (AttrsImpl & ParameterAttributes.In) != 0;
    }

    public boolean get_IsOut()
    {
        return (AttrsImpl & ParameterAttributes.Out) != 0;
    }

    public boolean get_IsLcid()
    {
        return (AttrsImpl & ParameterAttributes.Lcid) != 0;
    }

    public boolean get_IsRetval()
    {
        return (AttrsImpl & ParameterAttributes.Retval) != 0;
    }

    public boolean get_IsOptional()
    {
        return (AttrsImpl & ParameterAttributes.Optional) != 0;
    }

    // reflective method

    public boolean isByRef()
    {
        // Bit 32768, Reserved4, marks a by-ref parameter; the constructor uses it to decide
        // whether to wrap the type.
        return ( (  ( AttrsImpl                   // attributes
                  ) & ParameterAttributes.Reserved4
                    ) != 0
               );
    }

    public void setMemberImpl(MemberInfo memberImpl)
    {
        MemberImpl = memberImpl;
    }

    /**
     * Sets the parameter custom attributes method
     *
     * @param methodOwner
     */
    public void setCustomAttributesMethod( String methodOwner )
    {
        // A null or empty owner leaves any previously stored method unchanged.
        if (methodOwner == null || methodOwner.equals(""))
            return;

        try {
            // The method name is the owner prefix plus the one-based position, so owner "attr" at
            // position 0 looks for "attr1".
            String methName = methodOwner + (get_Position() + 1);

            //
            // Find the attributes container.
            Type declaringType = null;
            if (get_Member() instanceof Type) {
                declaringType = (Type) get_Member();
            }
            else {
                declaringType = get_Member().get_DeclaringType();
            }

            if (declaringType == null)
                return;

            java.lang.Class attribClass = declaringType.getAttributesClass();
            if (attribClass == null)
                return;

            // Once a lookup by name has been needed, keep looking up by name
            if ( _isJRockitVM ) {
                _customAttributesMethod =
                        getMethodFromList(attribClass, methName);
            }
            else {
                try {
                    _customAttributesMethod =
                    attribClass.getDeclaredMethod( methName,
                        new java.lang.Class[]{
                            systemTypeClass == null ? (systemTypeClass = classForName("system.Type" )) : systemTypeClass,
                            boolean.class } );
                }
                catch (NoSuchMethodException nsme) {
                    // The name scan takes the first declared method with that name, whatever its
                    // parameters. Java does not guarantee the order of getDeclaredMethods.
                    _customAttributesMethod =
                            getMethodFromList(attribClass, methName);
                }
            }
        }
        catch (Exception e)
        {
        }
    }


    // PRIVATE HELPERS

    private java.lang.reflect.Method getMethodFromList( java.lang.Class c, String methSig )
    {
        if (c == null || methSig == null)
            return null;

        java.lang.reflect.Method [] methods =
                c.getDeclaredMethods();

        if (methods == null)
            return null;

        for (int i = 0; i < methods.length; i++) {
            if (!methods[i].getName().equals(methSig))
                continue;
            // This is the only place the static flag is set, and only when a scan finds a match.
            _isJRockitVM = true;
            return methods[i];
        }
        return null;
    }


	public boolean equals(java.lang.Object o)
	{
		if (this == o) return true;
        if (!(o instanceof ParameterInfo)) return false;

        final ParameterInfo parameterInfo = (ParameterInfo) o;

        // Attributes, default value and member are ignored, so parameters that differ only in
        // those compare as equal. hashCode combines the same three fields with the multiplier 29.
        if (PositionImpl != parameterInfo.PositionImpl) return false;
        if (ClassImpl != null ? !ClassImpl.equals(parameterInfo.ClassImpl) : parameterInfo.ClassImpl != null) return false;
        if (NameImpl != null ? !NameImpl.equals(parameterInfo.NameImpl) : parameterInfo.NameImpl != null) return false;

        return true;
	}

	public int hashCode()
	{
		 int result;
        result = (NameImpl != null ? NameImpl.hashCode() : 0);
        result = 29 * result + (ClassImpl != null ? ClassImpl.hashCode() : 0);
        result = 29 * result + PositionImpl;
        return result;
	}

    static java.lang.Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows as NoClassDefFoundError, an Error rather than an Exception, so it escapes
            // the catch (Exception) in setCustomAttributesMethod.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
