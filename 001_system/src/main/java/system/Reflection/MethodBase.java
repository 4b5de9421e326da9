/*
 * Describes a Java method or constructor as a reflected member and invokes it through Java
 * reflection. The constructors either split a given parameter array into a return value (element
 * 0) and the real parameters, or derive both from the Java member. Either way they then build a
 * parameter binder and a return-value adapter from the result. Invoke binds the caller's arguments
 * into a separate array and calls the subclass's internalInvoke with access granted only for the
 * call. It then unbinds the return value, writes by-reference results back into the caller's
 * array, and maps Java reflection exceptions to their system counterparts. Attribute flags are
 * kept as a bit mask that the get_Is* accessors test.
 */
package system.Reflection;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.StringTokenizer;

import system.ArgumentException;
import system.Globalization.CultureInfo;
import system.MethodAccessException;
import system.NotImplementedException;
import system.Reflection.Adapters.AdapterFactory;
import system.Reflection.Adapters.ParametersBinder;
import system.Reflection.Adapters.ReflectionAdapter;
import system.RuntimeMethodHandle;
import system.Type;

/**
 * Abstract supertype of {@link MethodInfo} and {@link ConstructorInfo}
 */
public abstract class MethodBase extends AccessibleMemberInfo implements ICustomAttributeProvider {
	/**
	 * Return value descriptor; null for constructors built from a Java member, otherwise present
	 * with a parameter type that may be Type.Void.
	 */
	protected ParameterInfo _retValue;
	
	/**
	 * Parameters without the return slot; index i here lines up with argument i passed to Invoke
	 * and with the binder's output.
	 */
	protected ParameterInfo[] _parameters;
	/**
	 * Method yielding the return value's custom attributes, found from the parameter attribute
	 * template with suffix "0"; stays null when no template is given.
	 */
	protected Method _returnAttribMethod;

	protected String _name;
	protected ParametersBinder _paramBinder;
	protected ReflectionAdapter _retValAdapter;
	
	/**
	 * MethodAttributes bit mask: the low three bits hold one access value, the other bits tested
	 * below are independent flags.
	 */
	protected int _flags;
	protected int _implFlags;

	/**
	 * True once any parameter is by-reference; handleInvocationResult then copies results back
	 * into the caller's array.
	 */
	protected boolean _hasByRefParam;
	
	public MethodBase(ITypeable iTypeable) {
		super(iTypeable);
	}
	
	protected MethodBase(Member member, Class clazz, String name, int flags, int implFlags, ParameterInfo[] params) {
		this(member, clazz, name, flags, implFlags, params, null, null);
	}
	
	/**
	 * params[0] is the return value and params[1..] the parameters, so a null or empty array is
	 * rejected because the return slot must exist; e.g. params of length 3 gives two parameters
	 * copied from indices 1 and 2.
	 */
	protected MethodBase(Member member, Class clazz, String name, int flags, int implFlags, ParameterInfo[] params, String attribFunction, String paramAttribFunctionTempl) {
		super(member, clazz);
		_name = name;
		_flags = flags;
		_implFlags = implFlags;
		if(params == null || params.length == 0) throw new IllegalArgumentException("Parameters shouldn't be null or 0 lenght!!!!");
		_retValue = params[0];
		if(_retValue != null) _retValue.setMemberImpl(this);

		_parameters = new ParameterInfo[params.length - 1];
		if(_parameters.length > 0) System.arraycopy(params, 1, _parameters, 0, _parameters.length);
		// Each parameter is tied back to this member; once one by-ref parameter is seen,
		// _hasByRefParam stays true for the remaining iterations.
		for(int i = _parameters.length - 1; i >= 0; i--) {
			_parameters[i].setMemberImpl(this);
			if(!_hasByRefParam) _hasByRefParam = _parameters[i].get_ParameterType().get_IsByRef();
			if(paramAttribFunctionTempl != null) _parameters[i].setCustomAttributesMethod(paramAttribFunctionTempl);
		}
		_customAttibutesMethod = initAttribMethod(attribFunction);
		if(paramAttribFunctionTempl != null) _returnAttribMethod = initAttribMethod(paramAttribFunctionTempl + "0");
		// Runs last because the binder and return adapter are built from _parameters and _retValue
		// set above.
		initParameterAdapters();
	}
	
