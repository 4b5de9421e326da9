/*
 * Converts between CLR wrapper types and plain Java values: Type to Class, and ClrUInt8Array to
 * and from byte[].
 */
package vmw.common;

import system.ClrUInt8Array;
import system.TransparentProxyType;
import system.Type;

public class TypeUtils {

    private TypeUtils() {
	super();
    }

    public static Class ToClass(Object obj)
    {
      // A Type yields the Class it wraps, any other object its own runtime class, and null throws
      // NullPointerException.
      return obj instanceof Type ? 
	((Type)obj).getWrappedClass() : 
	  obj.getClass();
    }

    public static byte[] ToSByteArray(Object array)
    {
      return ((ClrUInt8Array) array).getArray();
    }

    public static Object ToByteArray(byte[] array)
    {
      return new ClrUInt8Array(array);
    }

    /**
     * Only a TransparentProxyType counts as a dynamic proxy.
     */
    public static boolean isJavaDynamicProxy(Type type) {
    	return type instanceof TransparentProxyType;
    }
}
