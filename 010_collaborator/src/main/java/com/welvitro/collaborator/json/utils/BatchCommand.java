package com.welvitro.collaborator.json.utils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One command of a {@link BatchRequest}: the JSON sent for it, the type its result is read into
 * (null when the result is not used), and the response whose delegate {@link BatchRequest} fills in
 * once the reply has arrived.
 */
public class BatchCommand {

	final ObjectNode request;
	/**
	 * Null for void commands, and then no reply is read.
	 */
	final JavaType responseType;
	final Response response;

	public BatchCommand(ObjectNode request, JavaType responseType) {
		this.request = request;
		this.responseType = responseType;
		// path avoids an exception when "command" is missing; the name only feeds messages.
		this.response = new Response(request.path("command").asText());
	}

	public ObjectNode getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}

	/**
	 * Stands for the result of the command: calls on the object returned for the command go to the
	 * delegate read from the reply.
	 */
	public static class Response implements InvocationHandler {
		private final String command;
		/**
		 * Null until BatchRequest fills it from the reply.
		 */
		Object delegate;

		Response(String command) {
			this.command = command;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			// Object methods are answered on the proxy itself, so they work before the reply has
			// arrived.
			if (method.getDeclaringClass() == Object.class) {
				switch (method.getName()) {
				case "equals":
					return proxy == args[0];
				case "hashCode":
					return System.identityHashCode(proxy);
				case "toString":
					return "Result of " + command + (delegate == null ? " (not received)" : ": " + delegate);
				default:
					break;
				}
			}
			if (delegate == null) {
				throw new IllegalStateException("The result of " + command + " is read before the batch was sent, or the server sent none");
			}
			try {
				return method.invoke(delegate, args);
			} catch (InvocationTargetException e) {
				// Rethrow the delegate's own exception rather than the reflection wrapper around
				// it.
				throw e.getCause();
			}
		}
	}
}
