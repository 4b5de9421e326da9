/*
 * Wraps a target object and method as a multicast delegate whose calls take a sender and a
 * CancelEventArgs. Invoke and BeginInvoke pack the two arguments, in that order, into an Object
 * array. They hand that array to the inherited DynamicInvoke or asynchronous BeginInvoke, while
 * EndInvoke_2 finishes an asynchronous call by passing its result to the inherited EndInvoke. The
 * nested CancelEventHandlerAttrib describes the constructor and these three methods to a
 * reflection layer. _GetType returns its shared instance only when the runtime class is exactly
 * CancelEventHandler.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class CancelEventHandler extends system.MulticastDelegate implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable
{
	//
	// Constructors
	//
	public CancelEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}

	//
	// Public Methods
	//
	public void Invoke(Object sender, CancelEventArgs e)
	{
		Object[] parameters;

		// Element 0 is the sender and element 1 the event arguments, matching positions 1 and 2
		// declared for Invoke in createMethodData.
		parameters = new Object[2];

		parameters[0] = sender;

		parameters[1] = e;

		DynamicInvoke(parameters);
	}

	public IAsyncResult BeginInvoke(Object sender, CancelEventArgs e, AsyncCallback callback, Object object)
	{
		Object[] parameters;

		parameters = new Object[2];

		parameters[0] = sender;

		parameters[1] = e;

		// The caller's callback and state object are forwarded alongside the packed arguments, and
		// the returned IAsyncResult is the handle to pass to EndInvoke_2.
		return BeginInvoke(parameters, callback, object);
	}

	public void EndInvoke_2(IAsyncResult result)
	{
		EndInvoke(result);
	}

	public static class CancelEventHandlerAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public CancelEventHandlerAttrib()
		{
		}

		@Override
		public void createMethodData()
		{
			String[] genericParams = null;
			ParameterInfo[] parameters;

			// Invoke has no return value, so slot 0 stays null and slots 1 and 2 hold sender and
			// e.
			parameters = new ParameterInfo[3];

			parameters[1] = createParameterInfo("sender", "System.Object", 1, 0);

			parameters[2] = createParameterInfo("e", "System.ComponentModel.CancelEventArgs", 2, 0);

			addMethodData("Invoke", genericParams, 198, 3, null, null, parameters);

			parameters = new ParameterInfo[5];

			// BeginInvoke's slot 0 records its IAsyncResult return, followed by its four arguments
			// at positions 1 to 4.
			parameters[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);

			parameters[1] = createParameterInfo("sender", "System.Object", 1, 0);

			parameters[2] = createParameterInfo("e", "System.ComponentModel.CancelEventArgs", 2, 0);

			parameters[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);

			parameters[4] = createParameterInfo("object", "System.Object", 4, 0);

			addMethodData("BeginInvoke", genericParams, 454, 3, null, null, parameters);

			parameters = new ParameterInfo[2];

			parameters[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);

			// The Java method is EndInvoke_2, but it is registered here under the name EndInvoke.
			addMethodData("EndInvoke", genericParams, 454, 3, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters;

			parameters = new ParameterInfo[3];

			parameters[1] = createParameterInfo("object", "System.Object", 1, 0);

			parameters[2] = createParameterInfo("method", "System.Int32", 2, 0);

			addConstructorData(".ctor", 6278, 3, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{
		}

		@Override
		public void createEventData()
		{
		}

		@Override
		public void createFieldData()
		{
		}

		@Override
		public void createTypeData()
		{
			this.addTypeData("System.ComponentModel.CancelEventHandler", "System", 8449, null);
		}

		public CancelEventHandlerAttrib(ITypeable t)
		{
			super(t);
		}

		public static final CancelEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

		public static CancelEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new CancelEventHandlerAttrib();
		}

	}

	private static Class thisClass;

	// Type info is only reported for this exact class, not for subclasses.
	private boolean ___GetType() throws ClassNotFoundException
	{
		// The class is resolved by name on the first call and kept in the static field.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.ComponentModel.CancelEventHandler");
		}

		return this.getClass() == thisClass;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		return ___GetType() ? CancelEventHandlerAttrib._INSTANCE : null;
	}

	public CancelEventHandler(ITypeable T)
	{
		super(T);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

}
