/*
 * Reads custom attributes for reflected members through a per-type attributes class, and adds
 * inheritance rules on top. A subclass stores a java.lang.reflect.Method in
 * _customAttibutesMethod, which initAttribMethod can look up on the declaring type's attributes
 * class. The protected GetCustomAttributes invokes it with the attribute type and a flag: false
 * returns attribute instances, true returns ClrBoolean presence flags, which is the form IsDefined
 * reads. The public GetCustomAttributes and IsDefined then climb base types, or base methods for
 * overriding MethodInfo members, and let each attribute's AttributeUsageAttribute decide what is
 * inherited. _orderNum and MemberInfoOrderComparator give members a sort order.
 */
package system.Reflection;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import system.ArgumentNullException;
import system.Attribute;
import system.AttributeUsageAttribute;
import system.ClrBoolean;
import system.Type;

public abstract class MemberInfo extends system.Object implements ICustomAttributeProvider 
{
    /**
     * Shared result for queries on a null or base Attribute type; any other type gets a fresh
     * zero-length array of its wrapped class, so callers can cast the result to that typed array.
     */
    protected static final Attribute[] EMPTY_ATTRIBUTES_ARRAY = new Attribute[0];
	static Class systemTypeClass;
	/**
	 * Parameter types (system.Type, boolean) of the method looked up on an attributes class; they
	 * match the two arguments passed to invoke below. If system.Type cannot be loaded, loadClass
	 * throws NoClassDefFoundError during static initialisation.
	 */
	protected static final Class[] CUSTOM_ATTRIBUTE_METHOD_PARAMETERS_SIGNATURE =
	    { systemTypeClass == null ? systemTypeClass = loadClass("system.Type") : systemTypeClass,
		  boolean.class };
    
	/**
	 * While null, every attribute query on this member returns an empty array.
	 */
	protected Method _customAttibutesMethod;
	
	protected Type _reflectedType;
	
	protected int _orderNum;
	
	// Set once a method was found by name after the lookup by signature failed;
	// later lookups then go by name only.
	protected static boolean _isJRockitVM = false;
	
	public MemberInfo(ITypeable iTypeable) {}
	
	public MemberInfo() {}
	
	public abstract Type get_ReflectedType();
	
	public abstract Type get_DeclaringType();
	
	public abstract String get_Name();
	
	public abstract int get_MemberType();
	
	/**
	 * Subclasses supply makeCast to turn the compared objects into MemberInfo; the order is
	 * ascending by order number, so members numbered 2 and 5 compare as -3 and 2 sorts first.
	 */
	protected abstract static class MemberInfoOrderComparator implements Comparator
	{
		protected abstract MemberInfo makeCast(Object o);

		public MemberInfoOrderComparator(ITypeable iTypeable) {}

		public MemberInfoOrderComparator() {}

		public int compare(Object o1, Object o2)
		{
			MemberInfo m1 = makeCast(o1);
			MemberInfo m2 = makeCast(o2);
			return m1.getOrderNum() - m2.getOrderNum();
		}
	}
	
