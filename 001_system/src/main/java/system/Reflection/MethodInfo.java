/*
 * Describes a Java method as a reflected method: it invokes it, reports its return type, and
 * serves return-value custom attributes through an inner provider. The copy constructor taking a
 * reflected type shares the source's parameters, attribute methods and adapters, and only the
 * reflected type differs. Equality compares name, parameters, return value and declaring type, and
 * hashCode mixes the same fields. CreateMethodInfo turns a textual signature into a lookup on the
 * declaring type across all binding flags.
 */
package system.Reflection;

import clr.compiler.ITypeable;
import clr.runtime.reflection.StackUtils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import system.ArgumentNullException;
import system.Attribute;
import system.ClrBoolean;
import system.Type;

/*
 <p>Represents metainformation about <code>System.Reflection.MethodInfo</code> .</p>
 *
 *
 */
public class MethodInfo extends MethodBase implements ICustomAttributeProvider, Cloneable{ 
	/**
	 * Orders MethodInfo objects by MemberInfoOrderComparator's rules, with OrderComparator
	 * supplying the cast.
	 */
	public static final Comparator COMPARATOR = new OrderComparator();
	/**
	 * Instance and static, public and non-public together, so CreateMethodInfo finds a method
	 * whatever its modifiers.
	 */
	private static final int ALL_DECLARED_FLAGS = BindingFlags.Instance | BindingFlags.Static | BindingFlags.Public | BindingFlags.NonPublic;
	
	public MethodInfo(Member m, Class clazz, String name, int flags, int implFlags, ParameterInfo[] params, String attribFunction, String returnAttribFunction) {
		super(m, clazz, name, flags, implFlags, params, attribFunction, returnAttribFunction);
	}
	
	public MethodInfo(Member m, Class clazz) {
		super(m, clazz);
	}
	

	/**
	 * The base constructor receives only the return value, so it builds adapters for zero
	 * parameters; the parameters, attribute methods and adapters are then replaced by the
	 * source's.
	 */
	public MethodInfo(MethodInfo mi, Type reflectedType) {
		super(mi._member, mi._clazz, mi._name, mi._flags, mi._implFlags, new ParameterInfo[] {mi._retValue} );
		_customAttibutesMethod = mi._customAttibutesMethod;
		_parameters = mi._parameters;
		_returnAttribMethod = mi._returnAttribMethod;
		_reflectedType = reflectedType;
		_paramBinder = mi._paramBinder;
		_retValAdapter = mi._retValAdapter;		
	}

	/**
	 * Rebuilds from the Java member instead of copying fields, so flags, names and attribute
	 * methods set explicitly on the source are derived afresh.
	 */
	public MethodInfo(MethodInfo method) {
		this(method._member, method._clazz);
	}

	public MethodInfo(ITypeable iTypeable) {
		super(iTypeable);
	}

	/**
	 * Instance methods need a target and a null one raises ArgumentNullException before reflection
	 * runs; static methods ignore obj.
	 */
	protected Object internalInvoke(Object obj, Object[] params) throws  InvocationTargetException, IllegalAccessException {
		if(this.get_IsStatic() == false && obj == null) throw new ArgumentNullException("obj");
		Method m = (Method) _member;
		return m.invoke(obj, params);
	}
	
	public int get_MemberType() {
		return MemberTypes.Method;
	}	
		
	/**
	 * Members without a return descriptor report Type.Void.
	 */
	public Type get_ReturnType(){
		return _retValue != null ? _retValue.get_ParameterType() : Type.Void;
	}
	
	/**
	 * A new provider on each call; it reads this method's _returnAttribMethod and declaring type
	 * when queried.
	 */
	public ICustomAttributeProvider get_ReturnTypeCustomAttributes() {
		return new ReturnTypeCustomAttributeProvider();
	}
	
	private class ReturnTypeCustomAttributeProvider implements ICustomAttributeProvider {
		public ReturnTypeCustomAttributeProvider(ITypeable iTypeable) {
		}

		public ReturnTypeCustomAttributeProvider() {
		}
		