	/**
	 * Everything comes from the Java member: parameter types, modifier-derived flags and return
	 * type, with no implementation flags; constructors get the name ".ctor".
	 */
	protected MethodBase(Member member, Class clazz) {
		super(member, clazz);
		// Besides building the array, initDefaultParameters sets _hasByRefParam when a parameter
		// is the ObjectRefWrapper class.
		_parameters = initDefaultParameters();
		_flags = getFlagsFromJavaMember();
		_implFlags = 0;
		_retValue = initDefaultRetValue();
		_name = _member instanceof Constructor ? ".ctor" : _member.getName();
		initParameterAdapters();
	}
	
	private void initParameterAdapters() {
		_paramBinder = AdapterFactory.getParametersAdapter(GetParameters());
		_retValAdapter = AdapterFactory.getReturnValueAdapter(_retValue);
	}

	/**
	 * Null arguments have no runtime type and are matched as Type.ANY_TYPE; the binder sees this
	 * method as its only candidate, and a null selection raises ArgumentException before any call
	 * is made.
	 */
	public Object Invoke(Object obj,int invokeAttr,Binder binder,Object[] parameters,CultureInfo culture) {
		Type[] arr = new Type[parameters.length];
		for(int i = 0; i < arr.length; i++){
			arr[i] = ObjectStaticWrapper.GetType(parameters[i]);
			arr[i] = arr[i] == null ? Type.ANY_TYPE : arr[i];
		}
		if (binder == null) binder = Type.get_DefaultBinder();
		MethodBase answer = binder.SelectMethod(invokeAttr, new MethodBase[] { this } , arr, null);
		if(answer == null) throw new ArgumentException();
		return Invoke(obj, parameters);
	}
	
	/**
	 * Arguments are bound into a separate array for the Java call; accessibility is switched on
	 * just for the call and reset in finally whatever the outcome.
	 */
	public Object Invoke(Object obj, Object[] parameters) {
		try {
			Object[] clonedParameters = _paramBinder.bindParameters(GetParameters(), parameters);
			setAccessible(true);
			Object res = internalInvoke(obj, clonedParameters);
			return handleInvocationResult(res, parameters, clonedParameters);
		} catch (IllegalAccessException e) {
			throw new MethodAccessException("Illegal access to method", e);
		} catch (IllegalArgumentException e) {
			// A reflection IllegalArgumentException counts as a type mismatch when the argument
			// count equals the declared count (both empty included), otherwise as a count
			// mismatch; e.g. two arguments to a three-parameter method give
			// TargetParameterCountException.
			if((parameters == null || parameters.length == 0) && (GetParameters() == null || GetParameters().length == 0) ) throw new ArgumentException("The types of given parameters don't match the signature of method", e);
			if(parameters != null && parameters.length != 0 && parameters.length == GetParameters().length) throw new ArgumentException("The types of given parameters don't match the signature of method", e);
			throw new TargetParameterCountException("Wrong number of paramters", e);
		} catch (InvocationTargetException e) {
			// Wraps the exception thrown by the invoked code itself rather than the reflection
			// wrapper around it.
			throw new TargetInvocationException(e.getTargetException());
		} catch (InstantiationException e) {
			throw new TargetException("Instantiation Error", e);
		} finally {
			setAccessible(false);
		}
	}

	/**
	 * Void results bypass the adapter; by-ref values are written into the caller's original array
	 * so the caller sees what the call stored.
	 */
	protected Object handleInvocationResult(Object res, Object[] parameters, Object[] clonedParameters) {
		
		if(_retValue != null && _retValue.get_ParameterType() != Type.Void) 
			res = _retValAdapter.unbind(_retValue.get_ParameterType(), res);
		if(_hasByRefParam) unbindByRefParams(parameters, clonedParameters);
		return res;
	}
	
	protected abstract Object internalInvoke(Object obj, Object[] params) throws InvocationTargetException, IllegalAccessException, InstantiationException;	