    /**
     * Follows the same inheritance walk as GetCustomAttributes, but asks for presence flags
     * instead of instances and returns at the first hit.
     */
    public boolean IsDefined(Type attributeType, boolean inherit)
    {
    	if(attributeType == null)
    	{
    		throw new ArgumentNullException("attributeType");
    	}
    	Object[] attributes = GetCustomAttributes(attributeType, inherit, true);
    	if(checkIfAttributeDefined(attributes))
    		return true;

    	// An attribute type with no usage attribute gets DEFAULT_ATTRIBUTE_USAGE, and its
    	// Inherited value decides whether bases are searched at all.
    	AttributeUsageAttribute attrUsage = getAttributeUsage(attributeType);
    	
    	if(!attrUsage.get_Inherited())
    		inherit = false;
    	boolean hasToCheckInherited = inherit && (this instanceof Type || this instanceof MethodInfo);
    	if(!hasToCheckInherited)
    		return false;
    	// For a method, the walk continues only while the current method is an override. Each step
    	// moves one base type up and finds the method with the same name and parameter types
    	// there. It stops when no such method exists or that method is not itself an override.
    	if(!(this instanceof Type))
    	{
    		MethodInfo currentMethod = (MethodInfo)this;
    		Type parent = currentMethod.get_DeclaringType();
    		while(parent != null && currentMethod != null 
    				&& currentMethod.isOverriden())
    		{
    			parent = parent.get_BaseType();
    			currentMethod = getSameMethodFromType(parent, currentMethod);
    			if(currentMethod == null)
    				break;
    			attributes = currentMethod.GetCustomAttributes(attributeType, 
    					false, true);
    			if(checkIfAttributeDefined(attributes))
    				return true;
    		}
    		return false;
    	}
    	else
    	{
    		// Each base type up to the root is queried with inherit false, because this loop does
    		// the climbing itself.
    		Type parent = ((Type)this).get_BaseType();
    		while(parent != null)
    		{
    			attributes = parent.GetCustomAttributes(attributeType, false, true);
    			if(checkIfAttributeDefined(attributes))
    				return true;
    			parent = parent.get_BaseType();
    		}
    		return false;
    	}
    }

	/**
	 * Expects the array returned in no-instance mode. Null entries are skipped, and any entry
	 * whose value is ClrBoolean.True means the attribute is defined.
	 */
	private boolean checkIfAttributeDefined(Object[] attributes) 
	{
		if(attributes != null)
		{
			for(int i = attributes.length - 1; i >= 0; --i)
			{
				if(attributes[i] != null)
				{
					ClrBoolean val = (ClrBoolean)attributes[i];
					if(val.getValue() == ClrBoolean.True)
						return true;
				}
			}
		}
		return false;
	}

	public Object[] GetCustomAttributes(boolean inherit)
	{
		return GetCustomAttributes(Type.AttributeType, inherit);
	}
    public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
    {
    	if(attributeType == null)
    	{
    		throw new ArgumentNullException("attributeType");
    	}
    	// For a sealed attribute type, usage is checked before the query: if it is not Inherited,
    	// the base walk is skipped entirely.
    	if(inherit && attributeType.get_IsSealed())
    	{
    		Type attrType = ObjectStaticWrapper.GetType(attributeType);
    		AttributeUsageAttribute attrUsage = getAttributeUsage(attrType);
    		if(!attrUsage.get_Inherited())
    			inherit = false;
    	}
    	Object[] attribs = GetCustomAttributes(attributeType, inherit, false);
    	
    	boolean hasToCheckInherit = inherit && (this instanceof Type || this instanceof MethodInfo);
    	if(!hasToCheckInherit)
    		return attribs;
    	// resTypes maps each attribute type seen so far to its usage. results keeps the member's
    	// own attributes first, then those from the nearest base onward.
    	HashMap resTypes = new HashMap(16);
    	ArrayList results = new ArrayList(16);

    	if(attribs != null)
    	{
	    	for(int i = 0; i < attribs.length; ++i)
	    	{
	    		Type attrType = ObjectStaticWrapper.GetType(attribs[i]);
	    		AttributeUsageAttribute attrUsage = getAttributeUsage(attrType);
	    		resTypes.put(attrType, attrUsage);
	    		results.add(attribs[i]);
	    	}
    	}
    	if(!(this instanceof Type))
    	{
    		MethodInfo currentMethod = (MethodInfo)this;
    		Type parent = currentMethod.get_DeclaringType();
    		while(parent != null && currentMethod != null 
    				&& currentMethod.isOverriden())
    		{
    			parent = parent.get_BaseType();
    			currentMethod = getSameMethodFromType(parent, currentMethod);
    			if(currentMethod == null)
    				break;
    			Object[] inherited = currentMethod.GetCustomAttributes(attributeType, 
    					false, false);
    			for(int i = 0; i < inherited.length; ++i)
    				checkAttributeCorrespondence(inherited[i], resTypes, results);
    		}
    	}
    	else
    	{
    		Type parent = ((Type)this).get_BaseType();
    		while(parent != null)
    		{
    			Object[] inherited = parent.GetCustomAttributes(attributeType, false, false);
    			for(int i = 0; i < inherited.length; ++i)
    				checkAttributeCorrespondence(inherited[i], resTypes, results);
    			parent = parent.get_BaseType();
    		}
    	}
    	// The result array takes the requested attribute's wrapped class so the caller's typed
    	// cast holds.
    	Class elemClass = (attributeType == null) ? Type.AttributeType.getWrappedClass()
    			: attributeType.getWrappedClass();
    	Object[] res = results.toArray(
    			(Object[])Array.newInstance(
    					elemClass, results.size()));
    	return res;
    }

