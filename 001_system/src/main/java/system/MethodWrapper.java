/*
 * Presents a Java method as an ordinary MethodInfo with a chosen name and reflected type, where
 * the method's Java signature carries the target object as an extra leading parameter.
 * internalInvoke puts the target in front of the caller's arguments. initDefaultParameters hides
 * that leading parameter and sets _hasByRefParam when a remaining parameter is an
 * ObjectRefWrapper, which tells internalInvoke to copy arguments back. get_DeclaringType maps the
 * static helper classes back to the built-in Object, Array, String and Exception types, and the
 * helper classes are loaded on first use and cached in static fields.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import system.Globalization.CultureInfo;
import system.Reflection.Binder;
import system.Reflection.MethodBase;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;

public class MethodWrapper extends MethodInfo implements Cloneable {

    Type _reflectedType;

    public MethodWrapper(MethodInfo method, String dotNetName, Type reflectedType) {
        super(method);        
        _flags &= ~0x10;
        _name = dotNetName;
        _reflectedType = reflectedType;
    }

    public MethodWrapper(ITypeable t) {
        super(t);
    }

    public java.lang.Object clone() throws CloneNotSupportedException {
        return (MethodWrapper)super.clone();
    }

    protected java.lang.Object internalInvoke(java.lang.Object obj, java.lang.Object params[])
            throws InvocationTargetException, IllegalAccessException {
        Method m = (Method)_member;
        // The array has one slot more than the caller's arguments. Two arguments give three slots,
        // with the target at index 0; null arguments give a single slot holding only the target.
        int length = params == null ? 1 : params.length+1;
        java.lang.Object arr[] = new java.lang.Object[length];

        // the target is also passed as the first argument
        arr[0] = obj;
        if(params != null)
            System.arraycopy(params, 0, arr, 1, length-1);
        java.lang.Object res = m.invoke(obj, arr);
        // _hasByRefParam is set only while initDefaultParameters runs. Values the callee stored in
        // the argument slots are copied back shifted down by one, so params[k] receives arr[k+1];
        // with null params the array has length 1 and nothing is copied.
        if(_hasByRefParam)
            if(arr != null && arr.length>1)
                System.arraycopy(arr, 1, params, 0, params.length);
        return res;
    }

    public java.lang.Object Invoke(java.lang.Object obj, int invokeAttr, Binder binder,
                         java.lang.Object[] parameters, CultureInfo culture) {
        // select method
        Type[] arr = parameters == null ? new Type[0] : new Type[parameters.length];
        for(int i=0; i<arr.length; i++) {
            arr[i] = ObjectStaticWrapper.GetType(parameters[i]);
        }
        // The binder sees this method as its only candidate, matched against the runtime types of
        // the arguments. A null answer rejects the call with ArgumentException; any other answer
        // is not used further and the call goes through Invoke(obj, parameters). Without a binder
        // no type matching happens.
        if(binder != null) {
            MethodBase answer = binder.SelectMethod(invokeAttr, new MethodBase[]{this}, arr, null);
            if(answer == null)
                throw new ArgumentException();
        }
        return Invoke(obj, parameters);
    }

    protected ParameterInfo[] initDefaultParameters()
    {
        Class javaParams[] = null;
        // A member type of 1 is read as a Java Constructor, and any other value as a Method.
        if(get_MemberType() == 1) {
            javaParams = ((Constructor)_member).getParameterTypes();
        }
        else {
            javaParams = ((Method)_member).getParameterTypes();
        }
        if(javaParams == null)
            return null;
        // the first Java parameter is the target object
        int arrLength = 0;
        // Drops the leading target parameter: a Java method with three parameters yields two
        // ParameterInfo entries built from Java indices 1 and 2, and one with zero or one
        // parameters yields an empty array.
        arrLength = javaParams.length > 1 ? javaParams.length - 1: 0;
        ParameterInfo params[] = new ParameterInfo[arrLength];
        for (int i = params.length-1; i >= 0; i--) {
            Type type = Type.GetTypeFromHandle(javaParams[i+1]);
            params[i] = new ParameterInfo(type, this, i, 0);
            if(type.getWrappedClass() == (objectRefWrapperClass == null ?  (objectRefWrapperClass = loadClass("system.ObjectRefWrapper")) : objectRefWrapperClass))
                _hasByRefParam = true;
        }
        return params;
    }

    public Type get_DeclaringType() {            
        Class declaringClass = _member.getDeclaringClass();
        if (declaringClass == (objectStaticWrapperClass == null ? (objectStaticWrapperClass = loadClass("clr.System.ObjectStaticWrapper")) : objectStaticWrapperClass)) {
            return Type.ObjectType;
        } else if(declaringClass == (arrayStaticWrapperClass == null ? (arrayStaticWrapperClass = loadClass("clr.System.ArrayStaticWrapper")) : arrayStaticWrapperClass)) {             
            return Type.ArrayType;
        } else if(declaringClass == (stringStaticWrapperClass == null ? (stringStaticWrapperClass = loadClass("clr.System.StringStaticWrapper")) : stringStaticWrapperClass)) {                 
            return Type.StringType;
        } else if(declaringClass == (exceptionStaticWrapperClass == null ? (exceptionStaticWrapperClass = loadClass("clr.System.ExceptionStaticWrapper")) : exceptionStaticWrapperClass)) {             
            return Type.ExceptionType;
        } else {
            return super.get_DeclaringType();
        }
    }

    public Type get_ReflectedType() {
        return _reflectedType;
    }

    static Class objectRefWrapperClass, objectStaticWrapperClass, arrayStaticWrapperClass; 
    static Class stringStaticWrapperClass, exceptionStaticWrapperClass;  
    static Class loadClass(String className) {                   
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