		/**
		 * Asks for results without creating attribute instances; each non-null entry is read as a
		 * ClrBoolean and any true one means the attribute is defined.
		 */
		public boolean IsDefined(Type attributeType, boolean inherit) {
			Object[] attributes = GetCustomAttributes(attributeType, inherit, true);
			if(attributes == null || attributes.length == 0) return false;
			for(int i = attributes.length - 1; i >= 0; i--) {
				if(attributes[i] != null) {
					ClrBoolean val = (ClrBoolean) attributes[i];
					if(val.getValue() == ClrBoolean.True) return true;
				}
			}
			return false;
		}
		
		public Object[] GetCustomAttributes(boolean inherit) {
			return GetCustomAttributes(null, inherit, false);
		}
		
		public Object[] GetCustomAttributes(Type attributeType, boolean inherit) {
			if(attributeType == null) throw new ArgumentNullException("attributeType");
			return GetCustomAttributes(attributeType, inherit, false);
		}
		
		/**
		 * The empty result is typed: a plain attribute array for a null or Attribute type,
		 * otherwise a zero-length array of the requested class. A missing attribute method,
		 * declaring type or attributes class gives that array, as does any exception, which is
		 * printed first.
		 */
		private Object[] GetCustomAttributes(Type attributeType, boolean inherit, boolean dontCreateInstance) {
			Object[] emptyRes = attributeType == null || attributeType == Type.AttributeType ? EMPTY_ATTRIBUTES_ARRAY : (Object[]) java.lang.reflect.Array.newInstance(attributeType.getWrappedClass(), 0);
			if(_returnAttribMethod == null) return emptyRes;
			Type declaringType = get_DeclaringType();
			if(declaringType == null) {
				return emptyRes;
			}
			Class attribClass= declaringType.getAttributesClass();
			if(attribClass == null) return emptyRes;
			try {
				return GetCustomAttributes(declaringType, _returnAttribMethod, attributeType, inherit, dontCreateInstance);
			} catch (Exception e) {
				e.printStackTrace();
				return emptyRes;
			}
		}
			
		/**
		 * Calls attribMethod with (attributeType, dontCreateInstance). When dontCreateInstance is
		 * true the raw result is returned unfiltered; otherwise entries not assignable to the
		 * requested class are dropped and the rest copied into an array of that class. Scanning
		 * runs from the end, so kept entries come out in reverse order.
		 */
		private Object[] GetCustomAttributes(Object attribClassInstance, Method attribMethod, Type attributeType, boolean inherit, boolean dontCreateInstance) {
			if(attributeType == null) attributeType = Type.AttributeType;
			Object[] emptyRes = attributeType == Type.AttributeType ? EMPTY_ATTRIBUTES_ARRAY : (Object[]) java.lang.reflect.Array.newInstance(attributeType.getWrappedClass(), 0);
			if(attribMethod == null) return emptyRes;
			try {
				Object[] invkRes = (Object[]) attribMethod.invoke(attribClassInstance,  new Object[] {attributeType, new Boolean(dontCreateInstance)});
				if(dontCreateInstance) return invkRes;
				if(invkRes == null || invkRes.length == 0) return emptyRes;
				ArrayList res = new ArrayList(invkRes.length);
				Class searchClass = attributeType.getWrappedClass();
				for(int i = invkRes.length - 1; i >= 0; i--) {
					if(invkRes[i] != null && searchClass.isAssignableFrom(invkRes[i].getClass())) res.add(invkRes[i]);
				}
				Object[] result = res.toArray(new Attribute[res.size()]);
				Object[] array = (Object[])java.lang.reflect.Array.newInstance(searchClass, result.length);		
				System.arraycopy(result, 0, array, 0, array.length);
				return array;
			} catch (Exception e) {
				return emptyRes;
			}
		}
	}
	
	public String ToString() {
		return toString();
	}
	