	/**
	 * An inherited attribute of a type not yet seen is added only if its usage is Inherited, and
	 * its type is then recorded. An already seen type is added again only if Inherited and
	 * AllowMultiple. Example: own [A]; base [A, B], both Inherited, A not AllowMultiple: the base
	 * A is dropped, B is added.
	 */
	public static void checkAttributeCorrespondence(Object attrib,
			HashMap resTypes, ArrayList results) 
	{
		Type attrType = ObjectStaticWrapper.GetType(attrib);
		AttributeUsageAttribute attrUsage = (AttributeUsageAttribute)resTypes.get(attrType);
		if(attrUsage == null)
		{
			attrUsage = getAttributeUsage(attrType);
			if(attrUsage.get_Inherited())
			{
				resTypes.put(attrType, attrUsage);
				results.add(attrib);
			}
		}
		else if(attrUsage.get_Inherited() && attrUsage.get_AllowMultiple())
		{
			results.add(attrib);
		}
	}

	
	/**
	 * Queries the attribute type itself, without inheritance and in instance mode; the first usage
	 * attribute found wins.
	 */
	public static AttributeUsageAttribute getAttributeUsage(Type attributeType)
	{
		AttributeUsageAttribute[] usageArr = 
			(AttributeUsageAttribute[])attributeType.GetCustomAttributes(
				Type.UsageAttributeType, false, false);
		if(usageArr == null || usageArr.length == 0)
			return AttributeUsageAttribute.DEFAULT_ATTRIBUTE_USAGE;
		else
			return usageArr[0];
	}

	public static MethodInfo getSameMethodFromType(Type type, MethodInfo asMethod)
	{
		if(type == null || asMethod == null)
			return null;
		// Collects asMethod's parameter types so that the lookup matches name and exact signature;
		// it returns null when either argument is null or nothing matches.
		ParameterInfo [] paramArr = asMethod.GetParameters();
		Type[] arr = new Type[paramArr.length];
		for(int i = 0; i < arr.length; ++i)
		{
			arr[i] = paramArr[i].get_ParameterType();
		}
		int bindingFlags = 260;
		// The base flags get 16 added for a public method and 32 otherwise, so the lookup follows
		// asMethod's visibility.
		bindingFlags |= asMethod.get_IsPublic() ? 16 : 32;
		
		MethodInfo result = type.GetMethod(asMethod.get_Name(),
				bindingFlags, null, arr, null);
		return result;
	}

	protected Object [] GetCustomAttributes(Type attributeType,
				boolean inherit, boolean dontCreateInstance)
	{
    	Object[] emptyRes = ((attributeType == null) || (attributeType == Type.AttributeType)) 
    			? EMPTY_ATTRIBUTES_ARRAY : 
    				(Object[])Array.newInstance(attributeType.getWrappedClass(), 0);
		
		if(_customAttibutesMethod == null)
			return emptyRes;
		// A Type reads its own attributes class; any other member reads its declaring type's. A
		// missing piece, or any exception thrown, yields the typed empty array.
		Type declaringType = null;
		if(this instanceof Type)
			declaringType = (Type)this;
		else
			declaringType = get_DeclaringType();
		if(declaringType == null)
			return emptyRes;
		Class attribClass = declaringType.getAttributesClass();
		if(attribClass == null)
			return emptyRes;
		try
		{
			return GetCustomAttributes(declaringType, _customAttibutesMethod, attributeType,
					inherit, dontCreateInstance);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return emptyRes;
		}
	}

