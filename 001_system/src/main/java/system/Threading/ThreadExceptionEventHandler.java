/*
 * Implements a delegate that calls a target method with a sender and a ThreadExceptionEventArgs.
 * Invoke and BeginInvoke pack both arguments into a two-element array and hand it to the inherited
 * dispatch, either synchronously or asynchronously. EndInvoke_2 finishes an asynchronous call. The
 * nested ThreadExceptionEventHandlerAttrib class registers reflection metadata for the
 * constructor, the type and the three invoke methods. _GetType returns its single shared instance
 * only for objects of exactly this class.
 */
package system.Threading;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class ThreadExceptionEventHandler
	extends MulticastDelegate
	implements Cloneable, ITypeableImplementable
{

	public static final long serialVersionUID = 13303790l;

	public static final long versionSignature = 1355918497l;

	public ThreadExceptionEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}

	public void Invoke(Object sender, ThreadExceptionEventArgs e)
	{
		// Element order must match parameter positions 1 and 2 registered for Invoke in
		// createMethodData.
		Object[] params = new Object[2];
		params[0] = sender;
		params[1] = e;
		DynamicInvoke(params);
	}

	/**
	 * Only sender and e go into the argument array; callback and object are passed to the
	 * inherited BeginInvoke as separate arguments.
	 */
	public IAsyncResult BeginInvoke(Object sender, ThreadExceptionEventArgs e,
		AsyncCallback callback, Object object)
	{
		Object[] params = new Object[2];
		params[0] = sender;
		params[1] = e;
		return BeginInvoke(params, callback, object);
	}

	/**
	 * Completes a call started by BeginInvoke by passing the same IAsyncResult to the inherited
	 * EndInvoke.
	 */
	public void EndInvoke_2(IAsyncResult result)
	{
		EndInvoke(result);
	}


	/**	type information */
	public static class ThreadExceptionEventHandlerAttrib
		extends TypeInfo
		implements Cloneable
	{

		public static final long serialVersionUID = 13303790l;

		public static final long versionSignature = 1355918497l;

		public void createConstructorData()
		{
			ParameterInfo[] c_params = null;
			// Index 0 is kept for a return-value entry, as BeginInvoke_params[0] below shows; a
			// constructor has none, so it stays null and only positions 1 and 2 are filled.
			c_params = new ParameterInfo[3];
			c_params[1] = createParameterInfo("object", "System.Object", 1, 0);
			c_params[2] = createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, c_params);

		}

		public void createTypeData()
		{
			addTypeData("System.Threading.ThreadExceptionEventHandler",
				"System", 257, null);

		}

		public void createFieldData()
		{
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] Invoke_params = null;
			ParameterInfo[] BeginInvoke_params = null;
			ParameterInfo[] EndInvoke_params = null;
			// Invoke returns nothing, so index 0 stays null and the two arguments take positions 1
			// and 2.
			Invoke_params = new ParameterInfo[3];
			Invoke_params[1] = createParameterInfo("sender", "System.Object",
				1, 0);
			Invoke_params[2] = createParameterInfo("e",
				"System.Threading.ThreadExceptionEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null,
				Invoke_params);

			// Five slots hold the IAsyncResult return entry at 0, then the four Java parameters at
			// positions 1 to 4 in declaration order.
			BeginInvoke_params = new ParameterInfo[5];
			BeginInvoke_params[0] = createParameterInfo(null,
				"System.IAsyncResult", 0, 0);
			BeginInvoke_params[1] = createParameterInfo("sender", "System.Object", 1, 0);
			BeginInvoke_params[2] = createParameterInfo("e",
				"System.Threading.ThreadExceptionEventArgs", 2, 0);
			BeginInvoke_params[3] = createParameterInfo("callback",
				"System.AsyncCallback", 3, 0);
			BeginInvoke_params[4] = createParameterInfo("object",
				"System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null,
				null, BeginInvoke_params);

			// Index 0 stays null; the single result argument takes position 1.
			EndInvoke_params = new ParameterInfo[2];
			EndInvoke_params[1] = createParameterInfo("result",
				"System.IAsyncResult", 1, 0);
			addMethodData("EndInvoke", null, 454, 3, null, null,
				EndInvoke_params);

		}

		/**	create instance */
		public ThreadExceptionEventHandlerAttrib() {}

		public ThreadExceptionEventHandlerAttrib(ITypeable instance)
		{
			super(instance);
		}

		/** return class instance */
		public static final ThreadExceptionEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();

		/**
		 * Called once, to initialize _INSTANCE, which _GetType hands out to every caller.
		 */
		public static ThreadExceptionEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new ThreadExceptionEventHandlerAttrib();
		}

	};

	/**
	 * Holds the class looked up by name on the first _GetType call and reuses it on later calls.
	 */
	private static Class thisClass = null;

	/**	returns the Type of the current instance */
	public Type _GetType()
		throws ClassNotFoundException
	{
		// On the first call, this loads the class by name and caches it, then compares it with
		// getClass(). Later calls compare only. An instance of a subclass fails the test and gets
		// null instead of this class's metadata.
		if ((thisClass == null) ?
			((thisClass = Class.forName("system.Threading.ThreadExceptionEventHandler"))
			== getClass()) : (thisClass == getClass()))
		{
			return ThreadExceptionEventHandlerAttrib._INSTANCE;
			
		}
		else
		{
			return null;
			
		}
		
	}

	public ThreadExceptionEventHandler(ITypeable instance)
	{
		super(instance);
	}
}
