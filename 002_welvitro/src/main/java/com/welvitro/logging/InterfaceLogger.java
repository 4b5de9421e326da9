package com.welvitro.logging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * Wraps an object so every call through one of its interfaces is written to a debug log, with its
 * arguments, result or exception and duration.
 */
public final class InterfaceLogger implements InvocationHandler {

	private final Object target;
	private final Log log;

	private InterfaceLogger(Object target, Log log) {
		this.target = target;
		this.log = log;
	}

	/**
	 * The logging wrapper of the object; an object that is already wrapped is returned as it is.
	 */
	public static <T> T wrapOnce(T target, Log log, Class<T> iface) {
		// Wrapping a logging proxy again would log each call twice, so it is returned unchanged.
		if (Proxy.isProxyClass(target.getClass()) && Proxy.getInvocationHandler(target) instanceof InterfaceLogger) {
			return target;
		}
		// The proxy implements only iface; other interfaces of the target are not reachable
		// through it.
		return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface },
				new InterfaceLogger(target, log)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// args is null for a method without parameters, giving e.g. "size()"; otherwise e.g.
		// "get[3]".
		String call = method.getName() + (args == null ? "()" : Arrays.deepToString(args));
		long start = System.currentTimeMillis();
		try {
			// Durations are wall-clock milliseconds from currentTimeMillis.
			Object result = method.invoke(target, args);
			log.debug(call + " returned " + (result instanceof Object[] ? Arrays.deepToString((Object[]) result) : result)
					+ " in " + (System.currentTimeMillis() - start) + " ms");
			return result;
		} catch (InvocationTargetException e) {
			log.debug(call + " threw " + e.getCause() + " after " + (System.currentTimeMillis() - start) + " ms");
			// The target's own exception is rethrown, so callers never see the reflection wrapper.
			throw e.getCause();
		}
	}
}