	/**
	 * beforeParams is indexed against GetParameters(), so both arrays need one entry per declared
	 * parameter; only by-ref slots are overwritten, with the value unbound from the call's copy. A
	 * null caller array is left alone.
	 */
	protected void unbindByRefParams(Object[] beforeParams, Object[] afterParmas) {
		if(null == beforeParams) return;
		if(beforeParams.length != afterParmas.length) throw new IllegalArgumentException("Expecting same paramter array size.");
		int length = beforeParams.length;
		ParameterInfo[] pInfo = GetParameters();
		for(int i = 0; i < length; i++) {
			Type currentType = pInfo[i].get_ParameterType();
			if(currentType.get_IsByRef()) beforeParams[i] = JavaReflectionBinder.getInstance().unbind(currentType, afterParmas[i]);
		}
	}
	
	public ParameterInfo[] GetParameters() {
		return _parameters;
	}
	
	public int get_Attributes() {
		return _flags;
	}
	
	public int get_CallingConvention() {
		return CallingConventions.Standard;
	}
	
	public static MethodBase GetMethodFromHandle(RuntimeMethodHandle handle) throws NotImplementedException {
		throw new NotImplementedException("The method GetMethodFromHandle in class MethodBase is not supported");
	}
	
	public RuntimeMethodHandle get_MethodHandle() throws NotImplementedException {
		throw new NotImplementedException("MethodBase.get_MethodHandle");
	}
	public int GetMethodImplementationFlags() {
		return _implFlags;
	}
	
	/**
	 * Access is a value in the low three bits, not separate bits, so it is masked and compared for
	 * equality instead of tested against zero.
	 */
	public boolean get_IsPublic() {
		return (_flags & 7) == MethodAttributes.Public;
	}
	public boolean get_IsPrivate() {
		return (_flags & 7) == MethodAttributes.Private;
	}
	
	public boolean get_IsFamily() {
		return (_flags & 7) == MethodAttributes.Family;
	}
	
	public boolean get_IsAssembly() {
		return (_flags & 7) == MethodAttributes.Assembly;
	}
	public boolean get_IsFamilyAndAssembly() {
		return (_flags & 7) == MethodAttributes.FamANDAssem;
	}
	
	public boolean get_IsFamilyOrAssembly() {
		return (_flags & 7) == MethodAttributes.FamORAssem;
	}
	
	/**
	 * Static and the flags below are single bits, so any set bit is enough.
	 */
	public boolean get_IsStatic() {
		return (_flags & MethodAttributes.Static) != 0;
	}
	
	public boolean get_IsFinal() {
		return (_flags & MethodAttributes.Final) != 0;
	}
	public boolean get_IsVirtual() {
		return (_flags & MethodAttributes.Virtual) != 0;
	}
	
	public boolean get_IsHideBySig() {
		return (_flags & MethodAttributes.HideBySig) != 0;
	}
	
	public boolean get_IsAbstract() {
		return (_flags & MethodAttributes.Abstract) != 0;
	}
	
	public boolean get_IsSpecialName() {
		return (_flags & MethodAttributes.SpecialName) != 0;
	}
	
	public boolean get_IsConstructor() {
		return _member instanceof Constructor;
	}
	
	public String get_Name() {
		return _name;
	}
	
	public static MethodBase GetCurrentMethod() throws NotImplementedException
	{
		throw new NotImplementedException("The method GetCurrentMethod in class MethodBase is not supported");
	}

	/**
	 * Public, private, final, static and abstract copy over and protected becomes Family; any
	 * member neither static nor native is marked Virtual and HideBySig is always added. A
	 * package-private Java member ends up with no access bits.
	 */
	protected int getFlagsFromJavaMember() {
		int attr = 0;
		if(Modifier.isPublic(_modifiers)) attr |= MethodAttributes.Public;
		if(Modifier.isPrivate(_modifiers)) attr |= MethodAttributes.Private;
		if(Modifier.isFinal(_modifiers)) attr |= MethodAttributes.Final;
		if(Modifier.isProtected(_modifiers)) attr |= MethodAttributes.Family;
		if(Modifier.isStatic(_modifiers)) attr |= MethodAttributes.Static;
		if(Modifier.isAbstract(_modifiers)) attr |= MethodAttributes.Abstract;
		if(!Modifier.isStatic(_modifiers) &&  !Modifier.isNative(_modifiers) && !Modifier.isNative(_modifiers)) attr |= MethodAttributes.Virtual;
		attr |= MethodAttributes.HideBySig;
		return attr;
	}
	