	/**
	 * Formats as "ReturnType name(params)"; a missing or Void return prints "Void", primitive and
	 * nested types use the short name and others the full toString.
	 */
	public String toString() {
		String retVal;
		Type parameterType = _retValue == null ? null : _retValue.get_ParameterType();
		if(parameterType == null || parameterType == Type.Void) {
			retVal = "Void";
		} else {
			if(!parameterType.get_IsPrimitive() && !parameterType.get_IsNestedPublic() && !parameterType.get_IsNestedPrivate()) {
				retVal = parameterType.toString();
			} else {
				retVal = parameterType.get_Name();
			}
		}
		StringBuffer buff = new StringBuffer(retVal);
		buff.append(" ");
		buff.append(_name).append(getParametersAsString());
		return buff.toString();
	}
	
	/**
	 * For "Foo(A;B)" this looks up Foo with parameter types A and B on declaringType; the result
	 * is whatever GetMethod returns for that match.
	 */
	public static MethodInfo CreateMethodInfo(String methodSignature, Type declaringType) {
		Type[] params = getParameterTypesFromSignature(methodSignature, declaringType);
		String methodName = getMethodNameFromSignature(methodSignature);
		return declaringType.GetMethod(methodName, ALL_DECLARED_FLAGS, null, params, null);
	}

	/**
	 * Resolves className with the class loader of the class at index 3 of the
	 * StackUtils.getContext array.
	 */
	private static Type GetStackType(String className) {
		Class[] stack = StackUtils.getContext();
		ClassLoader loader = stack[3].getClassLoader();
		return Type.GetType(className, true, loader);
	}
	
	/**
	 * Same name, element-wise equal parameters and equal return value; the declaring type is not
	 * compared.
	 */
	public boolean equalsIgnoreType(Object o) {
		if(this == o) return true;
		if(!(o instanceof MethodInfo)) return false;
		MethodInfo methodInfo =(MethodInfo)o;
		if(_name != null ? ! _name.equals(methodInfo._name) : methodInfo._name != null) return false;
		if( ! java.util.Arrays.equals(_parameters, methodInfo._parameters)) return false;
		if(_retValue != null ? ! _retValue.equals(methodInfo._retValue) : methodInfo._retValue != null) return false;
		return true;
	}
			
	public boolean equals(Object o) {
		if(!equalsIgnoreType(o)) return false;
		MethodInfo methodInfo =(MethodInfo)o;
		if(get_DeclaringType() != null ? !get_DeclaringType().equals(methodInfo.get_DeclaringType()) : methodInfo.get_DeclaringType() != null) return false;
		
		return true;
	}
	
	/**
	 * Name and return value hashes are mixed first, then the parameters are folded in from last to
	 * first starting from that running value, then the declaring type.
	 */
	public int hashCode() {
		int result = _name != null ? _name.hashCode() : 0;
		result = 29 * result + (_retValue != null ? _retValue.hashCode() : 0);
		result = 29 * result + (_parameters != null ? getParametersHashCode(result) : 0);
		result = 29 * result + (get_DeclaringType() != null ? get_DeclaringType().hashCode() : 0);
		return result;
	}

	private int getParametersHashCode(int result) {
		for(int i = _parameters.length - 1; i>=0; i--) result = 29 * result + (_parameters[i] == null ? 0 : _parameters[i].hashCode());
		return result;
	}
	
	public Method getJavaMethod() {
		return (Method)_member;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return (MethodInfo)super.clone();
	}

	public void _setRefType(Type t) {
		_reflectedType = t;
	}

	public void setFlags(int flags) {
		_flags = flags;
	}

	/**
	 * True only when Virtual is set and none of the VtableLayoutMask bits are.
	 */
	public boolean isOverriden() {
		boolean res = false;
		 if(get_IsVirtual() && (get_Attributes() & MethodAttributes.VtableLayoutMask) == 0) res = true;
		 return res;
	}

	/**
	 * Comparator behind COMPARATOR; this class supplies only the cast to MethodInfo.
	 */
	public static class OrderComparator extends MemberInfoOrderComparator {

		public OrderComparator(ITypeable iTypeable) {
			super(iTypeable);
		}

		public OrderComparator() {
		}

		protected MemberInfo makeCast(Object o1) {
			return (MethodInfo) o1;
		}
	}
}
