/*
 * Wraps a target object and method as a delegate for row-fill error callbacks, turning typed calls
 * into the untyped argument arrays the base delegate dispatches. Invoke runs the target at once,
 * while BeginInvoke starts it with a callback and state object, and EndInvoke_2 finishes that call
 * from its result handle. A nested metadata class records the delegate's signature for the runtime
 * type system.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class FillErrorEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;

	public static final long serialVersionUID = 13303790L;

	private static Class thisClass;


	public FillErrorEventHandler(Object object, MethodInfo method)
	{
		super(object, method);
	}


	public void Invoke(Object sender, FillErrorEventArgs e)
	{
		// Arguments go in declared order, sender then e, because the target method receives them
		// by position.
		Object[] parameters = null;
		parameters = new Object[2];
		parameters[0] = sender;
		parameters[1] = e;
		DynamicInvoke(parameters);
	}


	/**
	 * The trailing object is passed along as state with the callback; the returned handle is the
	 * one EndInvoke_2 expects.
	 */
	public IAsyncResult BeginInvoke(Object sender, FillErrorEventArgs e, AsyncCallback callback, Object object)
	{
		Object[] parameters = null;
		parameters = new Object[2];
		parameters[0] = sender;
		parameters[1] = e;
		return BeginInvoke(parameters, callback, object);
	}


	/**
	 * Forwards the handle from BeginInvoke to the base EndInvoke; nothing is returned to the
	 * caller.
	 */
	public void EndInvoke_2(IAsyncResult result)
	{
		EndInvoke(result);
	}


	/**
	* Gets the current instance <see cref="T:System.Type"/>.
	* 
	* @return 
	* <para>
	*  The <b>Type</b> of the current instance.
	* </para>
	*/
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("system.Data.FillErrorEventHandler");
		}

		// Returns the shared metadata only for an exact runtime class match, and null for
		// subclasses.
		return (thisClass != this.getClass() ? null : FillErrorEventHandlerAttrib._INSTANCE);
	}


	public FillErrorEventHandler(ITypeable obj)
	{
		super(obj);
	}


	public static class FillErrorEventHandlerAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;

		public static final long serialVersionUID = 13303790L;

		public static final FillErrorEventHandlerAttrib _INSTANCE = __CreateClass__0x00000000();


		public void createMethodData()
		{
			// Slot 0 stays null because Invoke returns nothing; slots 1 and 2 describe sender and
			// e.
			ParameterInfo[] methodParameters = new ParameterInfo[3];
			methodParameters[1] = createParameterInfo("sender", "System.Object", 1, 0);
			methodParameters[2] = createParameterInfo("e", "System.Data.FillErrorEventArgs", 2, 0);
			addMethodData("Invoke", null, 198, 3, null, null, methodParameters);
			// Five slots: the async result as return value, then sender, e, callback and object.
			methodParameters = new ParameterInfo[5];
			methodParameters[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
			methodParameters[1] = createParameterInfo("sender", "System.Object", 1, 0);
			methodParameters[2] = createParameterInfo("e", "System.Data.FillErrorEventArgs", 2, 0);
			methodParameters[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
			methodParameters[4] = createParameterInfo("object", "System.Object", 4, 0);
			addMethodData("BeginInvoke", null, 454, 3, null, null, methodParameters);
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);
			// Registered as EndInvoke, the name of the base method it forwards to, not as
			// EndInvoke_2.
			addMethodData("EndInvoke", null, 454, 3, null, null, methodParameters);
		}


		public void createConstructorData()
		{
			ParameterInfo[] constructorParameters = new ParameterInfo[3];
			constructorParameters[1] = createParameterInfo("object", "System.Object", 1, 0);
			constructorParameters[2] = createParameterInfo("method", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 3, null, null, constructorParameters);
		}


		public void createPropertyData()
		{
		}


		public void createEventData()
		{
		}


		public void createFieldData()
		{
		}


		public void createTypeData()
		{
			addTypeData("System.Data.FillErrorEventHandler", "System.Data", 8449, null);
		}


		public FillErrorEventHandlerAttrib(ITypeable obj)
		{
			super(obj);
		}


		public static FillErrorEventHandlerAttrib __CreateClass__0x00000000()
		{
			return new FillErrorEventHandlerAttrib();
		}


		/**
		* Required empty constructor
		*/
		public FillErrorEventHandlerAttrib()
		{
		}
	}
}