	/**
	 * The instance passed is the declaring Type from the overload above. In no-instance mode the
	 * raw result is returned unchanged, and may be null. Otherwise null entries are dropped and
	 * the order is reversed: [a, null, b] becomes [b, a].
	 */
	protected Object[] GetCustomAttributes(Object attribClassInstance, 
			Method attribMethod, Type attributeType, boolean inherit, boolean dontCreateInstance)
    	{
		if(attributeType == null)
			attributeType = Type.AttributeType;
    	Object[] emptyRes = attributeType == Type.AttributeType ? EMPTY_ATTRIBUTES_ARRAY : 
    		(Object[])Array.newInstance(attributeType.getWrappedClass(), 0);
		if(attribMethod == null)
			return emptyRes;
    	try
		{
			Object[] invkRes = (Object[])attribMethod.invoke(attribClassInstance, attributeType,
					new Boolean(dontCreateInstance));
			if(dontCreateInstance)
				return invkRes;
			else if(invkRes == null || invkRes.length == 0)
				return emptyRes;
			
			ArrayList res = new ArrayList(invkRes.length);
		   	Class searchClass = attributeType.getWrappedClass();
			for(int i = invkRes.length - 1; i >= 0; --i)
				if(invkRes[i] != null)
				{
					res.add(invkRes[i]);
				}
			// Every entry must be an Attribute here. An entry not assignable to searchClass makes
			// arraycopy throw, and the catch below turns that into an empty result.
			Object[] result = res.toArray(new Attribute[res.size()]);
			Object[] array = (Object[])Array.newInstance(
					searchClass, result.length);
			System.arraycopy(result, 0, array, 0, array.length);
			return array;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return emptyRes;
		}
	}

	/**
	 * Returns null for a null or empty name, a missing declaring type, a declaring type that is
	 * not a TypeInfo, or no attributes class. Otherwise it tries a public method with the exact
	 * signature, then falls back to a scan by name.
	 */
	protected Method initAttribMethod(String name) 
    {
    	if(name == null || name.equals(""))
    		return null;
    	Class attributesClass = null;
    	Type declaringType = null;
		if(this instanceof Type)
			declaringType = (Type)this;
		else
			declaringType = get_DeclaringType();
		if(declaringType == null)
			return null;
		if(!(declaringType instanceof TypeInfo))
			return null;

    	attributesClass = declaringType.getAttributesClass();
    	
    	if(attributesClass == null)
    		return null;
    	if(_isJRockitVM)
    	    return getAttribMethodFromList(attributesClass, name);
    	else
		try 
		{
			Method res = null;
			res = attributesClass.getMethod(
				name, 
				CUSTOM_ATTRIBUTE_METHOD_PARAMETERS_SIGNATURE);
			return res;
		}
		catch(NoSuchMethodException wrapper)
		{
			return getAttribMethodFromList(attributesClass, name);
		}
		catch (SecurityException wrapper) 
		{
			wrapper.printStackTrace();
			return null;
		}
    }

	/**
	 * Matches the first declared method by name alone, ignoring parameters; inherited methods are
	 * not seen. The flag it sets is static, so the shortcut applies to every instance afterwards.
	 */
	private Method getAttribMethodFromList(Class attribClass, String name) 
	{
		if(attribClass == null || name == null)
			return null;
		Method[] methods = attribClass.getDeclaredMethods();
		if(methods == null)
			return null;
		for(int i = 0; i < methods.length; ++i)
		{
			if(methods[i].getName().equals(name))
			{
				_isJRockitVM = true;
				return methods[i];
			}
		}
		return null;
	}

	public int getOrderNum() 
	{
		return _orderNum;
	}

	public void setOrderNum(int orderNum) 
	{
		_orderNum = orderNum;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
