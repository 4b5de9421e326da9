package com.welvitro.collaborator.json.utils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The invocation handler behind a service created by {@link JsonUtils#create(Class, BatchRequest)}:
 * each call records the command "&lt;Service&gt;.&lt;method&gt;" with the call's one argument in the batch
 * and returns an object of the method's return type that reads the reply once the batch has been
 * sent.
 */
public class RequestHandler implements InvocationHandler {

	private final Class<?> service;
	private final BatchRequest batch;

	public RequestHandler(Class<?> service, BatchRequest batch) {
		this.service = service;
		this.batch = batch;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Object methods are answered locally, so logging or hashing the proxy adds no command to
		// the batch.
		if (method.getDeclaringClass() == Object.class) {
			switch (method.getName()) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				// Any other Object method, toString included, returns this label.
				return service.getSimpleName() + " request proxy";
			}
		}
		// A command carries at most one argument object; a method without arguments sends null.
		if (args != null && args.length > 1) {
			throw new IllegalArgumentException(service.getSimpleName() + "." + method.getName()
					+ " takes more than one argument; JSON commands take one");
		}
		final Object parameter = (args == null || args.length == 0) ? null : args[0];
		final ObjectNode request = JsonUtils.createRequest(service, method, parameter);
		final Class<?> returnType = method.getReturnType();
		JavaType responseType = null;
		if (returnType != void.class) {
			// Classes are refused because the returned proxy can only implement interfaces.
			if (!returnType.isInterface()) {
				throw new IllegalArgumentException(service.getSimpleName() + "." + method.getName()
						+ " must return an interface to be read after the batch is sent");
			}
			responseType = JsonUtils.MAPPER.getTypeFactory().constructType(method.getGenericReturnType());
		}
		final BatchCommand command = new BatchCommand(request, responseType);
		batch.addCommand(command);
		if (responseType == null) {
			return null;
		}
		// Returns at once; the proxy forwards to the delegate only after the batch is sent and
		// throws before then.
		return Proxy.newProxyInstance(returnType.getClassLoader(), new Class<?>[] { returnType }, command.response);
	}
}