	/**
	 * Each Java parameter class is wrapped as a Type and described with its position; the member
	 * type decides whether _member is cast to Constructor or Method.
	 */
	protected ParameterInfo[] initDefaultParameters() {
		Class[] javaParams = null;
		if(get_MemberType() == MemberTypes.Constructor) {
			javaParams = ((Constructor)_member).getParameterTypes();
		} else {
			javaParams = ((Method)_member).getParameterTypes();
		}
		if(javaParams == null) return null;
		
		ParameterInfo[] params = new ParameterInfo[javaParams.length];
		
		for(int i = params.length - 1; i >= 0; i--) {
			Type type = Type.GetTypeFromHandle(javaParams[i]);
			params[i] = new ParameterInfo(type, this, i, 0);
			// The ObjectRefWrapper class is loaded on first use and kept in the static field for
			// later comparisons.
			if(type.getWrappedClass() == (objectRefWrapperClass == null ? (objectRefWrapperClass = loadClass("system.ObjectRefWrapper")) : objectRefWrapperClass)) {
				_hasByRefParam = true;
			}
		}
		return params;
	}
	
	/**
	 * Cache for the ObjectRefWrapper class, filled on first need by initDefaultParameters.
	 */
	static Class objectRefWrapperClass;
	
	/**
	 * Constructors get no return descriptor; a Java void return maps to Type.Void, any other
	 * return class to its Type.
	 */
	private ParameterInfo initDefaultRetValue() {
		if(this instanceof ConstructorInfo) return null;
		Class retClass = ((Method)_member).getReturnType();
		Type t = retClass == void.class ? Type.Void : Type.GetTypeFromHandle(retClass);
		return new ParameterInfo(t, this, 0, 0);
	}
	
	/**
	 * Builds "(T1, T2)": primitive and nested public or private types print by short name, others
	 * by full toString. For arrays whose element chain reaches a primitive with a namespace, the
	 * namespace and its dot are cut from the front, so "N.X[]" with namespace "N" prints "X[]".
	 */
	protected String getParametersAsString() {
		ParameterInfo[] params = GetParameters();
		if(params == null) return "()";
		int length = params.length;
		StringBuffer buff = new StringBuffer("(");
		for(int i = 0; i < length; i++) {
			Type t = params[i].get_ParameterType();
			if(!t.get_IsPrimitive() && !t.get_IsNestedPublic() && !t.get_IsNestedPrivate()) {
				if(t.get_IsArray()) {
					String name = t.toString();
					Type currentType = t;					
					while(currentType != Type.ObjectType){
						currentType = currentType.GetElementType();
						if(currentType == null) break;
						if(currentType.get_IsPrimitive()) {
							if(currentType.get_Namespace() != null) {
								name = name.substring(currentType.get_Namespace().length() + 1);
							}
							break;
						}
					}
					buff.append(name);
				} else {
					buff.append(t.toString());
				}
			} else {
				buff.append(t.get_Name());
			}
			if(i != length - 1) buff.append(", ");
		}
		buff.append(")");		
		return buff.toString();
	}
	
	/**
	 * Takes the text between the first '(' and the first ')', splits it on ';' and resolves each
	 * token with the declaring type's class loader; "name()" gives an empty array and a null
	 * resolution raises ArgumentException.
	 */
	public static Type[] getParameterTypesFromSignature(String signature, Type declaringType) {
		String sig = signature.substring(signature.indexOf('(') + 1, signature.indexOf(')'));
		if(sig.length() == 0) return new Type[0];
		ClassLoader contextCL = declaringType.getWrappedClass().getClassLoader();

		ArrayList types = new ArrayList();
		StringTokenizer st = new StringTokenizer(sig, ";");
		while(st.hasMoreElements()) {
			String typeSig = st.nextToken();
			Type paramtype = Type.GetType(typeSig, true, contextCL);
			if(paramtype == null) {
				throw new ArgumentException(new StringBuffer().append("getParameterTypesFromSignature: Invalid signature").append(signature).toString());
			}
			types.add(paramtype);
		}
		return (Type[]) types.toArray(new Type[types.size()]);
	}

	/**
	 * The name is everything before the first '('.
	 */
	public static String getMethodNameFromSignature(String signature) {
		return signature.substring(0, signature.indexOf('('));
	}

	/**
	 * Turns a missing class into NoClassDefFoundError so callers need not handle the checked
	 * exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
