/*
 * Moves call arguments between the wrapped form used for by-reference parameters and plain values
 * around a reflective invocation, and creates proxy objects for a Type. unwrapByRefParameters
 * yields a copy with each by-ref reference argument replaced by its ObjectRefWrapper value.
 * wrapByRefParameters then writes the results back into the caller's original arguments.
 * createProxyObject picks DynamicTransparentProxy for interfaces and otherwise calls a (RealProxy,
 * boolean) constructor of the wrapped class.
 */
package vmw.internal.remoting;

import java.lang.reflect.Constructor;

import system.ObjectRefWrapper;
import system.Reflection.MethodBase;
import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Proxies.DynamicTransparentProxy;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;
import system.ValueType;

public class InvokeUtils {
	
	private InvokeUtils() {
		
	}
	
	public static Object[] unwrapByRefParameters(Object methodBase, Object[] args) {
		// The methodBase check runs before the empty-args shortcut, so a bad methodBase throws
		// even when there are no arguments.
		MethodBase mb = getMethodBaseWithCast(methodBase);
		if (args==null || args.length==0) 
		{
			return args;
		}
		ParameterInfo[] parameters = mb.GetParameters();
		boolean hasByRef=false;
		for (int i=0; i<parameters.length; i++) 
		{
			if (parameters[i].get_ParameterType().get_IsByRef()) 
			{
				hasByRef=true; break;
			}
		}
		if (!hasByRef) 
		{
			// there is no byref parameters
			return args;
		}
		// Shallow clone, so the caller's array keeps its wrappers while the returned array gets
		// the unwrapped values.
		Object[] newArgs = args.clone();
		for (int i=0; i<parameters.length; i++) 
		{
			// By-ref value types are left as they are in the copy; a by-ref reference argument
			// that is not an ObjectRefWrapper throws ClassCastException.
			if (parameters[i].get_ParameterType().get_IsByRef()
			      && !parameters[i].get_ParameterType().get_IsValueType()) 
			{
				// unwrapping byref specific value
				newArgs[i] = ((ObjectRefWrapper)args[i]).getValue();
			}
		}
		return newArgs;
	}
	
	private static MethodBase getMethodBaseWithCast(Object methodBase) {
		if (methodBase==null || !(methodBase instanceof MethodBase)) 
		{
			throw new IllegalArgumentException("methodBase parameter either equal to null" +
					                                             " or isn't instnance of MethodBase");
		}
		return (MethodBase)methodBase;
	}

	public static void wrapByRefParameters(Object methodBase, 
            Object[] origArgs, 
            Object[] resArgs) 
	{
		MethodBase mb = getMethodBaseWithCast(methodBase);
		if ((resArgs==null || resArgs.length==0)) 
			
		{
				return;
		}

		if ((origArgs==null || origArgs.length==0)) 
	
		{
				return;
		}

		
		ParameterInfo[] params = mb.GetParameters();
		boolean hasByRef = false;
		for (int i=0; i<params.length; i++) 
		{
			if (params[i].get_ParameterType().get_IsByRef()) 
			{
				hasByRef=true; break;
			}
		}
		if (!hasByRef) 
		{
			// means that there is no byref parameters
			return;
		}
		// resArgs holds only by-ref results in parameter order, and counter indexes it: for
		// parameters (int a, ref String b, ref int c), b takes resArgs[0] and c takes resArgs[1].
		// Fewer results than by-ref parameters throws ArrayIndexOutOfBoundsException.
		int counter = 0;
		for (int i=0; i<params.length; i++) 
		{
			if (params[i].get_ParameterType().get_IsByRef()) 
			{
				// by ref parameter
				if (params[i].get_ParameterType().get_IsValueType()) 
				{
					((ValueType)origArgs[i]).__Copy__(resArgs[counter]);
					counter++;
				}
				else 
				{
					if (!(origArgs[i] instanceof ObjectRefWrapper)) {
						throw new IllegalArgumentException("Expected ObjectRefWrapper type!");
					}
					
					((ObjectRefWrapper)origArgs[i]).setValue(resArgs[counter]);
					counter++;
				}
			}
		}			
	}

	static Class realProxyClass;
	public static Object createProxyObject(Object objType, Object realproxy, boolean flag) {
		if ((objType==null) || !(objType instanceof Type)) 
		{
			throw new IllegalArgumentException("type parameter either equal to null" +
					                                            " or isn't instnance of Type");
		}
		Type type = (Type)objType;
		if (type.get_IsInterface()) 
		{
			return DynamicTransparentProxy.newInstance(type, (RealProxy)realproxy);
		
		} else {
			Class objclass = type.getWrappedClass();

			// The RealProxy class is looked up once and cached in a static field; if it cannot be
			// found, classForName throws NoClassDefFoundError.
			Class[] objParamsTypes = {realProxyClass==null ? (realProxyClass=classForName("system.Runtime.Remoting.Proxies.RealProxy")) :  (realProxyClass),Boolean.TYPE}; 
			Object[] objParamsValues = {realproxy,Boolean.valueOf(flag)};

			Constructor c = null;
			try {
				c = objclass.getDeclaredConstructor(objParamsTypes);
			} catch (Exception e) {
				throw new system.Exception("Can't invoke constructor for "+objType,e);
			} 

			try {
				// setAccessible allows non-public constructors; lookup and invocation failures are
				// both rethrown as system.Exception with the cause kept.
				c.setAccessible(true);
				return c.newInstance(objParamsValues);
			} catch (Exception e) {
				throw new system.Exception("Can't invoke constructor for "+objType,e);
			} 

		}
	}

	  static Class classForName(String className)  {
		  try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked error so callers need no
			// throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	  }
}
